/*
 * Supplies the rows of a home-screen notes widget's list. The platform calls onCreate or
 * onDataSetChanged to load a list of "date&id" strings from NotlarDbHelper, then calls getCount
 * and getViewAt for each position. getViewAt parses the entry and calls getData to copy that
 * note's columns into shared fields, then builds a row from those fields, so getData must run
 * before any field is read for that row. Note text is either stripped of checklist markers or
 * rebuilt from calculator lines, and each row gets a fill-in intent carrying the note id, type and
 * category for the widget's click template.
 */
package velnodex.com.notegenda.w_widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;

/**
 * Holds the fields of the note most recently loaded by getData; they are overwritten for each row,
 * so they describe a row only inside the getViewAt call that loaded them.
 */
public class WidgetNotesRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context context = null;
    private int appWidgetId;

    private NotlarDbHelper notlarDbHelper;
    private SQLiteDatabase myDatabase;

    /**
     * Columns of the current note, filled by getData. If getData fails it resets only the
     * displayed ones, so the others keep the previous note's values.
     */
    private String note_unique_name;
    private String note_siralama_no;
    private String note_change_date;
    private String note_title;
    private String note_kategori_id;
    private String note_kategori_name;
    private String note_sifre;
    private String note_renk;
    private String note_alarm_unique_name;
    private String note_alarm_cinsi;
    private String note_alarm_tekrar;
    private String note_archived;
    private String note_parola;
    private String note_yedek_alan;
    private String note_favorites;
    private String note_alarm_enabled;
    private String note_type;
    private String note_main_text;
    private String note_alarm_vakti;
    /**
     * Entries of the form "date&id" or "date&id&true|false", in the order the helper returns them;
     * the position passed to getViewAt indexes this list.
     */
    List<String> mainNotesList;

    /**
     * Maximum text lines per row, read from default shared preferences in onDataSetChanged with a
     * default of 4; it stays 0 until that method first runs.
     */
    private int _widgetListRowSize;

    /**
     * True for null or a zero-length string; whitespace such as " " counts as non-empty, which the
     * calculator formatter relies on for its initial values.
     */
    private static boolean stringNullOrEmpty(String str) {
        boolean result;

        if (str == null || str.isEmpty())
            result = true;
        else
            result = false;

        return result;
    }

    /**
     * Keeps the context passed by the service and takes the widget id from the intent's
     * EXTRA_APPWIDGET_ID, falling back to INVALID_APPWIDGET_ID when the extra is absent.
     */
    public WidgetNotesRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

    }

    @Override
    public void onCreate() {

        notlarDbHelper = new NotlarDbHelper(context, "notes_db.db", null, 1);
        mainNotesList = new ArrayList<>();

        mainNotesList = notlarDbHelper.getNotesAccordingToday(myDatabase);
    }

    /**
     * Runs when the widget's data is invalidated. It rereads the row-size preference and rebuilds
     * the helper and the list, so getCount and getViewAt see notes added or changed since the last
     * load.
     */
    @Override
    public void onDataSetChanged() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        _widgetListRowSize = sharedPreferences.getInt("_widgetListRowSize", 4);

        notlarDbHelper = new NotlarDbHelper(context, "notes_db.db", null, 1);
        mainNotesList = new ArrayList<>();

        mainNotesList = notlarDbHelper.getNotesAccordingToday(myDatabase);
    }

    /**
     * Nothing is held open here to release, because getData closes its cursor on every path.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return mainNotesList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {

        // A fresh RemoteViews is built for every position, so any view this method does not set
        // keeps the layout's own value.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.w_notes_widget_listview_item);

        // list entries look like "date&id" or "date&id&showSeparator"
        int _id = Integer.parseInt(mainNotesList.get(position).split("&")[1]);
        // The first field is a millisecond timestamp of the entry's day and is used only for the
        // separator header.
        String z = mainNotesList.get(position).split("&")[0];
        // Only three-part entries set the separator's visibility; a two-part entry leaves it as
        // the layout defines it.
        String[] xArray = mainNotesList.get(position).split("&");

        // Must run before the field reads below, because they all come from the note loaded here.
        getData(_id);


        if (xArray.length == 3) {
            String x = xArray[2];

            if (x.equals("true")) {

                // Both timestamps go through showDateAsString and are then parsed with a
                // day/month/year pattern, which discards the time of day, so two instants on the
                // same calendar date compare equal.
                String tarihString = DateTimeConverters.showDateAsString(Long.parseLong(z));
                String todayString = DateTimeConverters.showDateAsString(System.currentTimeMillis());

                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                long tarihString_mills = 0;
                long todayString_mills = 0;
                try {
                    tarihString_mills = format.parse(tarihString).getTime();
                    todayString_mills = format.parse(todayString).getTime();

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                if (tarihString_mills == todayString_mills) {
                    remoteViews.setTextViewText(R.id.notes_today_list_tv, context.getResources().getString(R.string.notes_today_text));

                } else {
                    // The label is formatted from the parsed midnight value, not from the raw
                    // timestamp z.
                    remoteViews.setTextViewText(R.id.notes_today_list_tv, DateTimeConverters.showDateAsString(tarihString_mills));
                }

                remoteViews.setViewVisibility(R.id.notes_day_separator_layout, View.VISIBLE);


            } else {
                remoteViews.setViewVisibility(R.id.notes_day_separator_layout, View.GONE);
            }

        }


        remoteViews.setTextViewText(R.id.notes_tabs_title_text_view, note_title);
        remoteViews.setTextViewText(R.id.notes_tabs_kategori_text_view, note_kategori_name);
        // note_unique_name is a millisecond timestamp. A non-empty, non-numeric value throws here.
        remoteViews.setTextViewText(R.id.notes_tabs_tarih_text_view, stringNullOrEmpty(note_unique_name) ? "" : getDateTimeAsString(Long.parseLong(note_unique_name)));


        if (stringNullOrEmpty(note_alarm_unique_name) || note_alarm_unique_name.equals("0")) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between notes with and without an alarm.
            remoteViews.setViewVisibility(R.id.notes_tabs_alarm_img_view, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.notes_tabs_alarm_img_view, View.VISIBLE);
        }

        // A null, empty or "0" value clears the alarm time text.
        if (!stringNullOrEmpty(note_alarm_vakti) && !note_alarm_vakti.equals("0")) {
            remoteViews.setTextViewText(R.id.notes_tabs_alarm_tarih_text_view, getDateTimeAsString(Long.parseLong(note_alarm_vakti)));

        } else {
            remoteViews.setTextViewText(R.id.notes_tabs_alarm_tarih_text_view, "");

        }

        // Maps the stored colour key to one of nine background drawables. Any unrecognised key,
        // including the empty one left by a failed getData, falls back to the same drawable as
        // "notes_pembe".
        if (note_renk.equals("notes_grey")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_1);
        } else if (note_renk.equals("notes_grey_1")){
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_2);
        } else if (note_renk.equals("notes_grey_2")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_3);
        } else if (note_renk.equals("notes_grey_3")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_4);
        } else if (note_renk.equals("notes_sari")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_5);
        } else if (note_renk.equals("notes_koyu_sari")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_6);
        } else if (note_renk.equals("notes_kavun")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_7);
        } else if (note_renk.equals("notes_kavun_koyu")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_8);
        } else if (note_renk.equals("notes_pembe")) {
            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_9);
        } else {

            remoteViews.setInt(R.id.notes_tabs_parent_layout, "setBackgroundResource", R.drawable.z_notes_main_rv_item_background_9);
        }

        // Sets the row's line limit from the preference; the password branch below lowers it to 1.
        remoteViews.setInt(R.id.widget_notes_listview_item_tv, "setMaxLines", _widgetListRowSize);


        // For a password-flagged note, the mask is shown and the note text is never set, so the
        // row shows only the layout's own text under the mask.
        if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
            remoteViews.setViewVisibility(R.id.notes_notf_mask_lyt, View.VISIBLE);
            remoteViews.setInt(R.id.widget_notes_listview_item_tv, "setMaxLines", 1);
        } else {
            remoteViews.setViewVisibility(R.id.notes_notf_mask_lyt, View.GONE);
            // A type matching none of the three keys leaves the text view unset.
            if (note_type.equals("normalEditText")) {
                remoteViews.setTextViewText(R.id.widget_notes_listview_item_tv, removeFormatFromAnaMetinForDisplayText(note_main_text));
            } else if (note_type.equals("checkList")) {
                remoteViews.setTextViewText(R.id.widget_notes_listview_item_tv, removeFormatFromAnaMetinForDisplayText(note_main_text));
            } else if (note_type.equals("calculatorList")) {
                remoteViews.setTextViewText(R.id.widget_notes_listview_item_tv, removeFormatDatabaseCalculatorListForDisplay(note_main_text));
            }
        }

        // Both the text view and the mask carry the same fill-in intent, so a tap on either opens
        // the note for editing with its id, type and category.
        Intent fillInIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putInt(WidgetNotes.CLICK_REFERANS, position);
        extras.putString("note_type", note_type);
        extras.putString("_id", String.valueOf(_id));
        extras.putString("note_kategori_id", note_kategori_id);
        extras.putString("noteClickReferans", "edit_note");
        fillInIntent.putExtras(extras);
        remoteViews.setOnClickFillInIntent(R.id.widget_notes_listview_item_tv, fillInIntent);
        remoteViews.setOnClickFillInIntent(R.id.notes_notf_mask_lyt, fillInIntent);

        return remoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row inflates the same layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions. With hasStableIds true, the host treats the same position as the
        // same item across reloads, even if a different note lands there.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Loads every column of note _id into the fields. If anything throws, including a missing row,
     * the displayed fields are cleared.
     */
    public void getData(int _id) {

        Cursor cursor = null;
        try {

            // getString reads whatever row the returned cursor is positioned on; this method does
            // no moveToFirst itself.
            cursor = notlarDbHelper.getEachNoteFromDatabaseWithId(myDatabase, _id);

            note_unique_name = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            note_siralama_no = cursor.getString(cursor.getColumnIndex("note_siralama_no"));
            note_change_date = cursor.getString(cursor.getColumnIndex("note_change_date"));
            note_title = cursor.getString(cursor.getColumnIndex("note_title"));
            note_kategori_id = cursor.getString(cursor.getColumnIndex("note_kategori_id"));
            note_kategori_name = cursor.getString(cursor.getColumnIndex("note_kategori_name"));
            note_sifre = cursor.getString(cursor.getColumnIndex("note_sifre"));
            note_renk = cursor.getString(cursor.getColumnIndex("note_renk"));
            note_alarm_unique_name = cursor.getString(cursor.getColumnIndex("note_alarm_unique_name"));
            note_alarm_cinsi = cursor.getString(cursor.getColumnIndex("note_alarm_cinsi"));
            note_alarm_tekrar = cursor.getString(cursor.getColumnIndex("note_alarm_tekrar"));
            note_alarm_vakti = cursor.getString(cursor.getColumnIndex("note_alarm_vakti"));
            note_archived = cursor.getString(cursor.getColumnIndex("note_archived"));
            note_parola = cursor.getString(cursor.getColumnIndex("note_parola"));
            note_yedek_alan = cursor.getString(cursor.getColumnIndex("note_yedek_alan"));
            note_favorites = cursor.getString(cursor.getColumnIndex("note_favorites"));
            note_alarm_enabled = cursor.getString(cursor.getColumnIndex("note_alarm_enabled"));
            note_type = cursor.getString(cursor.getColumnIndex("note_type"));
            note_main_text = cursor.getString(cursor.getColumnIndex("note_main_text"));

            // Applied right after the read, so both display formatters receive deControl's output
            // rather than the stored text.
            note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);

            // The finally block checks isClosed, so this early close does not cause a second
            // close.
            cursor.close();


        } catch (Exception ex) {
            Log.w("WidgetNotes", "getData failed for " + _id, ex);
            // note_type becomes "normalEditText" so the row takes the plain-text branch, and an
            // empty note_renk selects the fallback background.
            note_unique_name = "";
            note_title = "";
            note_kategori_id = "";
            note_kategori_name = "";
            note_sifre = "";
            note_renk = "";
            note_alarm_unique_name = "";
            note_alarm_vakti = "";
            note_type = "normalEditText";
            note_main_text = "";
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * Deletes each check-state marker: "checked#" or "unChecked#", one to five digits, then "~".
     * For example, "unChecked#12~Milk\nchecked#3~Eggs" becomes "Milk\nEggs". Markers with six or
     * more digits are left in place.
     */
    private String removeFormatFromAnaMetinForDisplayText(String loadedNote) {


        String strNEW = loadedNote.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");


        return strNEW;
    }

    /**
     * Joins each line's first three "#"-separated fields with spaces and right-aligns the result;
     * every line must have at least three fields.
     */
    private SpannableStringBuilder removeFormatDatabaseCalculatorListForDisplay1(String loadedNote) {


        final List<String> tempList = new ArrayList<String>(Arrays.asList(loadedNote.split("\n")));

        SpannableStringBuilder strNewBuilder = new SpannableStringBuilder();

        for (int i = 0; i < tempList.size(); i++) {

            SpannableString spannableString;

            String[] str1 = tempList.get(i).split("#");

            Log.w("ÇIKTI", "tempList.get(i): " + tempList.get(i));

            spannableString = new SpannableString(str1[0] + " " + str1[1] + " " + str1[2] + "\n");

            spannableString.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    0,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            strNewBuilder.append(spannableString);

        }



        return strNewBuilder;
    }


    /**
     * Turns each newline-separated line into one right-aligned "value id total" row. The three
     * values carry over between lines, so a line with fewer fields reuses the previous line's
     * later fields. For example, "Rent#2#500" followed by "Food" gives "Rent 2 500" and "Food 2
     * 500".
     */
    private SpannableStringBuilder removeFormatDatabaseCalculatorListForDisplay(String loadedNote) {


        String field_veya_related_degeri_String = " ";
        String is_this_a_resource_from_Related_Table_ID_String = " ";
        String field_total_string = " ";

        SpannableStringBuilder strNewBuilder = new SpannableStringBuilder();
        SpannableString spannableString;

            final List<String> tempList = new ArrayList<String>(Arrays.asList(loadedNote.split("\n")));

            for (int i = 0; i < tempList.size(); i++) {

                // String.split drops trailing empty strings, so "A##" yields one field and is
                // handled like "A".
                String[] split_elemani_string_dizisi = tempList.get(i).split("#");

                if (split_elemani_string_dizisi.length == 1 && !stringNullOrEmpty(split_elemani_string_dizisi[0])) {
                    field_veya_related_degeri_String = split_elemani_string_dizisi[0];
                    spannableString = new SpannableString(field_veya_related_degeri_String + " " + is_this_a_resource_from_Related_Table_ID_String + " " + field_total_string + "\n");
                } else if (split_elemani_string_dizisi.length == 2 && !stringNullOrEmpty(split_elemani_string_dizisi[0]) && !stringNullOrEmpty(split_elemani_string_dizisi[1])) {
                    field_veya_related_degeri_String = split_elemani_string_dizisi[0];
                    is_this_a_resource_from_Related_Table_ID_String = split_elemani_string_dizisi[1];
                    spannableString = new SpannableString(field_veya_related_degeri_String + " " + is_this_a_resource_from_Related_Table_ID_String + " " + field_total_string + "\n");
                } else if (split_elemani_string_dizisi.length == 3 && !stringNullOrEmpty(split_elemani_string_dizisi[0]) && !stringNullOrEmpty(split_elemani_string_dizisi[1]) && !stringNullOrEmpty(split_elemani_string_dizisi[2])) {
                    field_veya_related_degeri_String = split_elemani_string_dizisi[0];
                    is_this_a_resource_from_Related_Table_ID_String = split_elemani_string_dizisi[1];
                    field_total_string = split_elemani_string_dizisi[2];
                    spannableString = new SpannableString(field_veya_related_degeri_String + " " + is_this_a_resource_from_Related_Table_ID_String + " " + field_total_string + "\n");
                } else {

                    // Reached for an empty field in the middle or for more than three fields; the
                    // previous row's values are repeated unchanged.
                    spannableString = new SpannableString(field_veya_related_degeri_String + " " + is_this_a_resource_from_Related_Table_ID_String + " " + field_total_string + "\n");
                }

                // ALIGN_OPPOSITE covers the whole line including its newline, which right-aligns
                // the paragraph in left-to-right text.
                spannableString.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                        0,
                        spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                strNewBuilder.append(spannableString);

            }



        return strNewBuilder;
    }


    /**
     * Formats milliseconds as day/month/year hours:minutes in the default locale and time zone; in
     * UTC, 86400000 gives "02/01/1970 00:00". Returns null if formatting throws.
     */
    private String getDateTimeAsString(long timeMills) {

        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        final Date resultDate = new Date(timeMills);

        String databaseDateTimeString = null;


        try {

            databaseDateTimeString = sdf.format(resultDate);

        } catch (Exception e) {

        }


        return databaseDateTimeString;
    }
}
