/*
 * Drives the settings screen through Robolectric and checks that each choice made in the shared
 * settings dialog reaches the place that uses it: the notes list font, the password stored in the
 * notes database, default preferences and outgoing intents. Most tests go through openSettingsRow,
 * which starts the app on the settings page when no activity exists yet, finds a row by its tag
 * and returns the view of the dialog that row opens. The other helpers then type into that view
 * and press its OK button.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_8_settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNote;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotesFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.H_Settings_Dlg_Yedekleme;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class F_Settings_Dlg_Ortak_ScreenTest extends AppTestBase {

    @Test
    public void fontSizeReachesNotesList() {
        View dialog = openSettingsRow("settings_main_list_font_size_title");
        ((Spinner) dialog.findViewById(R.id.notes_list_font_size_spinner)).setSelection(5);
        // Position 5 of the spinner is expected to give 17 sp. The size is read back from the
        // first note row after returning to page 0.
        idle(1);
        click(dialog, R.id.dlg_settings_ok_btn);
        showPage(0);
        idle(1);
        RecyclerView notes = fragment(NotesFragment.class).getView().findViewById(R.id.notes_main_notes_rv);
        TextView firstNote = notes.getChildAt(0).findViewById(R.id.notes_tabs_main_text_view);
        // getTextSize returns pixels, so dividing by scaledDensity gives sp; the 0.01 tolerance
        // absorbs float rounding.
        assertEquals(17f, firstNote.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void passwordSetThenChangedWithTheOldOneAndTheBackupPromptOpensTheFolderBackup() {
        View dialog = openSettingsRow("settings_main_sifre_title");
        // When no password is set yet, the old-password field is hidden, so enterPasswords gets
        // null for it.
        assertEquals(View.GONE, dialog.findViewById(R.id.ortak_sifre_eski_sifre_lyt).getVisibility());
        // Two different entries must be refused with a toast, and the dialog stays open for a
        // retry.
        enterPasswords(dialog, null, "abc", "abd");
        assertEquals(activity.getString(R.string.settings_main_sifre_warn_not_compatible_text), toast());
        enterPasswords(dialog, null, "abc", "abc");
        // Once both entries match, the dialog closes and the stored value is not the typed text;
        // deControl turns it back into that text.
        assertNull(fragment(F_Settings_Dlg_Ortak_Screen.class));
        String stored = storedPassword();
        assertNotEquals("abc", stored);
        assertEquals("abc", F_Settings_Dlg_Ortak_Screen.deControl(stored));

        // With a password stored, the old-password field shows and must match before a new
        // password is taken; a wrong one leaves the stored value as it was.
        dialog = openSettingsRow("settings_main_sifre_title");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ortak_sifre_eski_sifre_lyt).getVisibility());
        enterPasswords(dialog, "abd", "xyz", "xyz");
        assertEquals(activity.getString(R.string.settings_main_sifre_warn_eski_wrong_text), toast());
        assertEquals(stored, storedPassword());
        enterPasswords(dialog, "abc", "xyz", "xyz");
        assertEquals("xyz", F_Settings_Dlg_Ortak_Screen.deControl(storedPassword()));

        // After a change a TamamDialog follows. Its OK opens the backup dialog, which records that
        // it came from the password screen.
        click(dialogView(TamamDialog.class), R.id.btnOkey);
        H_Settings_Dlg_Yedekleme backup = fragment(H_Settings_Dlg_Yedekleme.class);
        assertNotNull(backup);
        assertEquals("parolaScreen", backup.comingScreenReferans);
    }

    @Test
    public void passwordFirstSetFromANoteEditorIsStoredEncryptedInThatNote() {
        startApp();
        // The note id is the second '&'-separated field of the first entry that getAllNotes
        // returns.
        NotlarDbHelper db = new NotlarDbHelper(activity, "notes_db.db", null, 1);
        String id = db.getAllNotes(null).get(0).split("&")[1];
        RecyclerView notes = fragment(NotesFragment.class).getView().findViewById(R.id.notes_main_notes_rv);
        click(notes.getChildAt(0), R.id.notes_tabs_parent_layout);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();
        // The lock button asks a yes/no question first. Its OK opens the password dialog, since no
        // password exists yet.
        click(editor, R.id.notes_new_note_lock_unlock);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        enterPasswords(dialogView(F_Settings_Dlg_Ortak_Screen.class), null, "2468", "2468");
        // Pressing lock again after the password is set, then saving, writes the note with its
        // lock. The note_parola column then holds enControl of the typed password, so enControl
        // must give the same output for the same input.
        click(editor, R.id.notes_new_note_lock_unlock);
        click(editor, R.id.notes_new_notes_okey_btn);
        Cursor c = db.getSingleNoteDataFromDb(null, id);
        assertEquals(F_Settings_Dlg_Ortak_Screen.enControl("2468"), c.getString(c.getColumnIndex("note_parola")));
        c.close();
    }

    @Test
    public void widgetLinesHelpPopupsSaveWarningAndAbout() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(startOnSettingsPage());
        View dialog = openSettingsRow("settings_main_widget_title");
        // The row-count field starts at 4. Typing 9 is refused at once, which clears the field and
        // shows a toast, while 2 is kept and saved under _widgetListRowSize.
        TextView lines = dialog.findViewById(R.id.notes_row_number_edittext);
        assertEquals("4", lines.getText().toString());
        lines.setText("9");
        assertEquals("", lines.getText().toString());
        assertEquals(activity.getString(R.string.settings_main_widget_not_rows_numb_warn), toast());
        lines.setText("2");
        click(dialog, R.id.dlg_settings_ok_btn);
        assertEquals(2, prefs.getInt("_widgetListRowSize", 0));

        dialog = openSettingsRow("settings_main_help_on_off_title");
        // Help popups start switched on; one click turns the switch off, and OK stores false.
        assertTrue(((Switch) dialog.findViewById(R.id.help_screen_switch_on_off)).isChecked());
        click(dialog, R.id.help_screen_switch_on_off);
        click(dialog, R.id.dlg_settings_ok_btn);
        assertFalse(prefs.getBoolean("_helpPopupsVisible", true));

        // The save-warning switch works the same way and is stored under _saveWarningVisible.
        dialog = openSettingsRow("save_warning_on_off_settings_title");
        click(dialog, R.id.save_warning_screen_switch_on_off);
        click(dialog, R.id.dlg_settings_ok_btn);
        assertFalse(prefs.getBoolean("_saveWarningVisible", true));

        dialog = openSettingsRow("settings_main_about_title");
        assertEquals("Version 4.4.5", ((TextView) dialog.findViewById(R.id.settings_hakkinda_vers_tv)).getText().toString());
    }

    @Test
    public void shareRateAndMailSendTheirIntents() {
        startOnSettingsPage();
        // The share, rate and mail rows each start an activity at once, without a dialog.
        // getNextStartedActivity takes these off the queue in click order, so the three checks
        // must stay in this order.
        ShadowActivity shadow = shadowOf(activity);
        openSettingsRow("settings_main_share_title");
        // Share and mail are wrapped in a chooser, so the intent to check is its EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=velnodex.com.notegenda"));
        openSettingsRow("settings_main_rate_title");
        // Rate opens the store page directly through a market URI, with no chooser.
        assertEquals("market://details?id=velnodex.com.notegenda", shadow.getNextStartedActivity().getDataString());
        openSettingsRow("settings_main_mail_title");
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.settings_main_mail_adresi_text), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    private android.app.Activity startOnSettingsPage() {
        // Launches through launcherIntent and shows page 2, where A_SettingsFragment lives. It
        // returns the activity so callers can reach its preferences.
        startApp(launcherIntent(), 10);
        showPage(2);
        return activity;
    }

    /** Clicks the settings row with the given tag, starting the app on the settings page if needed; returns the shared dialog's view. */
    private View openSettingsRow(String tag) {
        // The app is started only when no test has started it already, so a test that opened it
        // another way keeps its state.
        if (activity == null) {
            startOnSettingsPage();
        }
        RecyclerView rows = fragment(A_SettingsFragment.class).getView().findViewById(R.id.main_settings_rv);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // findViewWithTag sees only attached rows, so each position is scrolled into view and
            // laid out by idle(1) before the search. Without this, a row off screen would never be
            // found.
            rows.scrollToPosition(i);
            idle(1);
            View row = rows.findViewWithTag(tag);
            if (row != null) {
                row.performClick();
                idle();
                // idle() lets the dialog fragment attach before its view is fetched.
                return dialogView(F_Settings_Dlg_Ortak_Screen.class);
            }
        }
        // Reaching this point means no row carries the tag, and the test fails with that tag
        // named.
        throw new AssertionError("no settings row " + tag);
    }

    private static void enterPasswords(View dialog, String old, String first, String second) {
        // The old-password field is filled only when a value is given, which matches the first-set
        // case where that field is hidden.
        if (old != null) {
            ((TextView) dialog.findViewById(R.id.ortak_sifre_eski_edittext)).setText(old);
        }
        ((TextView) dialog.findViewById(R.id.ortak_sifre_first_edittext)).setText(first);
        ((TextView) dialog.findViewById(R.id.ortak_sifre_second_edittext)).setText(second);
        // All three fields are filled before OK, which reads them at that moment.
        click(dialog, R.id.dlg_settings_ok_btn);
    }

    private String storedPassword() {
        // Reads the current password back through the same notes database the app writes it to.
        return new NotlarDbHelper(activity, "notes_db.db", null, 1).getCurrentParolaFromDb(null);
    }

}
