/*
 * Drives the alarm-ringing screen end to end under Robolectric. A once-alarm is written to the
 * alarm list, scheduled through B_SetDailyAlarms, fired as AlarmManager would, and the job it
 * queues is run so that it starts A_DailyAlarmActivity. The tests then act on the screen's sliders
 * with synthetic touch drags. They read the screen's private player to check which sound is
 * playing, stopped or released as snooze rounds pass. The media and Choreographer shadows are set
 * before ring(), because the screen starts its sound and slider animations while it is being
 * created.
 */
package velnodex.com.notegenda.a_activities.daily_alarm_activity;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.r_background_service.RecordingJobScheduler;
import velnodex.com.notegenda.s_settings.SettingsParameters;
import velnodex.com.notegenda.z_custom_views.SliderDikey;
import velnodex.com.notegenda.z_custom_views.SliderYatay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = RecordingJobScheduler.class)
public class A_DailyAlarmActivityTest extends AppTestBase {

    /**
     * The application context, used to read and write the alarm list, settings and system
     * services.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets the recorded jobs so that the single job ring() expects comes only from this
        // test's alarm.
        RecordingJobScheduler.clear();
    }

    /** With the app closed (its first-install settings saved), arms a once-alarm, fires it as AlarmManager would and opens the screen MainJobService starts. */
    private A_DailyAlarmActivity ring() throws Exception {
        return ring("30000~2~120000");
    }

    /** As ring(), with the line's ring duration, snooze count and snooze period ("30000~2~120000"). */
    private A_DailyAlarmActivity ring(String durationCountPeriod) throws Exception {
        // Settings are saved before the alarm is set so that scheduling and ringing read
        // first-install values.
        new SettingsParameters().saveAllSettings(app);
        // The alarm time is the current time plus 3600000 ms (one hour), so setAllAlarms sees a
        // future time and schedules it; the last field is the line's on flag.
        GlobalSaveRead.saveFileToInternalStorageAsList(app, "DailyalarmlistNew.txt", new ArrayList<>(Arrays.asList(
                "77~birkezAlarm~Dentist~" + (System.currentTimeMillis() + 3600000) + "~paramsYok~bibip#Bibip~" + durationCountPeriod + "~true")));
        new B_SetDailyAlarms().setAllAlarms(app);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Only alarms with no repeat interval are fired, which here is the once-alarm just
            // set.
            if (a.getIntervalMs() == 0) {
                a.operation.send();
            }
        }
        // Lets the broadcast sent above run; the single job it queues is counted and run, and
        // runWork returns how many jobs it ran.
        idle();
        assertEquals(1, RecordingJobScheduler.runWork());
        // The activity started by the job carries the intent the screen is built from, so its
        // extras reach onCreate.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(A_DailyAlarmActivity.class.getName(), started.getComponent().getClassName());
        // Not made visible: the slider's endlessly restarted animation would keep the looper busy forever.
        ActivityController<A_DailyAlarmActivity> ringing = Robolectric.buildActivity(A_DailyAlarmActivity.class, started)
                .create().start().postCreate(null).resume();
        return ringing.get();
    }

    /**
     * Sends a down, a move and an up gesture to the view, each offset by dx and dy from the point
     * (10, 10) inside it, 50 ms apart.
     */
    private static void drag(View handle, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void alarmBroadcastOpensRingingScreenWithNameAndDismissSliderClosesIt() throws Exception {
        A_DailyAlarmActivity screen = ring();
        assertEquals("Dentist", ((TextView) screen.findViewById(R.id.daily_alarm_act_title_tv)).getText().toString());
        assertFalse(screen.isFinishing());
        SliderYatay close = screen.findViewById(R.id.daily_alarm_act_close_slider);
        // 5000 px is far past the slider's width, so the handle reaches the end that dismisses the
        // screen.
        drag(close.sliderLayoutYatay, 5000, 0);
        assertTrue(screen.isFinishing());
    }

    /** The player the ringing screen is sounding, or null. */
    private static MediaPlayer sounding(A_DailyAlarmActivity screen) {
        // Reads the screen's private field "mp" by reflection; a player that exists but is not
        // playing counts as silent.
        MediaPlayer mp = ReflectionHelpers.getField(screen, "mp");
        return mp != null && shadowOf(mp).isReallyPlaying() ? mp : null;
    }

    @Test
    public void snoozeSliderSilencesTheAlarmWhichRingsAgainEachSnoozePeriodUpToTheSnoozeCount() throws Exception {
        // The default sound sits under the app's files directory in DefaultSounds.
        String bibip = Uri.fromFile(new File(app.getFilesDir(), "DefaultSounds/bibip.mp3")).toString();
        // Registers a 60000 ms length for that data source so the shadow player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bibip), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Frames only as the clock moves: the sliders' endless animations would otherwise keep the looper busy at one instant.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        A_DailyAlarmActivity screen = ring();
        // Advances the clock a little so that the first round's sound starts.
        idle(1);
        MediaPlayer first = sounding(screen);
        SliderDikey snooze = screen.findViewById(R.id.daily_alarm_act_ertele_slider);
        drag(snooze.getChildAt(1), 0, 5000); // its top section, the part the user drags down
        // END is the shadow state after release, so snoozing releases the player rather than only
        // pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertNull(sounding(screen));
        // While snoozed the wake lock stays held, keeping the device awake until the next round.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(screen.isFinishing());
        // the line's snooze period is 120000 ms, its snooze count 2
        idle(121);
        // A new round builds a fresh player, so the check needs a playing player that is not the
        // first one.
        assertTrue(sounding(screen) != null && sounding(screen) != first);
        assertFalse(screen.isFinishing());
        idle(121);
        // After the second snooze period, with the snooze count of 2 used up, the screen finishes
        // itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSoundStillPlayingWhenARoundEndsIsStoppedBeforeTheNextRoundAndWhenTheScreenCloses() throws Exception {
        String bibip = Uri.fromFile(new File(app.getFilesDir(), "DefaultSounds/bibip.mp3")).toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bibip), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        // rings as long as the snooze period, so each round's sound is still playing when the round ends
        A_DailyAlarmActivity screen = ring("120000~2~120000");
        idle(1);
        MediaPlayer first = sounding(screen);
        idle(121);
        MediaPlayer second = sounding(screen);
        // The first round's player was released when the next round began, even though its ring
        // time had not run out.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second != null && second != first);
        idle(121);
        assertTrue(screen.isFinishing());
        // Finishing the screen also releases the player of the last round.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }
}
