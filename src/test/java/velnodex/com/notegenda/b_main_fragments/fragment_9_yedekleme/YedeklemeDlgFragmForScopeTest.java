/*
 * Runs the backup dialog end to end: a backup is written through a document picker, a note is
 * deleted, and the backup is restored from that file. The tests also cover the refusals for a
 * foreign zip, a cancelled pick and the restart prompt. The dialog starts the system picker for a
 * result, and answerPicker hands a file URI back through ShadowActivity, so each button click that
 * reaches the picker must be followed by exactly one answerPicker. The YedeklemeKapatAc preference
 * decides whether a backup click goes to the picker or asks for a restart, and openBackupDialog
 * sets it to true first.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotesFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.A_SettingsFragment;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class YedeklemeDlgFragmForScopeTest extends AppTestBase {

    @Test
    public void backupThenDeleteANoteThenRestoreGivesTheNoteBack() throws Exception {
        NotlarDbHelper notes = startOnSettingsPage();
        List<String> before = notes.getAllNotes(null);
        // The target lives in the cache dir so the zip can be opened afterwards with
        // java.util.zip.
        File backup = new File(activity.getCacheDir(), "backup.ntg");

        View dialog = openBackupDialog();
        // a target that can't be written (its folder is missing) shows no "completed"
        click(dialog, R.id.yedekleme_yedekle_btn_tv);
        int toasts = ShadowToast.shownToastCount();
        answerPicker(Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK, new File(activity.getCacheDir(), "gone/backup.ntg"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The flag is set again before the second click, so that click goes straight to the picker
        // rather than to the restart prompt checked in backupAsksForARestartFirst.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("YedeklemeKapatAc", true).commit();
        click(dialog, R.id.yedekleme_yedekle_btn_tv);
        answerPicker(Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK, backup);
        assertEquals(activity.getString(R.string.yedekleme_completed_warn), toast());
        // A backup zip holds both the notes database and the category database.
        try (ZipFile zip = new ZipFile(backup)) {
            assertNotNull(zip.getEntry("notes_db.db"));
            assertNotNull(zip.getEntry("notes_kategori_db.db"));
        }
        // The note is deleted directly through the helper. Closing the dialog lets the notes page
        // redraw its title, whose count drops by one.
        notes.deleteFromDb(null, before.get(0).split("&")[1]);
        closeBackupDialog();
        assertEquals("All notes (" + (before.size() - 1) + ")", notesTitle());

        // Restoring brings back exactly the list of notes seen before the backup, and the title
        // counts all of them again.
        restore(backup);
        assertEquals(activity.getString(R.string.yedekleme_restore_completed_warn), toast());
        assertEquals(before, notes.getAllNotes(null));
        closeBackupDialog();
        assertEquals("All notes (" + before.size() + ")", notesTitle());
    }

    @Test
    public void aZipWithoutTheDatabasesOrNoFileIsRefused() throws Exception {
        NotlarDbHelper notes = startOnSettingsPage();
        List<String> before = notes.getAllNotes(null);
        File foreign = new File(activity.getCacheDir(), "foreign.zip");
        // This zip has the right entry name but content that is not a database. The restore must
        // refuse it and leave the notes untouched.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(foreign))) {
            zip.putNextEntry(new ZipEntry("notes_db.db"));
            zip.write("not a database".getBytes());
            zip.closeEntry();
        }
        restore(foreign);
        assertEquals(activity.getString(R.string.yedekleme_wrong_zip_file_warn), toast());
        assertEquals(before, notes.getAllNotes(null));

        // The dialog is still open after the refusal, so its restore button is clicked again. A
        // cancelled pick then gives the not-completed toast.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("YedeklemeKapatAc", true).commit();
        click(dialogView(YedeklemeDlgFragmForScope.class), R.id.yedekleme_yedekten_al_btn_tv);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.yedekleme_restore_not_completed_warn), toast());
    }

    @Test
    public void backupAsksForARestartFirst() {
        startOnSettingsPage();
        View dialog = openBackupDialog();
        // With the flag false, a backup click asks for a restart instead of starting the picker.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("YedeklemeKapatAc", false).commit();
        click(dialog, R.id.yedekleme_yedekle_btn_tv);
        View prompt = dialogView(YesNoDialog.class);
        assertEquals(activity.getString(R.string.yedekleme_method_under_ten_close_warn),
                ((TextView) prompt.findViewById(R.id.yes_no_dialog_title_tv)).getText().toString());
        click(prompt, R.id.btnCancel);
        // Cancelling starts no picker and leaves the flag false.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("YedeklemeKapatAc", true));
    }

    private NotlarDbHelper startOnSettingsPage() {
        startApp(launcherIntent(), 10);
        showPage(2);
        // Returns a helper on the same notes database the app uses, so tests can read and delete
        // notes directly.
        return new NotlarDbHelper(activity, "notes_db.db", null, 1);
    }

    /** Opens the backup dialog from its settings row, as after the restart its prompt asks for. */
    private View openBackupDialog() {
        // The flag is set before the click, so the dialog opens the way it would after the
        // restart.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("YedeklemeKapatAc", true).commit();
        RecyclerView rows = fragment(A_SettingsFragment.class).getView().findViewById(R.id.main_settings_rv);
        rows.findViewWithTag("settings_main_yedekleme_title").performClick();
        idle();
        return dialogView(YedeklemeDlgFragmForScope.class);
    }

    private void restore(File file) {
        // Restore asks for confirmation first; OK then starts the open-document picker.
        click(openBackupDialog(), R.id.yedekleme_yedekten_al_btn_tv);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_OK, file);
    }

    /** Answers the system file picker the dialog started with the given file. */
    private void answerPicker(String action, int resultCode, File file) {
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivityForResult consumes the picker request, so the next call sees the
        // next request. The action check shows which button started this one.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(action, picker.getAction());
        // A null file sends no data intent, like a picker that returns nothing.
        shadow.receiveResult(picker, resultCode, file == null ? null : new Intent().setData(Uri.fromFile(file)));
        // idle() lets the dialog handle the result and show its toast before the caller checks it.
        idle();
    }

    private void closeBackupDialog() {
        // A back press on the dialog closes it the way a user would.
        fragment(YedeklemeDlgFragmForScope.class).getDialog().onBackPressed();
        idle();
    }

    private String notesTitle() {
        return ((TextView) fragment(NotesFragment.class).getView().findViewById(R.id.mubr_frg_title_tv)).getText().toString();
    }

}
