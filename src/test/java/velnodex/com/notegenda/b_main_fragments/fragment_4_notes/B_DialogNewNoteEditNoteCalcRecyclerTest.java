/*
 * Drives the calculation-note editor through its on-screen keypad, then checks the rows the keypad
 * builds and what survives a save. Each test starts the app, opens the notes page and picks the
 * calculation entry from the new-note menu. It then presses keys and reads the result from the
 * dialog's row list, or from the first row of the notes list after saving. The page field must be
 * set, by openNewCalcNote or by the calendar test, before firstNoteRow is called.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

public class B_DialogNewNoteEditNoteCalcRecyclerTest extends AppTestBase {

    private View page;

    /**
     * Keeps the notes page in page so firstNoteRow can find the saved note later, then opens the
     * calculation dialog from the new-note menu.
     */
    private View openNewCalcNote() {
        startApp();
        page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_calculation_note_btn);
        return dialogView(B_DialogNewNoteEditNoteCalcRecycler.class);
    }

    /**
     * Clicks each id in the given order, so the arguments read like the keys a user would press:
     * 1, 2, then + enters the number 12 followed by an operator.
     */
    private static void keys(View dialog, int... ids) {
        for (int id : ids) {
            click(dialog, id);
        }
    }

    /** The rows of the calculator list as "operator number" lines. */
    private static String rows(View dialog) {
        // Walks the attached child views in display order, writing one line per row; the operator
        // text is trimmed but the number text is not.
        RecyclerView rv = dialog.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            sb.append(((TextView) row.findViewById(R.id.notes_calc_operator_edittext)).getText().toString().trim())
                    .append(' ').append(((TextView) row.findViewById(R.id.notes_calc_number_edittext)).getText()).append('\n');
        }
        return sb.toString();
    }

    private View firstNoteRow() {
        RecyclerView rv = page.findViewById(R.id.notes_main_notes_rv);
        // Assumes the just-saved note is shown at position 0; the tests confirm this by checking
        // that row's title.
        return rv.getChildAt(0).findViewById(R.id.notes_tabs_parent_layout);
    }

    @Test
    public void twelvePlusThirtyIsSavedAndReopensWithFortyTwo() {
        View d = openNewCalcNote();
        // Keys 1, 2, +, 3, 0, = should give the rows "+ 12", "+ 30" and "= 42", so the first
        // number also carries a + operator.
        keys(d, R.id.button1, R.id.button2, R.id.buttonAdd, R.id.button3, R.id.buttonZero, R.id.buttonEqual);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Sum");
        click(d, R.id.notes_new_notes_okey_btn);

        View row = firstNoteRow();
        assertEquals("Sum", ((TextView) row.findViewById(R.id.notes_tabs_title_text_view)).getText().toString());
        // Tapping the saved row reopens the note, and its rows are rebuilt from what was stored.
        row.performClick();
        idle();
        View reopened = dialogView(B_DialogNewNoteEditNoteCalcRecycler.class);
        assertEquals("+ 12\n+ 30\n= 42\n", rows(reopened));
    }

    @Test
    public void noteWithoutTitleIsNotSaved() {
        View d = openNewCalcNote();
        keys(d, R.id.button1, R.id.buttonAdd, R.id.button2, R.id.buttonEqual);
        click(d, R.id.notes_new_notes_okey_btn);

        // Without a title, OK leaves the dialog open and shows the title hint as a toast instead
        // of saving.
        assertNotNull(dialogView(B_DialogNewNoteEditNoteCalcRecycler.class));
        assertEquals(activity.getString(R.string.notes_new_note_title_hint),
                toast());
    }

    @Test
    public void percentRowTakesThatPercentOfTheTotalAndDivideDivides() {
        View d = openNewCalcNote();
        // Traced: 200 starts the total, "% 15" takes 15 percent of it (200 × 15 / 100 = 30), and
        // "/ 3" divides that by 3, giving 10.
        keys(d, R.id.button2, R.id.buttonZero, R.id.buttonZero, R.id.buttonPercentage, R.id.button1, R.id.button5,
                R.id.buttonDivide, R.id.button3, R.id.buttonEqual);
        assertEquals("+ 200\n% 15\n/ 3\n= 10\n", rows(d));
    }

    @Test
    public void calcNoteCreatedFromTheCalendarTakesThePickedDay() {
        startApp();
        page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_takvim_menu_btn);
        View calendar = page.findViewById(R.id.notes_calendar_monthly_layout);
        // Stepping back one month and then touching the grid aims the pick at a day in the
        // previous month.
        click(calendar, R.id.calendar_monthly_prev_button);
        View month = calendar.findViewById(R.id.calendar_monthly_compactcalendar_view);
        long t = SystemClock.uptimeMillis();
        float x = month.getWidth() / 2f, y = month.getHeight() * 0.6f;
        // A down and an up at the same point, 50 ms apart, make a tap; idle then lets the
        // calendar's handler run before the static field is read.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Read as a string of epoch milliseconds, which the Long.parseLong below requires.
        String picked = B_DialogNewNoteEditNote.tarihComesFromCalendar;

        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_calculation_note_btn);
        View d = dialogView(B_DialogNewNoteEditNoteCalcRecycler.class);
        keys(d, R.id.button1, R.id.buttonAdd, R.id.button2, R.id.buttonEqual);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Picked");
        click(d, R.id.notes_new_notes_okey_btn);

        View row = firstNoteRow();
        assertEquals("Picked", ((TextView) row.findViewById(R.id.notes_tabs_title_text_view)).getText().toString());
        // Formats the picked milliseconds as dd/MM/yyyy in the default locale and compares that
        // with the first 10 characters of the row's date text, which may go on past the date.
        String day = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(Long.parseLong(picked)));
        assertEquals(day, ((TextView) row.findViewById(R.id.notes_tabs_tarih_text_view)).getText().toString().substring(0, 10));
    }
}
