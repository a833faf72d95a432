/*
 * Shows a month calendar that marks each day holding notes, and below it a list of the notes for
 * one selected day. onCreateView registers a local broadcast receiver, loads today's notes and the
 * current month's notes from NotlarDbHelper as "&"-separated strings (index 0 a millisecond
 * timestamp, index 1 the note id), and turns the month list into calendar events. Day clicks
 * reload the day list and publish the picked date, with the current clock time, through a static
 * field of B_DialogNewNoteEditNote. Month scrolls reload both lists and keep a month offset that
 * drives a floating button for scrolling back. The adapter fills shared note_* fields through
 * getData before reading them for each row.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.ArchiveDialog;
import velnodex.com.notegenda.c_dialog_fragments.InputSifreDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.s_settings.SettingsParameters;
import velnodex.com.notegenda.z_custom_views.notes_calendar.CompactCalendarView;
import velnodex.com.notegenda.z_custom_views.notes_calendar.domain.Event;

/**
 * Fragment that owns the calendar view, the day list and its adapter; the inner adapter, receiver
 * and listeners all read and write this class's fields directly, so they share one state.
 */
public class Z_CalendarMonthlyLayout extends Fragment {

    /**
     * Text of the floating button; set once in onCreateView to today's day-of-month number.
     */
    private TextView floatingBtnTv;
    /**
     * Shown whenever monthScrollFark is non-zero, that is while the calendar displays a month
     * other than the one captured at creation; tapping it scrolls back by that offset.
     */
    private FrameLayout floatingBtn;


    //MainTabs
    private CompactCalendarView compactCalendarView;
    /**
     * Day list; its adapter reads mainNotesList at bind time, so replacing that field and calling
     * notifyDataSetChanged is how every reload reaches the screen.
     */
    private RecyclerView mainNotesRecyclerView;
    private MainNotesRvaAdapter mainNotesRvaAdapter;
    /**
     * Shows the selected or focused day in dateFormatForTitle; reset to today's midnight in
     * onResume.
     */
    private TextView titleTextView;

    /**
     * Entries for the selected day; each is split on "&", index 0 parsed as a millisecond
     * timestamp and index 1 as the integer note id, and its size is the adapter's item count.
     */
    private List<String> mainNotesList;
    /**
     * Created in onCreateView on "notes_db.db" with version 1 and closed in onPause.
     */
    NotlarDbHelper notDbHelper;
    /**
     * Passed as the first argument to every helper call in this class and closed in onPause when
     * not null.
     */
    private SQLiteDatabase myNoteDatabase;

    /**
     * Click and delete handlers act only while this holds "allNotesLoaded" or
     * "notesLoadedToKategori"; in this class it is only ever set to "allNotesLoaded".
     */
    private String notesLoadStatus = "allNotesLoaded";
    /**
     * Adapter position of the row whose edit dialog was last opened.
     */
    private int mainNotesItemScrollTo = 0;
    private int tabsItemScrollTo = 0;
    /**
     * Set true when an edit dialog opens so a second tap cannot open another; the receiver resets
     * it on both the OK and the cancel broadcast.
     */
    private boolean dlgIsVisible = false;
    //Database Columns
    private String note_unique_name, note_siralama_no, note_change_date, note_title, note_kategori_id, note_kategori_name;
    /**
     * Filled by getData for one note at a time and read by onBindViewHolder right after, so
     * between binds they describe the most recently bound row; deleteNote's delete branch also
     * reads note_unique_name from here.
     */
    private String note_sifre, note_renk, note_alarm_unique_name, note_alarm_cinsi, note_alarm_tekrar;
    private String note_alarm_vakti, note_archived, note_parola, note_yedek_alan, note_favorites;
    private String note_alarm_enabled, note_type, note_main_text;
    private BroadcastReceiver localBroadCastReceiver;

    /**
     * Log tag shared by the Log calls in this class.
     */
    private static final String TAG = "ÇIKTI";
    /**
     * Notes of the displayed month; addNewEvents makes one calendar event per entry and its size
     * appears in NotesFragment's title.
     */
    private List<String> monthlyMainNotesList;
    /**
     * Scratch calendar reused by addNewEvents for every entry, so that method must not run
     * concurrently.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Title format: two-digit day, locale month abbreviation and four-digit year, joined by
     * hyphens.
     */
    private SimpleDateFormat dateFormatForTitle = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    private SimpleDateFormat dateFormatForDisplaying = new SimpleDateFormat("dd-M-yyyy hh:mm:ss", Locale.getDefault());
    private boolean shouldShow = false;

    /**
     * Millisecond bounds of the displayed month as strings; first set for the current month,
     * replaced on every month scroll, and reused by the receiver and by deleteNote to rebuild
     * calendar events.
     */
    private String firstDayOfMonthAsString ="";
    private String lastDayOfMonthAsString ="";

    /**
     * Bounds of the selected day as strings, rewritten on creation, day click, OK broadcast and
     * delete.
     */
    private String clickedDayStartAsString ="";
    private String clickedDayEndAsString ="";

    /**
     * Month, day and year of today, captured once in onCreateView; monthScrollFark and the
     * floating-button branch of onMonthScroll are computed from them.
     */
    private int currentMonth = 0;
    /**
     * Months between the displayed month and the captured month. In the same year it is
     * currentMonth - month, so with currentMonth 5 and month 3 it is 2; across a year boundary
     * each "next" scroll subtracts 1 and each "prev" adds 1.
     */
    private int monthScrollFark = 0;
    private int currentDayNumber = 0;
    private int currentYear = 0;
    /**
     * Set by the floating button so the next onMonthScroll reloads lists for the captured day
     * instead of the first day of the new month; that branch resets it.
     */
    private boolean floatBtnClicked=false;
    /**
     * Password of the tapped locked note after deControl; compared to the text typed into
     * InputSifreDialog.
     */
    private String mainParola;

    /**
     * True for null or "", used before equals checks on database strings that may be missing.
     */
    private static boolean stringNullOrEmpty(String checkIfNullorEmpty) {
        return checkIfNullorEmpty == null || checkIfNullorEmpty.isEmpty();
    }


    /**
     * Clears the calendar-picked date from B_DialogNewNoteEditNote; onStop and onPause do the
     * same, so the value is only set while this screen is in the foreground.
     */
    @Override
    public void onDetach() {
         B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreateView, using the same MainActivity-based
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance( MainActivity.getMainActivity()).unregisterReceiver(localBroadCastReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
        super.onStop();
    }

    @Override
    public void onPause() {
        B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
        // Closes the helper and the database handle when present; queries after resume go through
        // the same notDbHelper instance.
        if ( notDbHelper != null) {
            notDbHelper.close();
        }
        if (myNoteDatabase != null) {
            myNoteDatabase.close();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title is reset to today's date on every resume, dropping any clicked-day title shown
        // before pausing.
        Calendar now1 = Calendar.getInstance();
        now1.setTime(now1.getTime());
         //to get the correct date and month
        titleTextView.setText(dateFormatForTitle.format(getTodayMiladiWhenLoad()));
    }

    /**
     * Steps run in a fixed order: receiver registration, view lookup and adapter setup, today's
     * and this month's queries, event markers and title, then the listeners that depend on those
     * fields being filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_monthly_layout, container, false);

        //LocalBroadCast for receiving
        localBroadCastReceiver = new LocalBroadCastReceiver();
        // onReceive has branches for the first two actions added here.
        IntentFilter iff = new IntentFilter();
        iff.addAction("NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR");
        iff.addAction("NOTE_SCREEN_RETURN_CANCEL");
        iff.addAction("OLD_DATABASE_LOADED_FROM_YEDEKLEME");
        LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).registerReceiver(localBroadCastReceiver, iff);

        //MainTabs
        floatingBtn = view.findViewById(R.id.calendar_monthly_floating_btn);
        floatingBtnTv = view.findViewById(R.id.calendar_monthly_floating_btn_textview);
        mainNotesRecyclerView = view.findViewById(R.id.calendar_monthly_recyclerview);
        // Custom manager whose layout pass swallows IndexOutOfBoundsException, so a list replaced
        // between notify and layout does not crash.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mainNotesRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached before mainNotesList is loaded; it reads the field at bind time,
        // so it still sees the list assigned below.
        mainNotesRvaAdapter = new MainNotesRvaAdapter();
        mainNotesRecyclerView.setAdapter(mainNotesRvaAdapter);


        ImageView goLeftArrow = view.findViewById(R.id.calendar_monthly_prev_button);
        ImageView goRightArrow = view.findViewById(R.id.calendar_monthly_next_button);
        titleTextView = view.findViewById(R.id.calendar_monthly_month_tv);

        compactCalendarView = view.findViewById(R.id.calendar_monthly_compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        //First day of week
        compactCalendarView.setFirstDayOfWeek(2); // Opsiyonel. Monday (Pazartesi) ilk gün olacak. 1 => Sunday (Pazar gunu ilk gun olacak)
        compactCalendarView.setIsRtl(false);
        // Only current-month days are drawn, and the view does not jump to day 1 when scrolled, so
        // the listener decides which day to load.
        compactCalendarView.displayOtherMonthDays(false);
        compactCalendarView.shouldDrawIndicatorsBelowSelectedDays(true);
        compactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);

        // Forces a redraw after the options above are set.
        compactCalendarView.invalidate();


        notesLoadStatus = "allNotesLoaded";
        // Helper must exist before the first query below.
        notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
        mainNotesList = new ArrayList<>();

        // Today's bounds run from 00:00:00.000 to 23:59:59.000 of the same date, so a note stamped
        // 14:30 today lies between them.
        Calendar calStart = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calStart.setTime(date);
        setToMidnight(calStart);
        long todayStart = calStart.getTimeInMillis();

        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(date);
        setToNextDayMidnight(calEnd);
        long todayEnd = calEnd.getTimeInMillis();

        clickedDayStartAsString = String.valueOf(todayStart);
        clickedDayEndAsString = String.valueOf(todayEnd);

        // Loads today's notes for the initial list, before the listener is set.
        mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));

        currentMonth = calStart.get(Calendar.MONTH);
        currentDayNumber = calStart.get(Calendar.DAY_OF_MONTH);
        currentYear = calStart.get(Calendar.YEAR);

        // Button starts hidden because the calendar opens on the captured month, where
        // monthScrollFark is 0.
        floatingBtnTv.setText(String.valueOf(currentDayNumber));
        floatingBtn.setVisibility(View.GONE);

        monthlyMainNotesList = new ArrayList<>();
        // The month range runs from the 1st at 00:00 to the last day at 23:59:59 of the current
        // month.
        firstDayOfMonthAsString = String.valueOf(getFirstDayOfCurrentMonth());
        // Both bounds come from the current device time, matching currentMonth captured above.
        lastDayOfMonthAsString = String.valueOf(getLastDayOfCurrentMonth());
        monthlyMainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, firstDayOfMonthAsString, lastDayOfMonthAsString);

        // Calendar.MONTH is zero-based, so a value of 2 shows as 3 in the title.
        int firstDayMonth = currentMonth +1; // Janyuary (Ocak) returns 0 so +1
        Log.w(TAG, "firstDayOfMonthAsString: " + DateTimeConverters.showDateAsString(getFirstDayOfCurrentMonth()));
        Log.w(TAG, "lastDayOfMonthAsString: " + DateTimeConverters.showDateAsString(getLastDayOfCurrentMonth()));
        Log.w(TAG, "monthlyMainNotesList.size(): " + monthlyMainNotesList.size());
        // Title text is the label, the month number and the count in parentheses; the scroll and
        // delete handlers use the order month number, label, count.
        NotesFragment.fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_monthly_notes_text) + " " + firstDayMonth + " (" + monthlyMainNotesList.size() + ")");
        // Marks each day of the current month that holds notes.
        addNewEvents();
        Calendar now = Calendar.getInstance();
        now.setTime(now.getTime());
        //to get the correct date and month
        titleTextView.setText(dateFormatForTitle.format(getTodayMiladiWhenLoad()));

        // Callbacks from CompactCalendarView for day taps and month changes.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Title shows the clicked day at midnight.
                titleTextView.setText(dateFormatForTitle.format(getClickedDayMiladi(dateClicked)));

                Calendar calStart = Calendar.getInstance();
                calStart.setTime(dateClicked);
                setToMidnight(calStart);
                long todayStart = calStart.getTimeInMillis();

                Calendar calEnd = Calendar.getInstance();
                calEnd.setTime(dateClicked);
                setToNextDayMidnight(calEnd);
                long todayEnd = calEnd.getTimeInMillis();

                clickedDayStartAsString = String.valueOf(todayStart);
                clickedDayEndAsString = String.valueOf(todayEnd);

                // Reloads the day list for the clicked day's midnight-to-23:59:59 range.
                mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));
                mainNotesRvaAdapter.notifyDataSetChanged();

                // The picked date keeps the clicked year, month and day but takes hour, minute and
                // second from now; a click while the clock reads 09:15:30 yields the clicked day
                // at 09:15:30.
                Calendar beginTime = Calendar.getInstance();
                beginTime.setTimeZone(TimeZone.getDefault());
                beginTime.setTime(dateClicked);

                Calendar now = Calendar.getInstance();
                now.setTimeZone(TimeZone.getDefault());
                now.setTime(now.getTime());

                int yearPicked = beginTime.get(Calendar.YEAR);
                int monthPicked = beginTime.get(Calendar.MONTH);
                int datePicked = beginTime.get(Calendar.DATE);

                int hourPicked = now.get(Calendar.HOUR_OF_DAY);
                int minutePicked = now.get(Calendar.MINUTE);
                int secondPicked = now.get(Calendar.SECOND);

                Calendar tarihCalendar = new GregorianCalendar(yearPicked, monthPicked, datePicked, hourPicked, minutePicked, secondPicked);
                long pickedDateAsMiladi = tarihCalendar.getTimeInMillis();
                // Published as a millisecond string for the new-note dialog; cleared again on
                // month scroll and in onPause, onStop and onDetach.
                B_DialogNewNoteEditNote.tarihComesFromCalendar = String.valueOf(pickedDateAsMiladi);
                Log.e(TAG, "CALENDARDAN: " + DateTimeConverters.showDateTimeAsString(pickedDateAsMiladi));

            }

            @Override
            public void onMonthScroll(long firstDayOfNewMonthMiladi, int month, int year, long lastDayOfNewMonthMiladi) {
                // The callback's month bounds replace the stored ones before either branch, so the
                // receiver and deleteNote later rebuild events for this month.
                firstDayOfMonthAsString = String.valueOf(firstDayOfNewMonthMiladi);
                lastDayOfMonthAsString = String.valueOf(lastDayOfNewMonthMiladi);
                // Ordinary scroll: the new month's first day becomes the shown day and its notes
                // fill the list.
                if (!floatBtnClicked) {
                    Calendar thisMonthCalendar = Calendar.getInstance();
                    thisMonthCalendar.setTime(new Date(firstDayOfNewMonthMiladi));
                    Date date = new Date(firstDayOfNewMonthMiladi);
                    titleTextView.setText(dateFormatForTitle.format(getClickedDayMiladi(date)));

                    Calendar calStart = Calendar.getInstance();
                    Date date2 = new Date(firstDayOfNewMonthMiladi);
                    calStart.setTime(date2);
                    setToMidnight(calStart);
                    long todayStart = calStart.getTimeInMillis();

                    Calendar calEnd = Calendar.getInstance();
                    calEnd.setTime(date2);
                    setToNextDayMidnight(calEnd);
                    long todayEnd = calEnd.getTimeInMillis();

                    // Day list for the first day of the new month, then event markers for the
                    // whole month.
                    mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));
                    mainNotesRvaAdapter.notifyDataSetChanged();
                    monthlyMainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, firstDayOfMonthAsString, lastDayOfMonthAsString);
                    addNewEvents();
                } else  {
                    // Calendar is set field by field to the captured year, month and day at
                    // 00:00:00.000.
                    Calendar thisMonthCalendar = Calendar.getInstance();
                    thisMonthCalendar.set(Calendar.YEAR, currentYear);
                    thisMonthCalendar.set(Calendar.MONTH, currentMonth);
                    thisMonthCalendar.set(Calendar.DAY_OF_MONTH, currentDayNumber);
                    thisMonthCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    thisMonthCalendar.set(Calendar.MINUTE, 0);
                    thisMonthCalendar.set(Calendar.SECOND, 0);
                    thisMonthCalendar.set(Calendar.MILLISECOND, 0);
                    thisMonthCalendar.setTime(new Date(thisMonthCalendar.getTimeInMillis()));
                    Date date = new Date(thisMonthCalendar.getTimeInMillis());
                    titleTextView.setText(dateFormatForTitle.format(getClickedDayMiladi(date)));

                    // One calendar serves both bounds, so the start must be read before
                    // setToNextDayMidnight moves it to 23:59:59.
                    setToMidnight(thisMonthCalendar);
                    long todayStart = thisMonthCalendar.getTimeInMillis();

                    setToNextDayMidnight(thisMonthCalendar);
                    long todayEnd = thisMonthCalendar.getTimeInMillis();

                    mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));
                    mainNotesRvaAdapter.notifyDataSetChanged();

                    // Back to day 1 of the captured month for the month's start bound.
                    thisMonthCalendar.set(Calendar.MONTH, currentMonth);
                    thisMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);

                    setToMidnight(thisMonthCalendar);
                    long startDateOfThatMonth = thisMonthCalendar.getTimeInMillis();

                    // As in getLastDayOfCurrentMonth, the month's upper bound is the last day at
                    // 23:59:59, so that day's notes are taken in.
                    int endDateOfThatmonth = thisMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    thisMonthCalendar.set(Calendar.DAY_OF_MONTH, endDateOfThatmonth);
                    setToNextDayMidnight(thisMonthCalendar);
                    long endDateOfThatMonth = thisMonthCalendar.getTimeInMillis();

                    // Month query uses these locally computed bounds, while the stored month
                    // fields keep the values from the callback.
                    monthlyMainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(startDateOfThatMonth), String.valueOf(endDateOfThatMonth));
                    addNewEvents();

                    // Reset so the next scroll is handled as an ordinary one.
                    floatBtnClicked = false;
                }
                // Month number for the title comes from the callback's first-day millis,
                // zero-based plus one.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(firstDayOfNewMonthMiladi));
                int thisMonth = calendar.get(Calendar.MONTH);
                int firstDayMonth = thisMonth +1; // Janyuary (Ocak) returns 0 so +1
                NotesFragment.fragmentTitleTv.setText(firstDayMonth + ". " +  getContext().getResources().getString(R.string.notes_show_monthly_notes_text) + " (" + monthlyMainNotesList.size() + ")");

                // In the current year the offset is recomputed outright from the month difference.
                if (currentYear==year) {
                    monthScrollFark= currentMonth - month;
                }
                // Across a year boundary the offset is adjusted by one per scroll, using the
                // view's clickedRef; if clickedRef is neither "next" nor "prev" the offset stays
                // unchanged. From month 11 with offset 0, one "next" into the following year gives
                // -1.
                if (currentYear!=year) {
                    if (year > currentYear && compactCalendarView.clickedRef.equals("next")) {
                        monthScrollFark= monthScrollFark - 1;
                    } else if (year > currentYear && compactCalendarView.clickedRef.equals("prev")) {
                        monthScrollFark= monthScrollFark + 1;
                    } else if (year < currentYear && compactCalendarView.clickedRef.equals("prev")) {
                        monthScrollFark= monthScrollFark + 1;
                    } else if (year < currentYear && compactCalendarView.clickedRef.equals("next")) {
                        monthScrollFark= monthScrollFark - 1;
                    }
                }
                // Any non-zero offset means the calendar left the captured month, so the way back
                // is offered.
                if (monthScrollFark!=0) {
                    floatingBtn.setVisibility(View.VISIBLE);
                } else {
                    floatingBtn.setVisibility(View.GONE);
                }
                 // A scroll leaves no picked day, so the date for the new-note dialog is cleared.
                 B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
            }
        });

        goLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrow buttons scroll the view one month; onMonthScroll then reloads the lists.
                compactCalendarView.scrollLeft();
            }
        });

        goRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.scrollRight();
            }
        });

        // Listener with empty bodies.
        compactCalendarView.setAnimationListener(new CompactCalendarView.CompactCalendarAnimationListener() {
            @Override
            public void onOpened() { }

            @Override
            public void onClosed() { }
        });

        floatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag must be set before scrolling so onMonthScroll takes the floating-button
                // branch.
                floatBtnClicked = true;
                compactCalendarView.scrollToMonth(monthScrollFark);
            }
        });


        // Hint shown only when help popups are enabled in settings.
        if (SettingsParameters._helpPopupsVisible) {
            showToast(getResources().getString(R.string.calendar_add_specific_date_warning));
        }

        return view;
    }

    /**
     * Rebuilds all markers from monthlyMainNotesList: clears the view's events, then for each
     * entry parses the timestamp at index 0, moves it to local midnight and adds one event. A day
     * holding two notes receives two events with the same timestamp; an empty list leaves the
     * month unmarked.
     */
    private void addNewEvents() {
        compactCalendarView.removeAllEvents();
        List<Event> events = new ArrayList<>();
        List<Event> events2;
        for (int i=0; i < monthlyMainNotesList.size(); i++) {

            long miliDate = Long.parseLong(monthlyMainNotesList.get(i).split("&")[0]);
            Date date = new Date(miliDate);

            currentCalender.setTime(date);
            setToMidnight(currentCalender);
            events2 = getNewEvents(currentCalender.getTimeInMillis());
            compactCalendarView.addEvents(events2);

        }
    }

    /**
     * Fixed-size one-element list holding an opaque reddish-brown event (argb 255, 169, 68, 65) at
     * the given millis.
     */
    private List<Event> getNewEvents(long timeInMillis) {
        return Arrays.asList(
                new Event(Color.argb(255, 169, 68, 65), timeInMillis, "Event at " + new Date(timeInMillis)));
    }

    /**
     * Keeps the date and zeroes hour, minute, second and millisecond; used for every lower day
     * bound.
     */
    private void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Sets the time to 23:59:59.000 on the same date; the date is not moved. Every upper day or
     * month bound uses it, so notes stamped in the final second after 23:59:59.000 fall outside.
     */
    private void setToNextDayMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
    }
    /**
     * Today at local midnight in millis, used for the title on load and resume.
     */
    private long getTodayMiladiWhenLoad() {
        Calendar now = Calendar.getInstance();
        now.setTime(now.getTime());
        setToMidnight(now);
        return now.getTimeInMillis();
    }

    /**
     * Given date at local midnight in millis, used for titles after clicks and scrolls.
     */
    private long getClickedDayMiladi(Date dayOfMonth) {
        Calendar now = Calendar.getInstance();
        now.setTime(dayOfMonth);
        setToMidnight(now);
        return now.getTimeInMillis();
    }

    /**
     * Day 1 of the current month at 00:00:00.000 in the default time zone and locale.
     */
    long getFirstDayOfCurrentMonth() {
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setToMidnight(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns the last day of the current month at 23:59:59.000, the end of that day. For a
     * 30-day month this is the 30th at 23:59:59, and this value is the upper bound passed to
     * getNotesBetweenDates.
     */
    long getLastDayOfCurrentMonth() {
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(new Date(System.currentTimeMillis()));
        Log.e(TAG, "currentMonth: " + currentMonth);
        // getActualMaximum gives the real month length, so in a leap-year February the date
        // becomes 29.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        setToNextDayMidnight(calendar);
        return calendar.getTimeInMillis();
    }



    /**
     * Adapter over mainNotesList; each bind queries the note's full row by id and fills the shared
     * note_* fields.
     */
    public class MainNotesRvaAdapter extends RecyclerView.Adapter<MainNotesViewHolder> {

        @Override
        public MainNotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the same z_notes_main_rv_item_lyt layout; the view holder hides the
            // parts not used here.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_notes_main_rv_item_lyt, parent, false);
            MainNotesViewHolder mainTabsViewHolder = new MainNotesViewHolder(v);
            return mainTabsViewHolder;
        }

        /**
         * Splits the entry, takes the id at index 1, loads the row with getData, then writes tags
         * so the click handlers can work from the tag instead of the shared fields, which change
         * on each bind.
         */
        @Override
        public void onBindViewHolder(final MainNotesViewHolder holder, int position) {

            String[] spl = mainNotesList.get(position).split("&");
            int noteIdNumber = Integer.parseInt(spl[1]);
            getData(noteIdNumber);

            // Merge checkbox stays hidden on this screen.
            holder.birlestirCheckBox.setVisibility(View.INVISIBLE);

            // Tag fields are id, lock flag, category id, category name, password and type (indices
            // 0 to 5). String.split drops trailing empty parts, so a tag such as
            // "12&true&3&Work&&" yields only four parts.
            holder.parentLayout.setTag(spl[1]+
                    "&" + note_sifre +
                    "&" + note_kategori_id +
                    "&" + note_kategori_name +
                    "&" + note_parola +
                    "&" + note_type);

            // id&title&timestamp. Index 2 is the date part of the list entry, and the archive
            // branch of deleteNote parses it as milliseconds.
            holder.deleteBtn.setTag(spl[1]+
                    "&" + note_title +
                    "&" + spl[0]);

            // Favorite tag is id&flag; the click handler toggles by the flag stored here.
            holder.favoritesBtn.setTag(noteIdNumber + "&" + note_favorites);

            holder.notesTitleTv.setText(note_title);
            holder.kategoriTv.setText(note_kategori_name);

            // The note's creation date is note_unique_name read as milliseconds.
            String noteTarihAsString = getDateTimeAsString(Long.parseLong(note_unique_name));
            holder.tarihTv.setText(noteTarihAsString);


            // Alarm icon appears only when an alarm name exists and is not "0".
            if (!stringNullOrEmpty(note_alarm_unique_name) && !note_alarm_unique_name.equals("0")) {
                holder.alarmImage.setVisibility(View.VISIBLE);
            } else {
                holder.alarmImage.setVisibility(View.INVISIBLE);
            }

            // An alarm time of "0" shows blank; any other value is formatted as a date-time.
            if (!stringNullOrEmpty(note_alarm_vakti) && note_alarm_vakti.equals("0")) {
                holder.alarmTarihTv.setText("");
            } else {
                String alarmTarihAsString = getDateTimeAsString(Long.parseLong(note_alarm_vakti));
                holder.alarmTarihTv.setText(alarmTarihAsString);
            }

            // Filled star only for the exact string "true".
            if (note_favorites.equals("true")) {
                holder.favoritesBtn.setImageResource(R.drawable.favorite_button_active);
            } else {
                holder.favoritesBtn.setImageResource(R.drawable.favorite_button_ici_bos);
            }

            // Locked notes show the hiding layout and get no body text set.
            if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
                holder.lockedItemHideLayout.setVisibility(View.VISIBLE);
            } else {
                holder.lockedItemHideLayout.setVisibility(View.GONE);
                // Body text is prepared per note type; a type other than the three listed leaves
                // the text view untouched.
                if (note_type.equals("normalEditText")) {
                    holder.noteMainTextTv.setText(removeFormatFromAnaMetinForDisplayText(note_main_text));

                } else if  (note_type.equals("checkList")) {
                    holder.noteMainTextTv.setText(removeFormatFromAnaMetinForDisplayList(note_main_text));

                } else if  (note_type.equals("calculatorList")) {
                    holder.noteMainTextTv.setText(removeFormatDatabaseCalculatorListForDisplay(note_main_text));
                }
                // Removes any mask filter from the text paint so the body draws plainly.
                holder.noteMainTextTv.getPaint().setMaskFilter(null);

            }

            // Background picked by color name; an unknown name falls back to the same drawable as
            // "notes_pembe".
            if (note_renk.equals("notes_grey")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_1));
            } else if (note_renk.equals("notes_grey_1")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_2));
            } else if (note_renk.equals("notes_grey_2")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_3));
            } else if (note_renk.equals("notes_grey_3")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_4));
            } else if (note_renk.equals("notes_sari")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_5));
            } else if (note_renk.equals("notes_koyu_sari")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_6));
            } else if (note_renk.equals("notes_kavun")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_7));
            } else if (note_renk.equals("notes_kavun_koyu")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_8));
            } else if (note_renk.equals("notes_pembe")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_9));
            } else {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_9));
            }

            // Row tap opens the edit dialog, going through a password check first when the note is
            // locked.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notesLoadStatus.equals("allNotesLoaded") || notesLoadStatus.equals("notesLoadedToKategori")) {
                        // Re-reads the row's tag so the branch below uses this row's values, not
                        // the shared fields.
                        final String[] spl = holder.parentLayout.getTag().toString().split("&");

                        // Fewer than five parts with lock "true" means the password field was
                        // dropped as empty, so the password setup screen is offered.
                        if (spl.length < 5 && spl[1].equals("true")) {
                            openSifreScreen();
                        } else if (!stringNullOrEmpty(spl[1]) && spl[1].equals("true")) {
                            // An empty stored password also leads to the setup screen rather than
                            // a prompt.
                            if (stringNullOrEmpty(spl[4])) {
                                openSifreScreen();
                            } else {
                                mainParola = spl[4];
                                // The stored password goes through the same deControl call that
                                // getData applies to note text before it is compared.
                                mainParola = F_Settings_Dlg_Ortak_Screen.deControl(mainParola);
                                // onFinishGetInputText stores the typed text in input and
                                // onFinishYesNoDialog compares it, so the dialog must report the
                                // text before its result.
                                InputSifreDialog yesNoDialog = new InputSifreDialog(new InputSifreDialog.YesNoDialogListener() {
                                    String input ="";
                                    @Override
                                    public void onFinishYesNoDialog(boolean yesno) {
                                        // The dialog opens only on a confirm and an exact match; a
                                        // wrong password does nothing.
                                        if (yesno && mainParola.equals(input)) {
                                            String[] spl2 = holder.parentLayout.getTag().toString().split("&");
                                            if (!dlgIsVisible) {
                                                // Index 5, the note type, chooses between the
                                                // calculator-list dialog and the general edit
                                                // dialog.
                                                if (spl2[5].equals("calculatorList")) {
                                                    B_DialogNewNoteEditNoteCalcRecycler editNoteDlg = new B_DialogNewNoteEditNoteCalcRecycler();
                                                    editNoteDlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                                                    editNoteDlg.noteClickReferans = "edit_note";
                                                    editNoteDlg.idNumber = spl2[0];
                                                    editNoteDlg.note_kategori_id = spl2[2];
                                                    editNoteDlg.note_kategori_name = spl2[3];
                                                    editNoteDlg.clickedFragmentReferans = "openedFromCalendar";
                                                    editNoteDlg.setCancelable(false);
                                                    editNoteDlg.show(getFragmentManager(), "NoteEditDlg");
                                                    // Position and flag are recorded after show;
                                                    // dlgIsVisible stays true until the receiver gets an
                                                    // OK or cancel broadcast.
                                                    mainNotesItemScrollTo = holder.getAdapterPosition();
                                                    dlgIsVisible = true;
                                                } else {
                                                    B_DialogNewNoteEditNote editNoteDlg = new B_DialogNewNoteEditNote();
                                                    editNoteDlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                                                    editNoteDlg.noteClickReferans = "edit_note";
                                                    editNoteDlg.idNumber = spl[0];
                                                    editNoteDlg.note_kategori_id = spl[2];
                                                    editNoteDlg.note_kategori_name = spl[3];
                                                    editNoteDlg.clickedFragmentReferans = "openedFromCalendar";
                                                    editNoteDlg.setCancelable(false);
                                                    editNoteDlg.show(getFragmentManager(), "NoteEditDlg");
                                                    mainNotesItemScrollTo = holder.getAdapterPosition();
                                                    dlgIsVisible = true;
                                                }

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinishGetInputText(String inputTexte) {
                                        input = inputTexte;
                                    }
                                });

                                yesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_enter_sifre_text);
                                yesNoDialog.setCancelable(false);
                                yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                                yesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                            }

                        } else {
                            // Unlocked note: same dialog choice as above without a password
                            // prompt.
                            String[] spl1 = holder.parentLayout.getTag().toString().split("&");
                            if (!dlgIsVisible) {
                                if (spl1[5].equals("calculatorList")) {
                                    B_DialogNewNoteEditNoteCalcRecycler editNoteDlg = new B_DialogNewNoteEditNoteCalcRecycler();
                                    editNoteDlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                                    editNoteDlg.noteClickReferans = "edit_note";
                                    editNoteDlg.idNumber = spl1[0];
                                    editNoteDlg.note_kategori_id = spl1[2];
                                    editNoteDlg.note_kategori_name = spl1[3];
                                    editNoteDlg.clickedFragmentReferans = "openedFromCalendar";
                                    editNoteDlg.setCancelable(false);
                                    editNoteDlg.show(getFragmentManager(), "NoteEditDlg");
                                    mainNotesItemScrollTo = holder.getAdapterPosition();
                                    dlgIsVisible = true;
                                } else {
                                    B_DialogNewNoteEditNote editNoteDlg = new B_DialogNewNoteEditNote();
                                    editNoteDlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                                    editNoteDlg.noteClickReferans = "edit_note";
                                    editNoteDlg.idNumber = spl1[0];
                                    editNoteDlg.note_kategori_id = spl1[2];
                                    editNoteDlg.note_kategori_name = spl1[3];
                                    editNoteDlg.clickedFragmentReferans = "openedFromCalendar";
                                    editNoteDlg.setCancelable(false);
                                    editNoteDlg.show(getFragmentManager(), "NoteEditDlg");
                                    mainNotesItemScrollTo = holder.getAdapterPosition();
                                    dlgIsVisible = true;
                                }

                            }
                        }
                    }
                }
            });

            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete tag is id, title and timestamp; title containing "&" would shift the
                    // timestamp index.
                    String[] spl = holder.deleteBtn.getTag().toString().split("&");
                    deleteNote(spl[0], spl[1], spl[2]);

                }
            });


            // Toggles favorite in the database, then rebinds all rows, which re-reads each row so
            // the star and tag match the new flag.
            holder.favoritesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] spl = holder.favoritesBtn.getTag().toString().split("&");
                    if (!spl[1].equals("true")) {
                        notDbHelper.updateFavoritesField(myNoteDatabase, spl[0], "true");
                        showToast(getResources().getString(R.string.notes_show_favorite_added_text));
                    } else {
                        notDbHelper.updateFavoritesField(myNoteDatabase, spl[0], "false");
                        showToast(getResources().getString(R.string.notes_show_favorite_removed_text));
                    }
                    notifyDataSetChanged();
                }
            });
            // Every row is drawn at 90 percent opacity.
            holder.parentLayout.setAlpha(0.9F);

        }

        @Override
        public int getItemCount() {
            // Reads the field at call time, so reassigning mainNotesList before a notify is
            // enough.
            return mainNotesList.size();
        }

        /**
         * Strips checkbox markers of the form "unChecked#<1-5 digits>~" or "checked#<1-5 digits>~"
         * anywhere in the text, so "unChecked#7~Milk" becomes "Milk".
         */
        private String removeFormatFromAnaMetinForDisplayText(String mainMetinRemovedFormat) {
            String unChecked = "unChecked[#]\\d{1,5}[~]";
            String checked = "checked[#]\\d{1,5}[~]";
            String regex = unChecked + "|" +  checked;
            mainMetinRemovedFormat = mainMetinRemovedFormat.replaceAll(regex, "");
            return mainMetinRemovedFormat;
        }

        /**
         * Renders a checklist line by line: a line with an unchecked marker gets the empty box
         * icon, a line with a checked marker gets the ticked icon, and a line with neither marker
         * is left out. Each item is two spaces, the text and a newline, and the icon replaces the
         * first space, so "checked#2~Eggs" shows as a ticked box, a space and "Eggs".
         */
        private SpannableStringBuilder removeFormatFromAnaMetinForDisplayList(String mainMetinRemovedFormat) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //First we will convert main text into a List for easy process
            List<String> allCheckListItemsList = new ArrayList<>(Arrays.asList(mainMetinRemovedFormat.split("\n")));

            for (int i = 0; i < allCheckListItemsList.size(); i++) {
                // The unchecked pattern is tested first; the lowercase "checked" pattern does not
                // match the capital C in "unChecked", so each marker selects one branch.
                if (Pattern.compile("unChecked[#]\\d{1,5}[~]").matcher(allCheckListItemsList.get(i)).find()) {
                    String metin = allCheckListItemsList.get(i).replaceAll("unChecked[#]\\d{1,5}[~]", "");
                    SpannableString item = new SpannableString("  " + metin + "\n");
                    Drawable icon = ContextCompat.getDrawable(Z_CalendarMonthlyLayout.this.getContext(), R.drawable.kutu);
                    // The drawable needs explicit bounds before an ImageSpan can draw it.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
                    item.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(item);

                } else if (Pattern.compile("checked[#]\\d{1,5}[~]").matcher(allCheckListItemsList.get(i)).find()) {
                    String metin = allCheckListItemsList.get(i).replaceAll("checked[#]\\d{1,5}[~]", "");
                    SpannableString item = new SpannableString("  " + metin + "\n");
                    Drawable icon = ContextCompat.getDrawable(Z_CalendarMonthlyLayout.this.getContext(), R.drawable.kutu_checked);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
                    item.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(item);
                }
            }
            return builder;
        }

        /**
         * Renders a calculator list line by line after splitting on "#": one part sets the
         * description, two set description and quantity, three set all three. Values not given on
         * a line carry over from earlier lines, so "Apples#3#2.5" followed by "Pears" shows "Pears
         * 3 2.5"; lines with empty parts repeat the previous values. Each line is aligned to the
         * opposite edge.
         */
        private SpannableStringBuilder removeFormatDatabaseCalculatorListForDisplay(String mainMetinRemovedFormat) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            List<String> allCalculatorItemsList = new ArrayList<>(Arrays.asList(mainMetinRemovedFormat.split("\n")));
            // Start as a single space so a first line with missing parts still yields three
            // space-separated fields.
            String aciklamaReferans = " ";
            String qtyReferans = " ";
            String priceReferans = " ";

            for (int i = 0; i < allCalculatorItemsList.size(); i++) {
                String[] splitMeetingItems = allCalculatorItemsList.get(i).split("#");
                String resultToDisplay ="";

                if (splitMeetingItems.length == 1 && !stringNullOrEmpty(splitMeetingItems[0])) {
                    aciklamaReferans = splitMeetingItems[0];
                    resultToDisplay = aciklamaReferans + " " + qtyReferans + " " + priceReferans + "\n";
                } else if (splitMeetingItems.length == 2 && !stringNullOrEmpty(splitMeetingItems[0]) && !stringNullOrEmpty(splitMeetingItems[1])) {
                    aciklamaReferans = splitMeetingItems[0];
                    qtyReferans = splitMeetingItems[1];
                    resultToDisplay = aciklamaReferans + " " + qtyReferans + " " + priceReferans + "\n";
                } else if (splitMeetingItems.length == 3 && !stringNullOrEmpty(splitMeetingItems[0]) && !stringNullOrEmpty(splitMeetingItems[1]) && !stringNullOrEmpty(splitMeetingItems[2])) {
                    aciklamaReferans = splitMeetingItems[0];
                    qtyReferans = splitMeetingItems[1];
                    priceReferans = splitMeetingItems[2];
                    resultToDisplay = aciklamaReferans + " " + qtyReferans + " " + priceReferans + "\n";
                } else {
                    resultToDisplay =aciklamaReferans + " " + qtyReferans + " " + priceReferans + "\n";
                }

                SpannableString item = new SpannableString(resultToDisplay);
                item.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(item);
            }


            return builder;
        }


        /**
         * Reads one note row by id into the shared note_* fields, decoding the main text with
         * deControl. Any exception is swallowed, and fields assigned before the failure keep their
         * new values while the rest keep the previous note's values.
         */
        public void getData(int idNumber) {
            try {
                Cursor cr = notDbHelper.getEachNoteFromDatabaseWithId(myNoteDatabase, idNumber);
                note_unique_name = cr.getString(cr.getColumnIndex("note_unique_name"));
                note_siralama_no = cr.getString(cr.getColumnIndex("note_siralama_no"));
                note_change_date = cr.getString(cr.getColumnIndex("note_change_date"));
                note_title = cr.getString(cr.getColumnIndex("note_title"));
                note_kategori_id = cr.getString(cr.getColumnIndex("note_kategori_id"));
                note_kategori_name = cr.getString(cr.getColumnIndex("note_kategori_name"));
                note_sifre = cr.getString(cr.getColumnIndex("note_sifre"));
                note_renk = cr.getString(cr.getColumnIndex("note_renk"));
                note_alarm_unique_name = cr.getString(cr.getColumnIndex("note_alarm_unique_name"));
                note_alarm_cinsi = cr.getString(cr.getColumnIndex("note_alarm_cinsi"));
                note_alarm_tekrar = cr.getString(cr.getColumnIndex("note_alarm_tekrar"));
                note_alarm_vakti = cr.getString(cr.getColumnIndex("note_alarm_vakti"));
                note_archived = cr.getString(cr.getColumnIndex("note_archived"));
                note_parola = cr.getString(cr.getColumnIndex("note_parola"));
                note_yedek_alan = cr.getString(cr.getColumnIndex("note_yedek_alan"));
                note_favorites = cr.getString(cr.getColumnIndex("note_favorites"));
                note_alarm_enabled = cr.getString(cr.getColumnIndex("note_alarm_enabled"));
                note_type = cr.getString(cr.getColumnIndex("note_type"));
                note_main_text = cr.getString(cr.getColumnIndex("note_main_text"));
                note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);
                cr.close();

            } catch (Exception ex) { }
        }

        /**
         * Offers archive or delete for a note, only under the same load-status check as row taps.
         * ArchiveDialog's OK button is labeled delete and leads to a second confirmation; its
         * other button is labeled archive and archives at once.
         */
        private void deleteNote(final String idNumb, final String title, final String uniqueName) {
            if (notesLoadStatus.equals("allNotesLoaded") || notesLoadStatus.equals("notesLoadedToKategori")) {
                ArchiveDialog yesNoDialog = new ArchiveDialog(new ArchiveDialog.YesNoDialogListener() {
                    @Override
                    public void onFinishYesNoDialog(boolean yesno) {
                        if (yesno) {
                            YesNoDialog yesNo = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                @Override
                                public void onFinishYesNoDialog(boolean yesno) {
                                    if (yesno) {
                                        // After deleting, the day to reload comes from
                                        // note_unique_name, the shared field set by the most
                                        // recent getData.
                                        notDbHelper.deleteFromDb(myNoteDatabase, idNumb);
                                        mainNotesList = new ArrayList<>();
                                        long miliDate = Long.parseLong(note_unique_name);
                                        Date date = new Date(miliDate);
                                        Calendar calStart = Calendar.getInstance();
                                        calStart.setTime(date);
                                        setToMidnight(calStart);
                                        long todayStart = calStart.getTimeInMillis();

                                        Calendar calEnd = Calendar.getInstance();
                                        calEnd.setTime(date);
                                        setToNextDayMidnight(calEnd);
                                        long todayEnd = calEnd.getTimeInMillis();
                                        clickedDayStartAsString = String.valueOf(todayStart);
                                        clickedDayEndAsString = String.valueOf(todayEnd);
                                        mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));

                                        Z_CalendarMonthlyLayout.this.mainNotesRvaAdapter.notifyDataSetChanged();

                                        Z_CalendarMonthlyLayout.MainNotesRvaAdapter.this.notifyDataSetChanged();

                                        // Month markers are rebuilt from the stored month bounds
                                        // set by creation or the last scroll.
                                        monthlyMainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, firstDayOfMonthAsString, lastDayOfMonthAsString);
                                        addNewEvents();
                                        Calendar thisMonthCalendar = Calendar.getInstance();
                                        thisMonthCalendar.setTime(new Date(miliDate));
                                        int thisMonth = thisMonthCalendar.get(Calendar.MONTH);
                                        int firstDayMonth = thisMonth +1; // Janyuary (Ocak) returns 0 so +1
                                        // Title month comes from the same shared timestamp used to
                                        // choose the reload day.
                                        NotesFragment.fragmentTitleTv.setText(firstDayMonth + ". " +  getContext().getResources().getString(R.string.notes_show_monthly_notes_text) + " (" + monthlyMainNotesList.size() + ")");

                                    }
                                }
                            });

                            yesNo.titleString = "\"" + title + "\" " + getContext().getResources().getString(R.string.notes_new_alarm_delete_note_text);
                            yesNo.setCancelable(false);
                            yesNo.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                            yesNo.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");

                        } else {
                            // Archiving uses uniqueName from the button tag, so the reload targets
                            // the deleted row's own day.
                            notDbHelper.singleNotMoveToArchive(myNoteDatabase, idNumb, "archived");

                            // The note's month is read before the day bounds move the calendar,
                            // then restored with day 1 for the month's start.
                            Calendar thatMonthCalendar = Calendar.getInstance();
                            thatMonthCalendar.setTime(new Date(Long.parseLong(uniqueName)));
                            int thisMonth = thatMonthCalendar.get(Calendar.MONTH);

                            setToMidnight(thatMonthCalendar);
                            long todayStart = thatMonthCalendar.getTimeInMillis();

                            setToNextDayMidnight(thatMonthCalendar);
                            long todayEnd = thatMonthCalendar.getTimeInMillis();

                            mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));
                            mainNotesRvaAdapter.notifyDataSetChanged();

                            thatMonthCalendar.set(Calendar.MONTH, thisMonth);
                            thatMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);

                            setToMidnight(thatMonthCalendar);
                            long startDateOfThatMonth = thatMonthCalendar.getTimeInMillis();

                            // Month end is the last actual day at 23:59:59, as in
                            // getLastDayOfCurrentMonth.
                            int endDateOfThatmonth = thatMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            thatMonthCalendar.set(Calendar.DAY_OF_MONTH, endDateOfThatmonth);
                            setToNextDayMidnight(thatMonthCalendar);
                            long endDateOfThatMonth = thatMonthCalendar.getTimeInMillis();

                            monthlyMainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(startDateOfThatMonth), String.valueOf(endDateOfThatMonth));
                            addNewEvents();
                        }
                    }
                });


                yesNoDialog.titleString =  "\"" + title + "\" " + getContext().getResources().getString(R.string.notes_not_to_archive_text);
                yesNoDialog.cancelBtnText =  getContext().getResources().getString(R.string.yes_no_cancel_btn_archive_text);
                yesNoDialog.okBtnText =  getContext().getResources().getString(R.string.yes_no_cancel_btn_delete_text);
                yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                // Unlike the delete confirmation, this dialog can be dismissed, which neither
                // archives nor deletes.
                yesNoDialog.setCancelable(true);
                yesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(), "ARCHIVEDIALOG");
            }
        }
    }




    /**
     * Holds the row's views; which parts are visible is fixed at creation for this screen.
     */
    public class MainNotesViewHolder extends RecyclerView.ViewHolder {

        TextView noteMainTextTv;
        TextView notesTitleTv;
        ImageView deleteBtn;
        TextView tarihTv;
        TextView kategoriTv;
        TextView alarmTarihTv;
        ImageView alarmImage;

        LinearLayout parentLayout;
        ImageView favoritesBtn;
        ImageView dragBtn;
        LinearLayout lockedItemHideLayout;
        CheckBox birlestirCheckBox;

        public MainNotesViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.notes_tabs_parent_layout);
            noteMainTextTv = itemView.findViewById(R.id.notes_tabs_main_text_view);
            deleteBtn = itemView.findViewById(R.id.notes_tabs_delete_img_vw);
            notesTitleTv = itemView.findViewById(R.id.notes_tabs_title_text_view);
            dragBtn = itemView.findViewById(R.id.notes_drag_img_vw);

            alarmImage = itemView.findViewById(R.id.notes_tabs_alarm_img_view);
            tarihTv = itemView.findViewById(R.id.notes_tabs_tarih_text_view);
            kategoriTv = itemView.findViewById(R.id.notes_tabs_kategori_text_view);
            alarmTarihTv = itemView.findViewById(R.id.notes_tabs_alarm_tarih_text_view);
            favoritesBtn =itemView.findViewById(R.id.notes_favorites_img_vw);
            lockedItemHideLayout =itemView.findViewById(R.id.notes_hide_textvielyt);

            // Delete and favorite stay visible, while drag handle and merge checkbox are hidden;
            // body text is capped at five lines.
            deleteBtn.setVisibility(View.VISIBLE);
            favoritesBtn.setVisibility(View.VISIBLE);

            dragBtn.setVisibility(View.INVISIBLE);
            noteMainTextTv.setMaxLines(5);

            birlestirCheckBox =itemView.findViewById(R.id.notes_checkbox_birlestir);
            birlestirCheckBox.setChecked(false);
            birlestirCheckBox.setVisibility(View.INVISIBLE);

        }
    }



    // CUSTOM LINEAR LAYOUT MANAGER
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * When false, the list scrolls in neither direction; defaults to true.
         */
        public boolean isScrollEnabled = true;

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }

        /**
         * A layout pass that hits IndexOutOfBoundsException is abandoned silently instead of
         * crashing.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    //FOR drag and drop
    public static class ItemMoveCallback extends ItemTouchHelper.Callback {
        /**
         * Receives the move, select and clear callbacks.
         */
        private ItemTouchHelperInterface mInterface;

        public ItemMoveCallback(ItemTouchHelperInterface itemTouchHelperInterface) {
            this.mInterface = itemTouchHelperInterface;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows can be dragged up or down; swiping is disabled with a zero flag.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Forwards the dragged row's and target's adapter positions and always accepts the
            // move.
            this.mInterface.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts on long press.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state, drag or swipe, reports the selected row.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                this.mInterface.onRowSelected(viewHolder);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Default cleanup runs before the interface is told the row was released.
            super.clearView(recyclerView, viewHolder);
            this.mInterface.onRowClear(viewHolder);

        }

        /**
         * Callbacks for adapters that support drag reordering.
         */
        public interface ItemTouchHelperInterface {
            void onRowClear(RecyclerView.ViewHolder myViewHolder);
            void onRowMoved(int fromPosition, int toPosition);
            void onRowSelected(RecyclerView.ViewHolder myViewHolder);
        }

    }




    /**
     * Handles results from the edit dialogs sent through LocalBroadcastManager.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // After a saved edit, the note's timestamp from the "note_unique_name" extra picks the
            // day to reload, the dialog flag is reset, and month markers are rebuilt from the
            // stored month bounds.
            if (intent.getAction().equals("NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR")) {
                // The extra must hold a millisecond number; Long.parseLong throws otherwise.
                long noteUnicNameAsMili = Long.parseLong(intent.getStringExtra("note_unique_name"));

                Date date = new Date(noteUnicNameAsMili);
                dlgIsVisible = false;
                Z_CalendarMonthlyLayout.this.mainNotesList = new ArrayList<>();



                Calendar calStart = Calendar.getInstance();
                calStart.setTime(date);
                setToMidnight(calStart);
                long todayStart = calStart.getTimeInMillis();

                Calendar calEnd = Calendar.getInstance();
                calEnd.setTime(date);
                setToNextDayMidnight(calEnd);
                long todayEnd = calEnd.getTimeInMillis();

                clickedDayStartAsString = String.valueOf(todayStart);
                clickedDayEndAsString = String.valueOf(todayEnd);

                Z_CalendarMonthlyLayout.this.mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(todayStart), String.valueOf(todayEnd));
                Z_CalendarMonthlyLayout.this.mainNotesRvaAdapter.notifyDataSetChanged();

                monthlyMainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, firstDayOfMonthAsString, lastDayOfMonthAsString);
                addNewEvents();

            } else if (intent.getAction().equals("NOTE_SCREEN_RETURN_CANCEL")) {
                dlgIsVisible = false;
            }
        }
    }

    /**
     * Asks whether to open the password settings screen; on yes it opens
     * F_Settings_Dlg_Ortak_Screen with ortakLayoutReferans "sifreMainLayout".
     */
    private void openSifreScreen() {
        YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean yesno) {
                if (yesno) {
                    F_Settings_Dlg_Ortak_Screen secretMainScreenFragment = new F_Settings_Dlg_Ortak_Screen();
                    secretMainScreenFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    secretMainScreenFragment.ortakLayoutReferans = "sifreMainLayout";
                    secretMainScreenFragment.screenTitleText = getContext().getResources().getString(R.string.settings_main_sifre_title);
                    secretMainScreenFragment.setCancelable(false);
                    secretMainScreenFragment.show(getFragmentManager(), "ArkaplanAlarmDlg");
                }
            }
        });

        yesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_text);
        yesNoDialog.setCancelable(false);
        yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        yesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
    }

    private String getDateTimeAsString(long milisDate) {
        // Day, month and year with a 24-hour time; returns null if formatting throws.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        Date date = new Date(milisDate);
        try {
            return dateFormat.format(date);
        } catch (Exception ex) {
            return null;
        }
    }

    private void showToast(String textToShow) {
        // Toasts are shown at the top with x offset 0 and y offset 400.
        MainActivity.showToast( textToShow, Gravity.TOP , 0, 400);
    }


}
