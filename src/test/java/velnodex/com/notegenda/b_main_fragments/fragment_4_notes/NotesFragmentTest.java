/*
 * Runs the notes page against the notes seeded at start-up: five notes and the four categories
 * Home, Calculations, Notes and Lists. Each action is checked both on screen and by reading the
 * two databases directly. The helpers find rows of the notes list and the category tabs, tap views
 * and let queued work run, open and close the side panel with a simulated touch, answer dialogs
 * and run read-only SQL. Each test calls openNotesPage first, because that sets the page field the
 * other helpers read.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.ArchiveDialog;
import velnodex.com.notegenda.c_dialog_fragments.InputDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delete/archive, categories and favourites, run from the notes page over the seeded samples. */
public class NotesFragmentTest extends AppTestBase {

    /**
     * Root view of the notes fragment, set by openNotesPage; each test fills it again after
     * starting the app.
     */
    private View page;

    private void openNotesPage() {
        startApp();
        page = fragment(NotesFragment.class).getView();
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so index 0 is the topmost
     * visible row; the tests only use rows near the top.
     */
    private View row(int i) {
        return ((RecyclerView) page.findViewById(R.id.notes_main_notes_rv)).getChildAt(i);
    }

    private String rowTitle(int i) {
        return ((TextView) row(i).findViewById(R.id.notes_tabs_title_text_view)).getText().toString();
    }

    /**
     * The click runs at once, but the list refresh it causes may be posted, hence the idle after
     * each tap.
     */
    private void tapRow(int i, int id) {
        row(i).findViewById(id).performClick();
        idle();
    }

    private RecyclerView tabs() {
        return page.findViewById(R.id.notes_tabs_rv);
    }

    private void tapTab(int i, int id) {
        tabs().getChildAt(i).findViewById(id).performClick();
        idle();
    }

    /**
     * The title carries the current view's name and its note count. For example, it ends in "(4)"
     * after one of the five notes is archived.
     */
    private String title() {
        return ((TextView) page.findViewById(R.id.mubr_frg_title_tv)).getText().toString();
    }

    /** A short tap on the side panel's handle, as SidebarButton reads it. */
    private void tapHandle() {
        // A DOWN and an UP with the same timestamp and no movement reach the handle as a short
        // tap; the point (1, 1) lies inside the view.
        View handle = page.findViewById(R.id.notes_sidebarHandleButton);
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Reads the width that the panel's layout params were set to: above zero while the panel is
     * open, zero when it is closed.
     */
    private int panelWidth() {
        return page.findViewById(R.id.notes_tabs_layout).getLayoutParams().width;
    }

    private void answer(Class<? extends androidx.fragment.app.DialogFragment> type, int button) {
        click(dialogView(type), button);
    }

    private void typeInput(String text) {
        View d = dialogView(InputDialog.class);
        ((EditText) d.findViewById(R.id.yes_no_dialog_edittext)).setText(text);
        click(d, R.id.btnOkey);
    }

    /**
     * Opens the database file read-only, apart from the app's helpers, and collects column 0 of
     * each row. Try-with-resources closes the cursor and the database before returning, so no
     * handle stays open into the next query.
     */
    private List<String> query(String db, String sql, String... args) {
        List<String> rows = new ArrayList<>();
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(activity.getDatabasePath(db).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0));
            }
        }
        return rows;
    }

    /**
     * The caller's clause is spliced in before the ordering, so an empty string lists every note,
     * and results come back in id order.
     */
    private List<String> notes(String sql, String... args) {
        return query("notes_db.db", "select note_title from table_notes " + sql + " order by _id", args);
    }

    /**
     * Ordering by the stored order number and then by id makes the list follow the tab order,
     * whether tabs were dragged or appended.
     */
    private List<String> categories() {
        return query("notes_kategori_db.db", "select note_kategori_name from table_notes order by note_kategori_order_number, _id");
    }

    private String str(int id) {
        return activity.getString(id);
    }

    @Test
    public void noteIsArchivedFromItsRowThenRestoredFromTheArchiveView() {
        openNotesPage();
        // Row 0 is whichever note sorts first, so its title is captured before archiving and
        // compared afterwards.
        String first = rowTitle(0);
        tapRow(0, R.id.notes_tabs_delete_img_vw);
        answer(ArchiveDialog.class, R.id.btnCancel); // "Archive"
        assertEquals(List.of(first), notes("where note_archived = 'archived'"));
        // Archiving takes the note out of the main list, so the five seeded notes become four.
        assertEquals(str(R.string.notes_show_all_notes_text) + " (4)", title());
        assertFalse(rowTitle(0).equals(first));

        tapHandle();
        // With the panel open, this entry switches the list to the archived notes.
        click(page, R.id.notes_show_all_notes_lyt);
        assertEquals(str(R.string.notes_show_archived_notes_text) + " (1)", title());
        // In the archive view, tapping the row body, not the delete icon, brings up the choice
        // dialog for that note.
        tapRow(0, R.id.notes_tabs_parent_layout);
        answer(ArchiveDialog.class, R.id.btnCancel); // "Restore"
        assertEquals(List.of(), notes("where note_archived = 'archived'"));
        // Restored notes come back with an empty archive marker, so all five are plain notes
        // again.
        assertEquals(5, notes("where note_archived = ''").size());
    }

    @Test
    public void deleteAsksTwiceFromTheListAndOnceMoreFromTheArchive() {
        openNotesPage();
        String first = rowTitle(0);
        // The delete choice needs a second confirmation before the note is removed.
        tapRow(0, R.id.notes_tabs_delete_img_vw);
        answer(ArchiveDialog.class, R.id.btnOkey); // "Delete"
        answer(YesNoDialog.class, R.id.btnOkey);
        assertEquals(4, notes("").size());
        assertEquals(str(R.string.notes_show_all_notes_text) + " (4)", title());
        assertFalse(notes("").contains(first));

        String second = rowTitle(0);
        tapRow(0, R.id.notes_tabs_delete_img_vw);
        // The second note is archived first, so the archive view holds only it when opened.
        answer(ArchiveDialog.class, R.id.btnCancel);
        tapHandle();
        click(page, R.id.notes_show_all_notes_lyt);
        tapRow(0, R.id.notes_tabs_parent_layout);
        // Deleting from the archive asks the same two questions as deleting from the list.
        answer(ArchiveDialog.class, R.id.btnOkey);
        answer(YesNoDialog.class, R.id.btnOkey);
        assertEquals(3, notes("").size());
        assertFalse(notes("").contains(second));
    }

    @Test
    public void categoryDialogOpenWhenTheActivityIsRecreatedCanStillBeCancelled() {
        openNotesPage();
        tapHandle();
        click(page, R.id.notes_yeni_kategori_ekle_lyt);
        // The activity is rebuilt while the category name dialog is open. The field must be
        // reassigned because the controller now holds a new instance, and the restored dialog's
        // cancel button must still close it without adding a category.
        controller.recreate();
        activity = controller.get();
        idle();
        answer(InputDialog.class, R.id.btnCancel);
        assertEquals(4, categories().size());
    }

    @Test
    public void categoryIsAddedRenamedAndFiltersTheListFromTheSidePanel() {
        openNotesPage();
        tapHandle();
        assertTrue(panelWidth() > 0);
        click(page, R.id.notes_yeni_kategori_ekle_lyt);
        ((EditText) dialogView(InputDialog.class).findViewById(R.id.yes_no_dialog_edittext)).setText("Trips");
        typeInput(""); // an erased name adds no category
        click(page, R.id.notes_yeni_kategori_ekle_lyt);
        typeInput("Work");
        // A new category goes to the end of the tab order.
        assertEquals(List.of("Home", "Calculations", "Notes", "Lists", "Work"), categories());
        click(page, R.id.notes_yeni_kategori_ekle_lyt);
        typeInput("WORK"); // a name taken in another case is refused and the dialog stays
        assertNotNull(dialogView(InputDialog.class));
        answer(InputDialog.class, R.id.btnCancel);
        assertEquals(5, categories().size());

        // Tab 1 is Calculations. Renaming it also rewrites the category name stored on its two
        // notes.
        tapTab(1, R.id.notes_tabs_rename_img_vw);
        typeInput("Sums");
        assertEquals("Sums", categories().get(1));
        assertEquals(List.of("Calculation Note", "Notes Overview"), notes("where note_kategori_name = 'Sums'"));

        tapTab(1, R.id.notes_tabs_parent_layout);
        // A category view puts the count before the name, unlike the other views, and choosing a
        // tab closes the panel.
        assertEquals("(2) Sums", title());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.notes_main_notes_rv)).getAdapter().getItemCount());
        assertEquals(0, panelWidth());

        // The first tap opens the panel and the second closes it again, ending at zero width.
        tapHandle();
        tapHandle();
        assertEquals(0, panelWidth());
    }

    @Test
    public void categoryDeleteRemovesItsNotesOrArchivesThemAndARestoreBringsTheCategoryBack() {
        openNotesPage();
        tapHandle();
        // Deleting a category with the delete choice and a confirmation removes its notes as well.
        tapTab(0, R.id.notes_tabs_delete_img_vw); // Home
        answer(ArchiveDialog.class, R.id.btnOkey); // "Delete"
        answer(YesNoDialog.class, R.id.btnOkey);
        assertEquals(List.of(), notes("where note_kategori_name = 'Home'"));

        // With Home gone, tab 0 is Calculations. Archiving it drops the category and marks both of
        // its notes archived.
        tapTab(0, R.id.notes_tabs_delete_img_vw); // Calculations
        answer(ArchiveDialog.class, R.id.btnCancel); // "Archive"
        assertEquals(List.of("Notes", "Lists"), categories());
        assertEquals(List.of("Calculation Note", "Notes Overview"), notes("where note_archived = 'archived'"));

        // The panel is still open here, so this switches straight to the archive view.
        click(page, R.id.notes_show_all_notes_lyt);
        tapRow(0, R.id.notes_tabs_parent_layout);
        answer(ArchiveDialog.class, R.id.btnCancel); // "Restore"
        // Restoring one note of an archived category brings the category back, while its other
        // note stays archived.
        assertTrue(categories().contains("Calculations"));
        assertEquals(List.of("Notes Overview"), notes("where note_archived = 'archived'"));
    }

    @Test
    public void draggedTabOrderIsSavedAndTheChosenCategoryStaysForTheNextNote() {
        openNotesPage();
        tapHandle();
        // Choosing Home closes the panel, so it is opened again before the drag.
        tapTab(0, R.id.notes_tabs_parent_layout); // Home
        tapHandle();
        // The tab list's ItemTouchHelper is its first item decoration. Its callback is driven
        // directly, as CopyBagTest.drag does: pick up position 1, move it onto position 2, then
        // drop.
        ItemTouchHelper helper = (ItemTouchHelper) tabs().getItemDecorationAt(0);
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder calculations = tabs().findViewHolderForAdapterPosition(1);
        drag.onSelectedChanged(calculations, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(tabs(), calculations, tabs().findViewHolderForAdapterPosition(2));
        drag.clearView(tabs(), calculations);
        idle();
        // The drop saves new order numbers, so Calculations now sits after Notes.
        assertEquals(List.of("Home", "Notes", "Calculations", "Lists"), categories());

        click(page, R.id.notes_takvim_tum_notlar_btn); // all notes drawn; Home stays the chosen category
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_plain_note_btn);
        View d = dialogView(B_DialogNewNoteEditNote.class);
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Chores");
        ((EditText) d.findViewById(R.id.notes_new_note_main_edit_text)).setText("sweep");
        click(d, R.id.notes_new_notes_okey_btn);
        // The new note takes the category chosen earlier, even though the list was switched to all
        // notes.
        assertEquals(List.of("Task Notes Sample", "Chores"), notes("where note_kategori_name = 'Home'"));
    }

    @Test
    public void starToggleOnARowAndTheFavouritesListShowsOnlyStarredNotes() {
        openNotesPage();
        // Three of the seeded notes start out starred, listed here in id order.
        assertEquals(List.of("Notes Overview", "Agenda and Notification Functions", "Task Notes Sample"),
                notes("where note_favorites = 'true'"));
        String first = rowTitle(0);
        tapRow(0, R.id.notes_favorites_img_vw);
        // The star icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.favorite_button_active,
                shadowOf(((ImageView) row(0).findViewById(R.id.notes_favorites_img_vw)).getDrawable()).getCreatedFromResId());
        assertTrue(notes("where note_favorites = 'true'").contains(first));

        click(page, R.id.notes_favorileri_getir_btn);
        // The favourites view now counts four, with the newly starred note at the top.
        assertEquals(str(R.string.notes_show_favorites_text) + " (4)", title());
        assertEquals(first, rowTitle(0));
        // Unstarring inside the favourites view removes the row at once, and the count drops back
        // to three.
        tapRow(0, R.id.notes_favorites_img_vw);
        assertEquals(str(R.string.notes_show_favorites_text) + " (3)", title());
        assertEquals("Notes Overview", rowTitle(0));
        assertEquals(3, notes("where note_favorites = 'true'").size());
    }
}
