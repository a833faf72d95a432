/*
 * Adds notes on fixed days in this month and the next two, opens the monthly calendar from the
 * notes page and moves between months. Along the way it checks the dots, the page title, the day
 * list and the floating button. Finally it fires a day tap through the calendar's listener and
 * saves a new note, which must take the tapped day. Every timestamp, both for inserting notes and
 * for probing days, comes from nextMonthAt.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.z_custom_views.notes_calendar.CompactCalendarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Z_CalendarMonthlyLayoutTest extends AppTestBase {

    /**
     * Moves to the 1st before stepping the month, then sets the requested day and the local hour,
     * zeroing the smaller fields. For example, nextMonthAt(1, 15, 9) is 09:00 on the 15th of next
     * month.
     */
    private static long nextMonthAt(int months, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Inserts a note directly through NotlarDbHelper. The timestamp is passed twice and also forms
     * the title, e.g. "n" followed by the ms value.
     */
    private void addNote(long created) {
        new NotlarDbHelper(activity, "notes_db.db", null, 1).insertToDb(null, String.valueOf(created), "00009",
                String.valueOf(created), "n" + created, "k1", "Kategori", "false", "notes_sari", "0", "notification",
                "0", "0", "", "", "", "false", "false", "normalEditText", "");
    }

    private String pageTitle(View page) {
        return ((TextView) page.findViewById(R.id.mubr_frg_title_tv)).getText().toString();
    }

    @Test
    public void monthCalendarShowsNotesOfItsMonthAndDayAndANewNoteTakesTheTappedDay() throws Exception {
        startApp();
        addNote(nextMonthAt(1, 1, 10));
        addNote(nextMonthAt(1, 15, 9));
        addNote(nextMonthAt(2, 1, 10));
        // The last day comes from the month's actual length, so it is 28 to 31 depending on the
        // month.
        int lastDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        addNote(nextMonthAt(0, lastDay, 22));
        View page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_takvim_menu_btn);
        View cal = fragment(Z_CalendarMonthlyLayout.class).getView();
        CompactCalendarView month = cal.findViewById(R.id.calendar_monthly_compactcalendar_view);
        RecyclerView dayList = cal.findViewById(R.id.calendar_monthly_recyclerview);
        // Months are 1-based here, and nextMonth wraps December to January: 12 % 12 + 1 = 1, while
        // 5 gives 6.
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nextMonth = thisMonth % 12 + 1;
        // A note late on this month's last day has its dot.
        assertEquals(1, month.getEvents(nextMonthAt(0, lastDay, 0)).size());

        // Next month: its two notes, dots on their days, the 1st's note listed.
        click(cal, R.id.calendar_monthly_next_button);
        // The title is the month number, a dot and a space, the monthly label, then the note
        // count; the note in the month after next is not counted.
        assertEquals(nextMonth + ". " + activity.getString(R.string.notes_show_monthly_notes_text) + " (2)", pageTitle(page));
        assertEquals(1, month.getEvents(nextMonthAt(1, 1, 0)).size());
        assertEquals(1, month.getEvents(nextMonthAt(1, 15, 0)).size());
        assertEquals(0, month.getEvents(nextMonthAt(1, 14, 0)).size());
        // After the month step, the day list shows the single note of the 1st.
        assertEquals(1, dayList.getAdapter().getItemCount());
        // The floating button appears only while a month other than the current one is shown.
        assertEquals(View.VISIBLE, cal.findViewById(R.id.calendar_monthly_floating_btn).getVisibility());

        // Back to this month with the arrow, forward again, then home with the floating button.
        click(cal, R.id.calendar_monthly_prev_button);
        assertTrue(pageTitle(page).startsWith(thisMonth + ". "));
        assertEquals(View.GONE, cal.findViewById(R.id.calendar_monthly_floating_btn).getVisibility());
        click(cal, R.id.calendar_monthly_next_button);
        click(cal, R.id.calendar_monthly_floating_btn);
        assertTrue(pageTitle(page).startsWith(thisMonth + ". "));
        assertEquals(View.GONE, cal.findViewById(R.id.calendar_monthly_floating_btn).getVisibility());

        // A tapped day lists its notes, and a new note from there gets that day.
        click(cal, R.id.calendar_monthly_next_button);
        // A real tap on the calendar would need pixel coordinates, so the stored listener is
        // pulled out by reflection and called directly with the 15th.
        Field listener = CompactCalendarView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) listener.get(month)).onDayClick(new Date(nextMonthAt(1, 15, 0)));
        idle();
        // The 15th already holds one inserted note, and only it is listed.
        assertEquals(1, dayList.getAdapter().getItemCount());
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_plain_note_btn);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();
        assertEquals("15", ((TextView) editor.findViewById(R.id.notes_new_notes_tarih_mini_tv)).getText().toString());
        ((EditText) editor.findViewById(R.id.notes_new_note_title_edit_text)).setText("on the 15th");
        click(editor, R.id.notes_new_notes_okey_btn);
        // The window from midnight on the 15th to midnight on the 16th holds the inserted note and
        // the new one: two.
        assertEquals(2, new NotlarDbHelper(activity, "notes_db.db", null, 1).getNotesBetweenDates(null,
                String.valueOf(nextMonthAt(1, 15, 0)), String.valueOf(nextMonthAt(1, 16, 0))).size());
    }
}
