/*
 * Checks that a reminder set from the note editor's alarm screen is written to the note's row and
 * scheduled with the alarm manager. The test opens a plain note and names it, then opens the alarm
 * screen past its help dialog. It sets a date three days ahead and a time of 07:45 through the
 * date and time pickers, picks the second repeat choice, confirms, and saves the note.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class C_DialogNotesAddAlarmFragmentTest extends AppTestBase {

    @Test
    public void reminderSetInTheAlarmScreenIsStoredOnTheNewNoteAndArmed() {
        startApp();
        View page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_plain_note_btn);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();
        ((EditText) editor.findViewById(R.id.notes_new_note_title_edit_text)).setText("Dentist");

        click(editor, R.id.notes_new_note_new_alarm);
        click(dialogView(TamamDialogDoNotShowAgain.class), R.id.btnOkey);
        View alarm = fragment(C_DialogNotesAddAlarmFragment.class).getView();

        // Seconds and milliseconds are zeroed because the pickers set only the date, hour and
        // minute; the stored time must equal this value exactly.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 3);
        when.set(Calendar.HOUR_OF_DAY, 7);
        when.set(Calendar.MINUTE, 45);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        click(alarm, R.id.anniv_tarih_btn);
        // The picker opened by the button is the latest dialog; it is set and then confirmed with
        // its positive button, as a user would do.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(alarm, R.id.daily_hergun_saat_btn);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) alarm.findViewById(R.id.notes_alarm_tekrar_spinner)).setSelection(1);
        idle();
        click(alarm, R.id.alarm_sabah_ok_btn);
        click(editor, R.id.notes_new_notes_okey_btn);

        Cursor c = SQLiteDatabase.openDatabase(activity.getDatabasePath("notes_db.db").getPath(), null, 0).rawQuery(
                "select note_alarm_vakti, note_alarm_tekrar, note_alarm_enabled from table_notes where note_title = ?", new String[]{"Dentist"});
        c.moveToFirst();
        assertEquals(String.valueOf(when.getTimeInMillis()), c.getString(0));
        // 86400000 is 24 × 60 × 60 × 1000, one day in milliseconds, for repeat choice 1; values
        // are read back as text, hence the string compares.
        assertEquals("86400000", c.getString(1));
        assertEquals("true", c.getString(2));
        c.close();
        // The shadow alarm manager lists what was scheduled, and one entry must fire at exactly
        // the chosen moment.
        assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .anyMatch(a -> a.getTriggerAtMs() == when.getTimeInMillis()));
    }
}
