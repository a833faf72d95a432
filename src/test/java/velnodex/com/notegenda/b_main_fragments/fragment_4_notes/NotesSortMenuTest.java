/*
 * Checks the notes page's sort menu and today list against notes_db.db. pickSort opens the menu
 * and taps an item by adapter position. listed turns the fragment's current mainNotesList back
 * into database values by looking up each row's id, so the assertions see the order the page
 * shows. Each test sets the notes field right after startApp, and both page() and listed depend on
 * it.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.database.Cursor;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.TarihInputDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotesSortMenuTest extends AppTestBase {

    private NotesFragment notes;

    private View page() {
        return notes.getView();
    }

    private String pageTitle() {
        return ((TextView) page().findViewById(R.id.mubr_frg_title_tv)).getText().toString();
    }

    private void pickSort(int item) {
        click(page(), R.id.notes_siralama_menu_btn);
        RecyclerView menu = page().findViewById(R.id.notes_menu_rv);
        click(menu.findViewHolderForAdapterPosition(item).itemView, R.id.notes_menu_parent_layout);
    }

    /**
     * Opens its own NotlarDbHelper on each call and reads one column per row; each row's id is its
     * second "&" field.
     */
    private List<String> listed(String column) {
        NotlarDbHelper db = new NotlarDbHelper(activity, "notes_db.db", null, 1);
        List<String> values = new ArrayList<>();
        for (String row : notes.mainNotesList) {
            Cursor c = db.getSingleNoteDataFromDb(null, row.split("&")[1]);
            values.add(c.getString(c.getColumnIndex(column)));
            c.close();
        }
        return values;
    }

    /**
     * Moves today's date by the given number of days, negative for the past, and sets it on the
     * picker.
     */
    private static void setDate(DatePicker picker, int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void sortMenuAlphabeticalOrdersTheListByTitle() {
        startApp();
        notes = fragment(NotesFragment.class);
        // Position 4 is the alphabetical entry. The titles must already be in the natural String
        // order used by Collections.sort, which compares by character code, so capitals come
        // before lower case.
        pickSort(4);
        List<String> titles = listed("note_title");
        List<String> sorted = new ArrayList<>(titles);
        java.util.Collections.sort(sorted);
        assertEquals(5, titles.size());
        assertEquals(sorted, titles);
        assertEquals(activity.getString(R.string.notes_sort_alfabetik_text) + " (5)", pageTitle());
        // Choosing an entry also closes the menu.
        assertEquals(View.GONE, page().findViewById(R.id.notes_siralama_menu_parent_lyt).getVisibility());
    }

    @Test
    public void dateRangeListsJustTheNotesInsideAndCountsThem() {
        startApp();
        notes = fragment(NotesFragment.class);
        // The seeded notes lie yesterday, today and tomorrow; one of them is yesterday's.
        pickSort(0);
        View dialog = dialogView(TarihInputDialog.class);
        // A range from three days back to yesterday leaves out today and tomorrow.
        setDate(dialog.findViewById(R.id.tarih_input_start_date_picker), -3);
        setDate(dialog.findViewById(R.id.tarih_input_end_date_picker), -1);
        click(dialog, R.id.btnOkey);

        // note_unique_name holds the creation time in ms, and it is compared with today's local
        // midnight to prove that the one match is from before today.
        long startOfToday = Long.parseLong(String.valueOf(DayStart.today()));
        List<String> created = listed("note_unique_name");
        assertEquals(1, created.size());
        assertTrue(Long.parseLong(created.get(0)) < startOfToday);
        assertEquals(activity.getString(R.string.notes_sort_date_range_text) + " (1)", pageTitle());
    }

    @Test
    public void todayListShowsNotesNewestFirstWithOneSeparatorADay() {
        startApp();
        notes = fragment(NotesFragment.class);
        click(page(), R.id.notes_today_list_btn);
        List<String> flags = new ArrayList<>();
        // The first field of each row is a timestamp that must not rise going down the list; the
        // third field is "true" on the first row of each day.
        long previous = Long.MAX_VALUE;
        for (String row : notes.mainNotesList) {
            String[] parts = row.split("&");
            assertTrue(Long.parseLong(parts[0]) <= previous);
            previous = Long.parseLong(parts[0]);
            flags.add(parts[2]);
        }
        // Tomorrow (two notes), today (two), yesterday (one).
        assertEquals(java.util.Arrays.asList("true", "false", "true", "false", "true"), flags);
        RecyclerView list = page().findViewById(R.id.notes_main_notes_rv);
        // Position 2 is the first of today's notes. Scrolling and idling make sure it is bound
        // before its separator label is read.
        list.scrollToPosition(2);
        idle();
        TextView todayRow = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.notes_today_list_tv);
        assertEquals(activity.getString(R.string.notes_today_text), todayRow.getText().toString());
    }

    /**
     * Gives today's local midnight by zeroing every Calendar field below the day.
     */
    private static class DayStart {
        static long today() {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }
    }
}
