package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;

import static org.junit.Assert.assertEquals;

public class C_DialogNotesAddAlarmFragmentTest extends AppTestBase {

    @Test
    public void reminderSetInTheAlarmScreenIsStoredOnTheNote() {
        startApp();
        NotesFragment notes = fragment(NotesFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.notes_main_notes_rv);
        String id = notes.mainNotesList.get(0).split("&")[1];
        click(NotesMergeTest.row(list, 0), R.id.notes_tabs_parent_layout);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();

        click(editor, R.id.notes_new_note_new_alarm);
        click(dialogView(TamamDialogDoNotShowAgain.class), R.id.btnOkey);
        View alarm = fragment(C_DialogNotesAddAlarmFragment.class).getView();

        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 3);
        when.set(Calendar.HOUR_OF_DAY, 7);
        when.set(Calendar.MINUTE, 45);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        click(alarm, R.id.anniv_tarih_btn);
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

        Cursor c = new NotlarDbHelper(activity, "notes_db.db", null, 1).getSingleNoteDataFromDb(null, id);
        assertEquals(String.valueOf(when.getTimeInMillis()), c.getString(c.getColumnIndex("note_alarm_vakti")));
        assertEquals("86400000", c.getString(c.getColumnIndex("note_alarm_tekrar")));
        assertEquals("true", c.getString(c.getColumnIndex("note_alarm_enabled")));
        c.close();
    }
}
