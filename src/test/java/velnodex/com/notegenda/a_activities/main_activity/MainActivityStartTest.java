package velnodex.com.notegenda.a_activities.main_activity;

import android.preference.PreferenceManager;

import org.junit.Test;

import java.io.File;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityStartTest extends AppTestBase {

    @Test
    public void firstInstallSavesDefaultsCopiesSoundSeedsNotesAndShowsNotesPage() {
        startApp();
        assertTrue(new File(activity.getFilesDir(), "DefaultSounds/bibip.mp3").length() > 0);
        assertEquals(14, PreferenceManager.getDefaultSharedPreferences(activity).getInt("_applicationVersionNumber", 0));
        NotlarDbHelper notes = new NotlarDbHelper(activity, "notes_db.db", null, 1);
        assertFalse(notes.getAllNotes(null).isEmpty());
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
    public void backTwiceFinishes() {
        startApp();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
