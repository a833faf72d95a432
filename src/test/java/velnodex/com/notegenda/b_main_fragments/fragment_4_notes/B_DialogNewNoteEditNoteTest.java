/*
 * Covers the main note editor in its plain and checklist forms: saving, reopening and editing a
 * note, picking a colour, and adding, ticking, dragging and deleting checklist items. Another test
 * turns a checklist back into plain text. Each test opens the editor from a new-note menu button,
 * works the dialog's views and saves with OK. It then checks the first row of the notes list, or
 * the stored row read back by stored. Checklist text is compared after deControl, as
 * state#index~text lines. page is set by newNote and read by firstNoteRow, and tick is
 * package-visible so other editor tests reuse it.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class B_DialogNewNoteEditNoteTest extends AppTestBase {

    private View page;

    /**
     * The plain and the task menu buttons both open this same dialog class; the button passed in
     * picks which one is pressed.
     */
    private View newNote(int menuButton) {
        startApp();
        page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, menuButton);
        return dialogView(B_DialogNewNoteEditNote.class);
    }

    private View firstNoteRow() {
        RecyclerView rv = page.findViewById(R.id.notes_main_notes_rv);
        return rv.getChildAt(0).findViewById(R.id.notes_tabs_parent_layout);
    }

    /**
     * Returns the type, the decoded main text and the colour name of the note with that title;
     * only the first match is read, so each test uses its own title.
     */
    private String[] stored(String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("notes_db.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select note_type, note_main_text, note_renk from table_notes where note_title = ?",
                     new String[]{title})) {
            c.moveToFirst();
            return new String[]{c.getString(0), F_Settings_Dlg_Ortak_Screen.deControl(c.getString(1)), c.getString(2)};
        }
    }

    @Test
    public void plainNoteIsSavedReopenedAndEdited() {
        View d = newNote(R.id.main_menu_sub_menu_plain_note_btn);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Shopping");
        ((EditText) d.findViewById(R.id.notes_new_note_main_edit_text)).setText("bread");
        click(d, R.id.notes_open_color_palet_btn);
        GridView palette = d.findViewById(R.id.notes_color_palet);
        // Picks palette child 4; idle lets the pick apply before OK, and the stored colour name is
        // checked after the save.
        palette.getChildAt(4).performClick();
        idle();
        click(d, R.id.notes_new_notes_okey_btn);
        assertNull(dialogView(B_DialogNewNoteEditNote.class));
        assertEquals("notes_sari", stored("Shopping")[2]);

        firstNoteRow().performClick();
        idle();
        View edit = dialogView(B_DialogNewNoteEditNote.class);
        EditText text = edit.findViewById(R.id.notes_new_note_main_edit_text);
        assertEquals("bread", text.getText().toString().trim());
        text.setText("bread and milk");
        click(edit, R.id.notes_new_notes_okey_btn);
        // After the second save, the first list row shows the edited text.
        assertEquals("bread and milk", ((TextView) firstNoteRow().findViewById(R.id.notes_tabs_main_text_view)).getText().toString().trim());
    }

    private static EditText item(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.notes_checked_notes_main_text_view);
    }

    /** Taps the item's text and types into it, as the user does. */
    private static void type(EditText item, String text) {
        // Click, then focus, then text mirrors a user's tap and typing; idle runs posted work so
        // the list has the text before the next step.
        item.performClick();
        item.requestFocus();
        item.setText(text);
        idle();
    }

    /** Touches the row's box and ticks it. */
    static void tick(RecyclerView list, int row) {
        CheckBox box = list.getChildAt(row).findViewById(R.id.notes_checked_notes_checkbox);
        // A touch-down reaches the box before the click, as with a finger; static so the
        // image-to-text tests can call it too.
        long t = android.os.SystemClock.uptimeMillis();
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.performClick();
        idle();
    }

    @Test
    public void checklistItemsAreAddedCheckedAndStoredAsMarkedLinesThenTurnedPlain() {
        View d = newNote(R.id.main_menu_sub_menu_task_note_btn);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Tasks");
        RecyclerView unchecked = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        // Each press of the add row puts a new empty item at the top, so after milk and eggs the
        // order is eggs, milk, and milk sits at row 1.
        click(d, R.id.new_rv_note_parent_lyt);
        type(item(unchecked, 0), "milk");
        click(d, R.id.new_rv_note_parent_lyt);
        type(item(unchecked, 0), "eggs");
        tick(unchecked, 1);
        click(d, R.id.notes_new_notes_okey_btn);
        // Each list numbers its items from 0, so the ticked milk is checked#0 after eggs as
        // unChecked#0.
        assertEquals("unChecked#0~eggs\nchecked#0~milk\n", stored("Tasks")[1]);

        firstNoteRow().performClick();
        idle();
        View edit = dialogView(B_DialogNewNoteEditNote.class);
        RecyclerView checked = edit.findViewById(R.id.notes_new_note_completed_note_rv);
        assertEquals("milk", item(checked, 0).getText().toString());
        // Turning the checklist back into a plain note asks for confirmation; the checked item
        // then follows the unchecked one as unChecked#1, and the type becomes normalEditText.
        click(edit, R.id.note_checked_note_btn_tv);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        click(edit, R.id.notes_new_notes_okey_btn);
        String[] plain = stored("Tasks");
        assertEquals("normalEditText", plain[0]);
        assertEquals("unChecked#0~eggs\nunChecked#1~milk\n", plain[1]);
    }

    @Test
    public void checklistItemsAreDraggedAndDeletedAndStoredInTheNewOrder() throws Exception {
        View d = newNote(R.id.main_menu_sub_menu_task_note_btn);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Jobs");
        RecyclerView unchecked = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        // Each item is added at the top, giving d, c, b, a.
        for (String job : new String[]{"a", "b", "c", "d"}) {
            click(d, R.id.new_rv_note_parent_lyt);
            type(item(unchecked, 0), job);
        }
        // Traced: moving row 0 to row 2 gives c, b, d, a; deleting row 1 removes b, leaving c, d,
        // a as asserted.
        CopyBagTest.drag(unchecked, 0, 2);
        View row = NotesMergeTest.row(unchecked, 1);
        row.findViewById(R.id.notes_checked_notes_main_text_view).performClick();
        row.findViewById(R.id.notes_checked_notes_delete_img_vw).performClick();
        idle();
        click(d, R.id.notes_new_notes_okey_btn);
        assertEquals("unChecked#0~c\nunChecked#1~d\nunChecked#2~a\n", stored("Jobs")[1]);
    }

    @Test
    public void enterInAChecklistAddsAnEmptyItemOnTop() {
        View d = newNote(R.id.main_menu_sub_menu_task_note_btn);
        RecyclerView unchecked = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        click(d, R.id.new_rv_note_parent_lyt);
        type(item(unchecked, 0), "milk");
        // Enter is sent to the dialog itself, not to the item; it inserts an empty item at row 0
        // and pushes milk down to row 1.
        fragment(B_DialogNewNoteEditNote.class).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("", item(unchecked, 0).getText().toString());
        assertEquals("milk", item(unchecked, 1).getText().toString());
    }

    @Test
    public void anEmptyItemCheckedUntypedLetsTheNextOneBeAdded() {
        View d = newNote(R.id.main_menu_sub_menu_task_note_btn);
        RecyclerView unchecked = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        click(d, R.id.new_rv_note_parent_lyt);
        // Ticking the new item before typing into it still lets the next add succeed, leaving one
        // item in the unchecked list.
        tick(unchecked, 0);
        click(d, R.id.new_rv_note_parent_lyt);
        assertEquals(1, unchecked.getAdapter().getItemCount());
    }

    @Test
    public void textTypedIntoANewTopItemStaysInThatItem() {
        View d = newNote(R.id.main_menu_sub_menu_task_note_btn);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("List");
        RecyclerView unchecked = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        click(d, R.id.new_rv_note_parent_lyt);
        // Traced: a; add gives "", a; typing b gives b, a; retyping a into row 1 leaves it in
        // place; add and c give c, b, a. The last text is set without a tap, yet still lands in
        // the top item.
        type(item(unchecked, 0), "a");
        click(d, R.id.new_rv_note_parent_lyt);
        type(item(unchecked, 0), "b");
        type(item(unchecked, 1), "a");
        click(d, R.id.new_rv_note_parent_lyt);
        item(unchecked, 0).setText("c");
        idle();
        click(d, R.id.notes_new_notes_okey_btn);
        assertEquals("unChecked#0~c\nunChecked#1~b\nunChecked#2~a\n", stored("List")[1]);
    }
}
