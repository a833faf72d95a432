/*
 * Merges two notes from the notes page and checks the saved result. The first tap on the merge
 * button shows a notice with a do-not-show-again box, after which rows show merge checkboxes. A
 * second tap opens the editor filled with the checked notes' text, and saving then answering yes
 * deletes the source notes. The test ends by confirming that the ticked notice stays away. The
 * static row helper is shared with the other tests in this package.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NotesMergeTest extends AppTestBase {

    /**
     * Scrolling alone only requests a layout. Measuring and laying out at the list's current size
     * makes the RecyclerView bind the holder for that position, so
     * findViewHolderForAdapterPosition does not return null for a row that was off screen.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void mergesCheckedNotesAndTheTickedNoticeIsNotShownAgain() {
        startApp();
        NotesFragment notes = fragment(NotesFragment.class);
        View page = notes.getView();
        NotlarDbHelper db = new NotlarDbHelper(activity, "notes_db.db", null, 1);

        click(page, R.id.notes_notlar_birlestir_btn);
        View notice = dialogView(TamamDialogDoNotShowAgain.class);
        notice.findViewById(R.id.do_not_show_again_checkbox).performClick();
        click(notice, R.id.btnOkey);

        RecyclerView list = page.findViewById(R.id.notes_main_notes_rv);
        List<String> ids = new ArrayList<>();
        // Not every row offers a merge box, so rows are scanned until two visible boxes are
        // ticked; each id is taken from mainNotesList at the same index.
        for (int i = 0; ids.size() < 2; i++) {
            View box = row(list, i).findViewById(R.id.notes_checkbox_birlestir);
            if (box.getVisibility() == View.VISIBLE) {
                box.performClick();
                ids.add(notes.mainNotesList.get(i).split("&")[1]);
            }
        }
        idle();
        click(page, R.id.notes_notlar_birlestir_btn);

        B_DialogNewNoteEditNote editor = fragment(B_DialogNewNoteEditNote.class);
        String merged = ((EditText) editor.getView().findViewById(R.id.notes_new_note_main_edit_text)).getText().toString();
        List<String> lines = new ArrayList<>();
        for (String id : ids) {
            Cursor c = db.getSingleNoteDataFromDb(null, id);
            // Each source line is decoded with deControl and compared after its first '~'. A line
            // without one is compared whole, since indexOf returns -1 and the substring then
            // starts at 0.
            for (String line : F_Settings_Dlg_Ortak_Screen.deControl(c.getString(c.getColumnIndex("note_main_text"))).split("\n")) {
                lines.add(line.substring(line.indexOf('~') + 1));
            }
            c.close();
        }
        for (String line : lines) {
            assertTrue(line, merged.contains(line));
        }

        // Saved, and the sources deleted when the question is answered yes.
        click(editor.getView(), R.id.notes_new_notes_okey_btn);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        List<String> titles = new ArrayList<>();
        // Neither source id may remain among the stored notes.
        for (String row : db.getAllNotes(null)) {
            assertTrue(!ids.contains(row.split("&")[1]));
            Cursor c = db.getSingleNoteDataFromDb(null, row.split("&")[1]);
            titles.add(c.getString(c.getColumnIndex("note_title")));
            c.close();
        }
        // The merged note is saved under the app's merged-note name.
        assertTrue(titles.contains(activity.getString(R.string.notes_birlestirilmis_not_name)));

        click(page, R.id.notes_takvim_tum_notlar_btn);
        // The notice was ticked away, so the second merge session starts without it.
        click(page, R.id.notes_notlar_birlestir_btn);
        assertNull(fragment(TamamDialogDoNotShowAgain.class));
    }
}
