/*
 * Checks the alarm sound chooser opened from a new every-day alarm. It covers the list built from
 * the bundled Bibip sound, system alarm sounds and user-picked files, the play preview, and that
 * the pick is saved with the alarm or in SoundFileList.txt. Two content providers answer the
 * queries: Media for the internal alarm sounds and Documents for a file chosen in the document
 * picker. setUp registers both, then walks from the daily alarm page to the sound row, so each
 * test starts with the chooser open over alarmDialog.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.B_DialogDailyNewAlarmChoose;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.D_DialogDailyHergunAlarm;
import velnodex.com.notegenda.b_main_fragments.fragment_2_daily_alarm.DailyAlarmFragment;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoundSelectionDlgFragmentTest extends AppTestBase {

    /**
     * Document 12 lives under the authority Documents is registered for, so queries on this URI
     * reach that provider.
     */
    private static final String PICKED = "content://com.android.providers.downloads.documents/document/12";

    /** MediaStore's audio table as RingtoneManager reads it: one alarm sound, "Ch~ime" (id 7). */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only a query on an internal URI whose selection mentions is_alarm gets a row; every
         * other query gets an empty cursor with the columns asked for. addRow needs exactly one
         * value per projection column, so the row fits a four-column projection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.toString().contains("internal") && selection.contains("is_alarm")) {
                // Id 7 makes the sound URI end in /7, as the saved alarm line expects. The tilde
                // in the title is expected to be gone from the shown and saved names.
                c.addRow(new Object[]{7, "Ch~ime", "Ch~ime", "chime"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The documents provider the picker answers from: document 12 is "Song~1.mp3". */
    public static class Documents extends Media {
        /**
         * Ignores the URI and projection and always answers with one display-name row, whatever
         * document is asked for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"Song~1.mp3"});
            return c;
        }
    }

    private Context app;
    private View alarmDialog;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Media.class, "media");
        Robolectric.setupContentProvider(Documents.class, "com.android.providers.downloads.documents");
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // Marks the app as exempt from battery optimisations in the shadow power manager before
        // the app starts.
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        startApp();
        // Page 1 is the daily alarm page. The first kind in the chooser opens
        // D_DialogDailyHergunAlarm, and its sound row opens the sound chooser.
        showPage(1);
        click(fragment(DailyAlarmFragment.class).getView(), R.id.daily_new_alm_btn_lyt);
        RecyclerView kinds = dialogView(B_DialogDailyNewAlarmChoose.class).findViewById(R.id.daily_new_alm_recycler_view);
        click(kinds.getChildAt(0), R.id.daily_new_alm_parent_layout);
        alarmDialog = dialogView(D_DialogDailyHergunAlarm.class);
        click(alarmDialog, R.id.daily_hergun_sound_parent_lyt);
    }

    /**
     * Looks the dialog up on every call, because reopen dismisses it and creates it again.
     */
    private RecyclerView sounds() {
        return dialogView(SoundSelectionDlgFragment.class).findViewById(R.id.sound_selection_recycler_view);
    }

    private List<String> shownSounds() {
        List<String> names = new ArrayList<>();
        // Reads only attached child rows. A name gets " [x]" when its delete icon is visible,
        // which marks user-added files.
        for (int i = 0; i < sounds().getChildCount(); i++) {
            View row = sounds().getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.sound_selc_text_view)).getText()
                    + (row.findViewById(R.id.sound_delete_img_vw).getVisibility() == View.VISIBLE ? " [x]" : ""));
        }
        return names;
    }

    private static int icon(View row) {
        // Returns the resource id the icon drawable was built from, to tell the play and stop
        // icons apart.
        return shadowOf(((ImageView) row.findViewById(R.id.sound_selc_img_vw)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsBibipAndSystemSoundsPreviewsAndTheChosenSoundIsSavedWithTheAlarm() {
        String bibip = Uri.fromFile(new File(app.getFilesDir(), "DefaultSounds/bibip.mp3")).toString();
        assertTrue(new File(app.getFilesDir(), "DefaultSounds/bibip.mp3").exists());
        // Registers a 1500 ms length for the Bibip file, so the shadow player can play it and
        // reach its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bibip), new ShadowMediaPlayer.MediaInfo(1500, 0));
        // The order is the picker row first, then Bibip, then the system sounds. Chime appears
        // with its tilde removed.
        assertEquals(Arrays.asList(app.getString(R.string.settings_alarmses_sdcard_text), "Bibip", "Chime"), shownSounds());

        // Clicking the icon starts a preview and shows the stop icon; once playing ends, the
        // listen icon is back.
        click(sounds().getChildAt(1), R.id.sound_selc_img_vw);
        assertEquals(R.drawable.soundstopblack, icon(sounds().getChildAt(1)));
        idle(2);
        assertEquals(R.drawable.soundlistenblack, icon(sounds().getChildAt(1)));

        // A click on the picker row's parent layout, beside its text, picks nothing and keeps the
        // dialog open with its three rows.
        click(sounds().getChildAt(0), R.id.sound_selc_parent_layout); // beside the picker row's text: no sound
        assertEquals(3, shownSounds().size());
        // Picking a sound closes the chooser and shows its name on the alarm dialog.
        click(sounds().getChildAt(2), R.id.sound_selc_parent_layout);
        assertNull(fragment(SoundSelectionDlgFragment.class));
        assertEquals("Chime", ((TextView) alarmDialog.findViewById(R.id.daily_hergun_selected_alarm_sound_tv)).getText().toString());
        ((EditText) alarmDialog.findViewById(R.id.daily_hergun_alarm_name_edit_text)).setText("Gym");
        click(alarmDialog, R.id.daily_hergun_pazar_chkbox);
        click(alarmDialog, R.id.alarm_sabah_ok_btn);
        String saved = GlobalSaveRead.readFileFromInternalStorageToList(app, "DailyalarmlistNew.txt").get(0);
        // Field 5 of the '~'-separated alarm line holds the sound as URI#name, where the URI is
        // the Media row's id under the internal audio table.
        assertEquals("content://media/internal/audio/media/7#Chime", saved.split("~")[5]);
    }

    @Test
    public void pickedFileIsListedAfterBibipKeptReadableAndRecordedUntilDeleted() {
        // Read permission is granted before the picker row's text is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(sounds().getChildAt(0), R.id.sound_selc_text_view);
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        assertEquals("audio/*", open.getType());
        // Answering with PICKED makes the chooser ask Documents for the file name. Song~1.mp3 is
        // shown and saved as Song1.mp3.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.parse(PICKED)));
        idle();
        assertEquals(Arrays.asList(app.getString(R.string.settings_alarmses_sdcard_text), "Bibip", "Song1.mp3 [x]", "Chime"),
                shownSounds());
        // The chooser takes a persisted permission on the picked URI, so the file stays readable
        // after this result.
        assertEquals(Uri.parse(PICKED), app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // The pick is stored as URI#name at index 2 of SoundFileList.txt, and reopen lists it
        // again from there.
        assertEquals(PICKED + "#Song1.mp3", GlobalSaveRead.readFileFromInternalStorageToList(app, "SoundFileList.txt").get(2));
        reopen();
        assertEquals(Arrays.asList(app.getString(R.string.settings_alarmses_sdcard_text), "Bibip", "Song1.mp3 [x]", "Chime"),
                shownSounds());

        // The delete icon removes the row at once and drops the line from the file, leaving three
        // lines, so the sound stays gone after reopen.
        click(sounds().getChildAt(2), R.id.sound_delete_img_vw);
        assertEquals(Arrays.asList(app.getString(R.string.settings_alarmses_sdcard_text), "Bibip", "Chime"), shownSounds());
        assertEquals(3, GlobalSaveRead.readFileFromInternalStorageToList(app, "SoundFileList.txt").size());
        reopen();
        assertEquals(Arrays.asList(app.getString(R.string.settings_alarmses_sdcard_text), "Bibip", "Chime"), shownSounds());
    }

    private void reopen() {
        // Calling dismiss and then idle lets the fragment go before the sound row opens a fresh
        // one.
        fragment(SoundSelectionDlgFragment.class).dismiss();
        idle();
        click(alarmDialog, R.id.daily_hergun_sound_parent_lyt);
    }
}
