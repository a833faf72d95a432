/*
 * Checks the settings backup dialog against the FileChooser activity. One test picks a backup
 * folder in the real chooser, returns the result to the main activity, and restores a deleted note
 * from the database copy placed in that folder. The other feeds the dialog a chosen folder that no
 * longer exists and checks that backing up into it shows no toast. Both tests reach the backup
 * dialog by setting a notes password, changing it, and accepting the prompt that follows.
 */
package velnodex.com.notegenda.a_activities.file_chooser;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.A_SettingsFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.H_Settings_Dlg_Yedekleme;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FileChooserTest extends AppTestBase {

    @Test
    public void chosenBackupFolderComesBackAndRestoresTheNotesFromIt() throws Exception {
        startApp(launcherIntent(), 10);
        showPage(2);
        NotlarDbHelper notes = new NotlarDbHelper(activity, "notes_db.db", null, 1);
        // A backup folder on external storage, created before the chooser opens so that it appears
        // in the chooser's list.
        File folder = new File(Environment.getExternalStorageDirectory(), "NoteAgendaBackup 01 01 2026 10 00");
        folder.mkdirs();
        // Accepting the prompt after the password change leaves the backup dialog open for the
        // steps below.
        changePasswordAndAcceptTheBackupPrompt();
        List<String> before = notes.getAllNotes(null);
        // Copies the current notes database into the folder, so the folder holds the state
        // captured in before.
        Files.copy(activity.getDatabasePath("notes_db.db").toPath(), new File(folder, "notes_db.db").toPath());
        // Each note row is an '&'-separated string whose second field is the id that deleteFromDb
        // takes.
        notes.deleteFromDb(null, before.get(0).split("&")[1]);

        View backup = dialogView(H_Settings_Dlg_Yedekleme.class);
        click(backup, R.id.yedekleme_select_file_btn_tv);
        ShadowActivity shadow = shadowOf(activity);
        // The select-file button starts the chooser for a result; its intent is kept so the result
        // can be matched to it.
        Intent toChooser = shadow.getNextStartedActivityForResult().intent;
        // Granted before the chooser is built, so that it can list external storage.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, toChooser).setup().get();
        View chooserView = chooser.getWindow().getDecorView();
        // Chooser rows are tagged with their full path, so the folder's row is found by that tag.
        chooserView.findViewWithTag(folder.getPath()).performClick();
        idle();
        click(chooserView, R.id.fchooser_button_exit);
        // Passes the chooser's result code and intent back to the main activity, as the system
        // would on return.
        shadow.receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        // The dialog shows the chosen path followed by the selected-folder label.
        assertEquals(folder.getPath() + " " + activity.getString(R.string.yedekleme_selected_folder_text),
                ((TextView) backup.findViewById(R.id.yedekten_al_path_tv)).getText().toString());

        click(backup, R.id.yedekleme_yedekten_al_btn_tv);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        // Restoring from the folder brings back the deleted note, so the list equals the snapshot.
        assertEquals(before, notes.getAllNotes(null));
    }

    @Test
    public void backupIntoAChosenFolderThatIsGoneShowsNoCompleted() {
        startApp(launcherIntent(), 10);
        showPage(2);
        changePasswordAndAcceptTheBackupPrompt();
        View backup = dialogView(H_Settings_Dlg_Yedekleme.class);
        click(backup, R.id.yedekleme_select_folder_btn_tv);
        ShadowActivity shadow = shadowOf(activity);
        // the chooser answers a folder on the device's storage that has since been removed
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, FileChooser.CODE_RESULT,
                new Intent().putExtra("fchooser_referans", "folder").putExtra("path", "/storage/emulated/0/Gone"));
        idle();
        // Counts the toasts shown so far, so that only toasts from the backup tap would change the
        // number.
        int toasts = ShadowToast.shownToastCount();
        click(backup, R.id.yedekleme_yedekle_btn_tv);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Sets a notes password, changes it with the old one and answers OK to the backup prompt that follows. */
    private void changePasswordAndAcceptTheBackupPrompt() {
        enterPasswords(null, "abc");
        enterPasswords("abc", "xyz");
        click(dialogView(TamamDialog.class), R.id.btnOkey);
    }

    /**
     * Opens the password dialog from the settings row tagged settings_main_sifre_title and fills
     * both new-password fields; the old-password field is filled only when old is not null, as
     * when a password already exists.
     */
    private void enterPasswords(String old, String password) {
        RecyclerView rows = fragment(A_SettingsFragment.class).getView().findViewById(R.id.main_settings_rv);
        rows.findViewWithTag("settings_main_sifre_title").performClick();
        idle();
        View dialog = dialogView(F_Settings_Dlg_Ortak_Screen.class);
        if (old != null) {
            ((TextView) dialog.findViewById(R.id.ortak_sifre_eski_edittext)).setText(old);
        }
        ((TextView) dialog.findViewById(R.id.ortak_sifre_first_edittext)).setText(password);
        ((TextView) dialog.findViewById(R.id.ortak_sifre_second_edittext)).setText(password);
        click(dialog, R.id.dlg_settings_ok_btn);
    }
}
