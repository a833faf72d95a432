/*
 * Tests the image-to-text note editor. Opening it hands off to an outside image-to-text app, and
 * the typed result is saved and reopened. Further tests cover rotation with unsaved text,
 * checklist items, and the store offer when the app is missing. openOcrNote fakes the app by
 * registering a launchable activity for its package with the package manager shadow, opens the
 * dialog from the new-note menu and dismisses the help dialog, whose OK starts that app. Results
 * are checked through the notes list or by querying notes_db.db directly in read-only mode.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class B_DialogNewNoteEditNoteOcrTest extends AppTestBase {

    /**
     * Package that is registered as installed, expected as the target of the launch intent, and
     * used as the id in the store link.
     */
    private static final String LENS = "com.google.ar.lens";

    /** Opens a new OCR note with the image-to-text app installed. */
    private View openOcrNote() {
        startApp();
        // Both the activity and a MAIN/LAUNCHER filter are added; without this registration no
        // editor opens, as withoutTheAppThePlayStoreIsOffered shows.
        ComponentName lens = new ComponentName(LENS, LENS + ".MainActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(lens);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(lens, launcher);

        View page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_ocr_note_btn);
        View d = dialogView(B_DialogNewNoteEditNoteOcr.class);
        assertNotNull(d);
        // The help dialog comes first; its OK starts the image-to-text app.
        click(dialogView(TamamDialogDoNotShowAgain.class), R.id.btnOkey);
        // getNextStartedActivity takes the recorded launch off the shadow's queue, so only the
        // app's intent is checked here.
        assertEquals(LENS, shadowOf(activity).getNextStartedActivity().getPackage());
        return d;
    }

    @Test
    public void withTheImageToTextAppTheOcrNoteLaunchesItSavesAndReopens() {
        View d = openOcrNote();
        View page = fragment(NotesFragment.class).getView();

        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Scanned");
        ((EditText) d.findViewById(R.id.notes_new_note_main_edit_text)).setText("text from the picture");
        // The palette opened and closed without a pick leaves the colour as it was.
        click(d, R.id.notes_open_color_palet_btn);
        // The open palette grid holds 9 colour choices.
        assertEquals(9, ((ViewGroup) d.findViewById(R.id.notes_color_palet)).getChildCount());
        click(d, R.id.notes_open_color_palet_btn);
        click(d, R.id.notes_new_notes_okey_btn);
        // After a titled save, the dialog is gone.
        assertNull(dialogView(B_DialogNewNoteEditNoteOcr.class));

        RecyclerView rv = page.findViewById(R.id.notes_main_notes_rv);
        View row = rv.getChildAt(0).findViewById(R.id.notes_tabs_parent_layout);
        assertEquals("Scanned", ((TextView) row.findViewById(R.id.notes_tabs_title_text_view)).getText().toString());
        row.performClick();
        idle();
        // A saved image-to-text note reopens in the plain note editor class, not the image-to-text
        // one.
        View reopened = dialogView(B_DialogNewNoteEditNote.class);
        assertEquals("text from the picture",
                ((EditText) reopened.findViewById(R.id.notes_new_note_main_edit_text)).getText().toString().trim());
        // The colour is stored by name, as the list and the colour sort read it.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("notes_db.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select note_renk from table_notes where note_title = ?", new String[]{"Scanned"})) {
            c.moveToFirst();
            assertEquals("notes_grey", c.getString(0));
        }
    }

    @Test
    public void rotatingWithTheNoteUnsavedStoresItInsteadOfCrashing() {
        View d = openOcrNote();
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Scanned");
        // recreate destroys the activity, so activity must point at the new instance before its
        // database path is read; one matching row shows the unsaved note was stored exactly once.
        controller.recreate();
        activity = controller.get();
        idle();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("notes_db.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select count(*) from table_notes where note_title = ?", new String[]{"Scanned"})) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void anEmptyItemDeletedOrCheckedUntypedLetsTheNextOneBeAdded() {
        View d = openOcrNote();
        // Switches the empty note to checklist mode.
        click(d, R.id.note_checked_note_btn_tv);
        RecyclerView items = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        click(d, R.id.new_rv_note_parent_lyt);
        View row = items.getChildAt(0);
        // The item's text is tapped before its delete icon, as a user would do.
        row.findViewById(R.id.notes_checked_notes_main_text_view).performClick();
        row.findViewById(R.id.notes_checked_notes_delete_img_vw).performClick();
        idle();
        click(d, R.id.new_rv_note_parent_lyt);
        // The add after the delete succeeds, leaving exactly one item.
        assertEquals(1, items.getAdapter().getItemCount());
        // Reuses the checklist test's tick helper; after ticking the untyped item, another add
        // still leaves one unchecked item.
        B_DialogNewNoteEditNoteTest.tick(items, 0);
        click(d, R.id.new_rv_note_parent_lyt);
        assertEquals(1, items.getAdapter().getItemCount());
    }

    @Test
    public void aScrollStartingOnAnotherItemLeavesTheTypingInTheFocusedItem() {
        View d = openOcrNote();
        ((EditText) d.findViewById(R.id.notes_new_note_title_edit_text)).setText("Shop");
        ((EditText) d.findViewById(R.id.notes_new_note_main_edit_text)).setText("milk\neggs\nbread");
        click(d, R.id.note_checked_note_btn_tv);
        RecyclerView items = d.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        EditText milk = items.getChildAt(0).findViewById(R.id.notes_checked_notes_main_text_view);
        milk.requestFocus();
        milk.setText("milk 2L");
        long t = SystemClock.uptimeMillis();
        // Only a touch-down lands on the bread item, as at the start of a scroll; no up follows,
        // and the next text change must still go to milk.
        items.getChildAt(2).findViewById(R.id.notes_checked_notes_main_text_view)
                .dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        milk.setText("milk 2L full fat");
        click(d, R.id.notes_new_notes_okey_btn);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("notes_db.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select note_main_text from table_notes where note_title = ?", new String[]{"Shop"})) {
            c.moveToFirst();
            // Each item is stored as its state, "#", its index and "~" before its text, one per
            // line, compared after deControl.
            assertEquals("unChecked#0~milk 2L full fat\nunChecked#1~eggs\nunChecked#2~bread\n",
                    F_Settings_Dlg_Ortak_Screen.deControl(c.getString(0)));
        }
    }

    @Test
    public void withoutTheAppThePlayStoreIsOffered() {
        startApp();
        View page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_ocr_note_btn);
        // Without the app no editor opens; a yes/no prompt appears instead, and its OK opens the
        // store page for the package.
        assertNull(dialogView(B_DialogNewNoteEditNoteOcr.class));
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        assertEquals(Uri.parse("market://details?id=" + LENS), shadowOf(activity).getNextStartedActivity().getData());
    }
}
