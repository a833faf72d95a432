/*
 * Supplies the three pages of a FragmentPagerAdapter pager: notes at position 0, daily alarm at 1
 * and settings at 2. The three fragments are built once in the constructor, and the same instances
 * are returned on every request. Requesting position 0 also sends a local broadcast.
 */
package velnodex.com.notegenda.a_activities.main_activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import velnodex.com.notegenda.b_main_fragments.fragment_2_daily_alarm.DailyAlarmFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotesFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.A_SettingsFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    DailyAlarmFragment dailyAlarmFragment;
    NotesFragment notesFragment;
    A_SettingsFragment ASettingsFragment;
    /**
     * The behavior flag goes straight to FragmentPagerAdapter and sets how off-screen pages are
     * lifecycled.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        dailyAlarmFragment = new DailyAlarmFragment();
        notesFragment = new NotesFragment();
        ASettingsFragment = new A_SettingsFragment();
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                // Each request for position 0 sends an intent with action PAROLA_SCREEN_RETURN
                // through LocalBroadcastManager, using the context from
                // MainActivity.getMainActivity().
                Intent intent = new Intent(); intent.setAction("PAROLA_SCREEN_RETURN");
                LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).sendBroadcast(intent);
                return notesFragment;
            case 1:
                return dailyAlarmFragment;
            case 2:
                return ASettingsFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Keeps the pager's positions in 0 to 2, so the null default in getItem is reached only
        // for another index.
        return 3;
    }

}
