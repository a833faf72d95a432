/*
 * Locks a seeded note from the editor and checks that it then opens only with the notes password.
 * The password is first written for all notes through NotlarDbHelper, in the form produced by
 * F_Settings_Dlg_Ortak_Screen.enControl. A tap on a locked row asks for the password in an
 * InputSifreDialog, and the editor fragment appears only when the entry matches.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.InputSifreDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class NotesLockTest extends AppTestBase {

    private void enterPassword(String password) {
        View dialog = dialogView(InputSifreDialog.class);
        ((EditText) dialog.findViewById(R.id.yes_no_dialog_edittext)).setText(password);
        click(dialog, R.id.btnOkey);
    }

    @Test
    public void lockedNoteOpensOnlyWithTheNotesPassword() {
        startApp();
        NotlarDbHelper db = new NotlarDbHelper(activity, "notes_db.db", null, 1);
        // As the settings screen stores it.
        db.updateAllParolaFields(null, F_Settings_Dlg_Ortak_Screen.enControl("2468"));
        NotesFragment notes = fragment(NotesFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.notes_main_notes_rv);
        // Entries in mainNotesList are "&"-separated, with the note id as the second field.
        String id = notes.mainNotesList.get(0).split("&")[1];

        click(NotesMergeTest.row(list, 0), R.id.notes_tabs_parent_layout);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();
        // Toggling the lock and then saving stores "true" in note_sifre for that note.
        click(editor, R.id.notes_new_note_lock_unlock);
        click(editor, R.id.notes_new_notes_okey_btn);
        Cursor c = db.getSingleNoteDataFromDb(null, id);
        assertEquals("true", c.getString(c.getColumnIndex("note_sifre")));
        c.close();

        // A locked row shows the overlay that hides its text.
        assertEquals(View.VISIBLE, NotesMergeTest.row(list, 0).findViewById(R.id.notes_hide_textvielyt).getVisibility());
        click(NotesMergeTest.row(list, 0), R.id.notes_tabs_parent_layout);
        enterPassword("1357");
        // A wrong password leaves the editor closed.
        assertNull(fragment(B_DialogNewNoteEditNote.class));

        click(NotesMergeTest.row(list, 0), R.id.notes_tabs_parent_layout);
        // pasted with a character that the settings screen also drops from a paste
        enterPassword("24.68");
        // Once the '.' is dropped, "24.68" equals "2468", so the editor opens.
        assertNotNull(fragment(B_DialogNewNoteEditNote.class));
    }
}
