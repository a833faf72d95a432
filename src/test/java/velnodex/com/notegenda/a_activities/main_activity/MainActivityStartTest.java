/*
 * Starts MainActivity through AppTestBase and checks what a start does. This covers the
 * first-install work, top-bar and back navigation, and shared text or widget intents, both at
 * launch and sent to a running activity. It also checks the timed new-features and update dialogs
 * and the daily reset of note alarms. The controller and activity fields come from AppTestBase,
 * and restart() tears the activity down fully before starting a new one, so each restart runs the
 * start-up path again against the same preferences and databases.
 */
package velnodex.com.notegenda.a_activities.main_activity;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.io.File;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNote;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotesFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.c_dialog_fragments.SharedContentDialog;
import velnodex.com.notegenda.o_new_features.FeaturesDialogContainer;
import velnodex.com.notegenda.o_new_features.update_warning.UpdateDialogContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityStartTest extends AppTestBase {

    @Test
    public void firstInstallSavesDefaultsCopiesSoundSeedsNotesAndShowsNotesPage() {
        startApp();
        assertTrue(new File(activity.getFilesDir(), "DefaultSounds/bibip.mp3").length() > 0);
        // A first install stores 14 as the application version number in the default preferences.
        assertEquals(14, PreferenceManager.getDefaultSharedPreferences(activity).getInt("_applicationVersionNumber", 0));
        NotlarDbHelper notes = new NotlarDbHelper(activity, "notes_db.db", null, 1);
        assertFalse(notes.getAllNotes(null).isEmpty());
        // Page 0 of the main pager is the notes page.
        assertEquals(0, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void topBarButtonsSwitchPages() {
        startApp();
        click(activity.getWindow().getDecorView(), R.id.main_btn_bar_daily_alarm_btn);
        assertEquals(1, activity.mainViewPager.getCurrentItem());
        click(activity.getWindow().getDecorView(), R.id.main_btn_bar_settings_btn);
        assertEquals(2, activity.mainViewPager.getCurrentItem());
        click(activity.getWindow().getDecorView(), R.id.main_btn_bar_notes_btn);
        assertEquals(0, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void backOnceShowsToastBackTwiceFinishes() {
        startApp();
        // The first back press only warns with a toast, and the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.back_press_twice_click_warn), toast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedTextChoiceOneOpensNewChecklistNoteHoldingIt() {
        // A share intent at launch opens the shared-content dialog; its new-note choice opens a
        // checklist note whose first unchecked item holds the text.
        startApp(shareIntent("buy milk"), 0);
        click(dialogView(SharedContentDialog.class), R.id.btnNewNote);
        RecyclerView items = dialogView(B_DialogNewNoteEditNote.class).findViewById(R.id.notes_new_note_uncompleted_note_rv);
        TextView first = items.getChildAt(0).findViewById(R.id.notes_checked_notes_main_text_view);
        assertEquals("buy milk", first.getText().toString());
    }

    @Test
    public void textSharedIntoRunningAppKeptForNextNoteGoesIntoIt() {
        startApp();
        // Sends the share to the already running activity, which takes the newIntent path rather
        // than onCreate.
        controller.newIntent(shareIntent("call Ann"));
        idle();
        click(dialogView(SharedContentDialog.class), R.id.btnMevcutNote);
        // Choosing the existing-note option opens no note dialog; the text is held until the next
        // plain note is created.
        assertNull(fragment(B_DialogNewNoteEditNote.class));
        View notesPage = fragment(NotesFragment.class).getView();
        click(notesPage, R.id.notes_new_note);
        click(notesPage, R.id.main_menu_sub_menu_plain_note_btn);
        EditText text = dialogView(B_DialogNewNoteEditNote.class).findViewById(R.id.notes_new_note_main_edit_text);
        assertEquals("call Ann", text.getText().toString().trim());
    }

    @Test
    public void widgetOpenAlarmsOpensAlarmsPage() {
        startApp(launcherIntent().putExtra("widget_message", "WIDGETTEN_OPEN_ALARMS"), 0);
        assertEquals(1, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void widgetEditNoteIntoRunningAppOpensThatNote() {
        startApp();
        // Reads the title of the note with _id 1 so that the widget edit can be checked against
        // it.
        Cursor note = new NotlarDbHelper(activity, "notes_db.db", null, 1).getSingleNoteDataFromDb(null, "1");
        String title = note.getString(note.getColumnIndex("note_title"));
        note.close();
        // Starts from the alarms page so that the widget intent must switch the pager back to
        // notes.
        showPage(1);
        controller.newIntent(launcherIntent().putExtra("widget_message", "WIDGETTEN_EDIT_NOTE")
                .putExtra("_id", "1").putExtra("noteClickReferans", "edit_note"));
        idle();
        assertEquals(0, activity.mainViewPager.getCurrentItem());
        EditText titleText = dialogView(B_DialogNewNoteEditNote.class).findViewById(R.id.notes_new_note_title_edit_text);
        assertEquals(title, titleText.getText().toString());
    }

    @Test
    public void firstInstallShowsNewFeaturesAfterFourSecondsAndNoUpdateDialog() {
        startApp();
        idle(3);
        assertNull(fragment(FeaturesDialogContainer.class));
        // The new-features dialog appears only once the four-second delay has passed, not at the
        // three-second check.
        idle(4);
        assertNotNull(dialogView(FeaturesDialogContainer.class));
        click(dialogView(FeaturesDialogContainer.class), R.id.features_next_button_tv);
        assertEquals(1, ((ViewPager) dialogView(FeaturesDialogContainer.class).findViewById(R.id.features_main_viewpager)).getCurrentItem());
        // On a first install only the features dialog shows; the update dialog is not shown with
        // it.
        assertNull(fragment(UpdateDialogContainer.class));
    }

    @Test
    public void newFeaturesDialogKeepsItsPagesWhenTheActivityIsRecreated() {
        startApp(launcherIntent(), 7);
        click(dialogView(FeaturesDialogContainer.class), R.id.features_next_button_tv);
        // After recreation the dialog's second page must still show its own text, so the dialog
        // kept its pages through the restore.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(activity.getString(R.string.new_features_descrp_2),
                text(dialogView(FeaturesDialogContainer.class), R.id.feature_dlg_text_view_2));
    }

    @Test
    public void laterStartWithoutUpdateFlagShowsUpdateDialogOnce() {
        startApp(launcherIntent(), 7);
        // Removing the stored update flag makes the next start behave like a start after an
        // update.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("_updateWarningForVer14").commit();
        restart();
        assertNotNull(dialogView(UpdateDialogContainer.class));
        assertNull(fragment(FeaturesDialogContainer.class));
        restart();
        // The first update dialog stores the flag again, so a later start shows no dialog.
        assertNull(fragment(UpdateDialogContainer.class));
    }

    @Test
    public void startResetsNoteAlarmsOnlyWhenMoreThanADayHasPassed() {
        startApp(launcherIntent(), 7);
        long now = System.currentTimeMillis();
        // Gives note 1 an enabled alarm one hour ahead with note_alarm_tekrar set to '0', so a
        // reset has a note alarm to schedule.
        new NotlarDbHelper(activity, "notes_db.db", null, 1).getWritableDatabase().execSQL(
                "update table_notes set note_alarm_enabled = 'true', note_alarm_tekrar = '0', note_alarm_vakti = ? where _id = 1",
                new Object[]{String.valueOf(now + 3600000)});
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        long hourAgo = now - 3600000;
        prefs.edit().putLong("lastNotificationAlarmSetDay", hourAgo).commit();
        restart();
        // A last reset only an hour old is left untouched, so no reset ran.
        assertEquals(hourAgo, prefs.getLong("lastNotificationAlarmSetDay", 0));
        // Two days back (2 × 86400000 ms) is more than a day, so the next start resets the note
        // alarms and stores the current time.
        prefs.edit().putLong("lastNotificationAlarmSetDay", now - 2 * 86400000L).commit();
        restart();
        assertTrue(prefs.getLong("lastNotificationAlarmSetDay", 0) >= now);
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void intentWithoutActionOpensTheNotesPage() {
        // An explicit intent with no action and no extras must still open the notes page, both at
        // launch and as a new intent.
        Intent plain = new Intent().setClassName("velnodex.com.notegenda", MainActivity.class.getName());
        startApp(plain, 0);
        controller.newIntent(plain);
        idle();
        assertEquals(0, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void leavingBeforeTheStartDialogsShowsNoneAndKeepsThemForLater() {
        startApp();
        // Leaving before the delay runs out: the stopped activity shows no dialog, and the shown
        // flag stays false so the dialog can come on a later start.
        controller.pause().saveInstanceState(new Bundle()).stop();
        idle(7);
        assertNull(fragment(FeaturesDialogContainer.class));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("_featuresDlgDisplayed", false));
    }

    private void restart() {
        // Destroys the activity and idles so pending work finishes before the next start reads the
        // stored state.
        controller.pause().stop().destroy();
        idle();
        startApp(launcherIntent(), 7);
    }

    private static Intent shareIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setClassName("velnodex.com.notegenda", MainActivity.class.getName());
    }
}
