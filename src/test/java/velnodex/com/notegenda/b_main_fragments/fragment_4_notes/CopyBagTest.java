/*
 * Exercises the note editor's copy bag from start to finish. Text placed on the system clipboard
 * makes the editor's popup appear, and its multi-copy item files the text into a bag kept as
 * multiCopy.txt in the app's files directory. The test then opens the bag panel, reorders and
 * deletes entries through its list, and pastes a ticked entry into the note body. After each step
 * it checks the stored file. The row and drag helpers are also used by other tests in this
 * package.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The copy bag inside the note editor: clipboard popup, the bag panel, and paste into the note. */
public class CopyBagTest extends AppTestBase {

    /**
     * The raw file is compared, not just the list, so the stored order and the line encoding are
     * both checked.
     */
    private String bagFile() throws Exception {
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), "multiCopy.txt").toPath()));
    }

    /** Copies a text, as a selection copied in the note does, and adds it to the bag from the popup. */
    private void copyIntoBag(View editor, String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
        // The popup is shown in response to the clipboard change, so queued work has to run before
        // its visibility is asserted.
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.notlar_popup_menu_frm_layout).getVisibility());
        click(editor, R.id.lnr_lyt_multi_copy);
    }

    /**
     * Delegates to NotesMergeTest.row, which forces a layout so that the holder at that position
     * exists even if it was off screen.
     */
    static View row(RecyclerView bag, int i) {
        return NotesMergeTest.row(bag, i);
    }

    public static String rowText(RecyclerView bag, int i) {
        return ((TextView) row(bag, i).findViewById(R.id.z_settings_meal_rv_item_meal_name_txview)).getText().toString();
    }

    /** Drags a row onto another through the list's ItemTouchHelper callback, as a long-press drag does. */
    public static void drag(RecyclerView list, int from, int to) throws ReflectiveOperationException {
        // ItemTouchHelper attaches itself to the list as its first item decoration. Its callback
        // is reached by reflection so that the app's own drag handling runs without synthetic
        // touch events.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(0));
        RecyclerView.ViewHolder moved = list.findViewHolderForAdapterPosition(from);
        // The three calls follow a real drag: pick up, one move onto the target row, then drop.
        // The idle after clearView lets any work it posts finish before the caller checks the
        // result.
        callback.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list, moved, list.findViewHolderForAdapterPosition(to));
        callback.clearView(list, moved);
        idle();
    }

    @Test
    public void copiedTextsGoIntoTheBagAreDraggedDeletedAndPastedIntoTheNote() throws Exception {
        startApp();
        View page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_plain_note_btn);
        View d = dialogView(B_DialogNewNoteEditNote.class);
        EditText body = d.findViewById(R.id.notes_new_note_main_edit_text);
        body.setText("hello");
        body.setSelection(5);

        copyIntoBag(d, "first");
        copyIntoBag(d, "two ~\nlines");
        copyIntoBag(d, "third");
        // Entries are stored newest first, one per CRLF-ended line, and a newline inside an entry
        // is written as '#'; "two ~\nlines" becomes "two ~#lines".
        assertEquals("third\r\ntwo ~#lines\r\nfirst\r\n", bagFile());

        click(d, R.id.notes_copy_bag_btn);
        RecyclerView bag = d.findViewById(R.id.multi_copy_recycler_view);
        // The panel list shows the same newest-first order and turns '#' back into a newline.
        assertEquals("two ~\nlines", rowText(bag, 1));

        // Dragging row 0 onto row 1 swaps the two newest entries, and the new order is written to
        // the file.
        drag(bag, 0, 1);
        assertEquals("two ~#lines\r\nthird\r\nfirst\r\n", bagFile());

        // After the swap, row 2 holds "first". Deleting it asks for confirmation before the file
        // changes.
        row(bag, 2).findViewById(R.id.z_multi_copy_rv_item_delete_imgvw).performClick();
        idle();
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        assertEquals("two ~#lines\r\nthird\r\n", bagFile());

        // The delete-after-paste box starts checked, which is why the pasted entry leaves the bag
        // below.
        assertTrue(((CheckBox) d.findViewById(R.id.multi_copy_delete_or_not_chkbox)).isChecked());
        row(bag, 0).findViewById(R.id.z_settings_meal_rv_item_mealler_checkBox).performClick();
        click(d, R.id.multi_copy_paste_btn);
        // With the cursor at the end of "hello", the ticked entry is inserted on its own line,
        // ended by a newline, with its inner newline restored and the '~' kept.
        assertEquals("hello\ntwo ~\nlines\n", body.getText().toString());
        assertEquals("third\r\n", bagFile());
        // Pasting also closes the bag panel.
        assertEquals(View.GONE, d.findViewById(R.id.notes_multi_copy_parent_layout).getVisibility());
    }
}
