/*
 * Robolectric tests for the reminder and alarm path, run end to end. Notes are written straight
 * into the notes database and armed with C_SetNotesAlarms.setAllAlarms. Each test then fires an
 * alarm from ShadowAlarmManager and calls idle() so the receiver runs and enqueues its work.
 * RecordingJobScheduler.runWork then hands that work to MainJobService. Results are checked as
 * posted notifications, as alarms left in the shadow, or as the note dialog opened from a
 * notification tap. Each test must call startAndSeed first, because it sets ctx and alarms.
 */
package velnodex.com.notegenda.r_background_service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNote;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.r_background_service.receivers.B_SetAllAlarmsAfterBootReceiver;
import velnodex.com.notegenda.r_background_service.receivers.D_DailyAlarmsReceiver;
import velnodex.com.notegenda.r_background_service.receivers.F_NotesReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The parts the system starts: a note's reminder and the alarms set again after boot, run through MainJobService. */
@Config(shadows = RecordingJobScheduler.class)
public class MainJobServiceTest extends AppTestBase {

    /**
     * One day in milliseconds (24 * 60 * 60 * 1000), used as the repeat interval and as the
     * expected forward step of a repeating reminder.
     */
    private static final long DAY = 86400000L;

    /**
     * Set only by startAndSeed, so both fields are null until a test calls it.
     */
    private Context ctx;
    private AlarmManager alarms;

    @Before
    public void clearWork() {
        // The recorded work list is static and outlives a test, so it is emptied here; otherwise
        // work enqueued in one test would run in the next.
        RecordingJobScheduler.clear();
    }

    private void startAndSeed() {
        startApp();
        idle(6);
        // The application context, not the activity, is kept so it stays usable after closeApp in
        // the boot test.
        ctx = activity.getApplicationContext();
        alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    }

    /** Saves a note with a reminder as the note dialog does: the reminder time is also the note's date. */
    private void saveReminderNote(String title, String text, long at, String repeat, String locked, String archived) {
        // The same time string fills every date and reminder column passed below, so the reminder
        // time and the note's date are equal.
        String when = String.valueOf(at);
        // Only a locked note gets a password, the enControl form of "1234"; others get an empty
        // string.
        String parola = locked.equals("true") ? F_Settings_Dlg_Ortak_Screen.enControl("1234") : "";
        new NotlarDbHelper(ctx, "notes_db.db", null, 1).insertToDb(null, when, "0000", when, title, "", "", locked,
                "notes_grey", when, "notification", repeat, when, archived, parola, "", "false", "true", "normalEditText",
                F_Settings_Dlg_Ortak_Screen.enControl(text));
    }

    /**
     * Returns the first scheduled alarm whose saved intent targets the receiver class and carries
     * the action; at of 0 matches any trigger time, so alarmFor(F_NotesReceiver.class, midnight
     * action, 0) finds the midnight alarm without knowing its time. Gives null when nothing
     * matches.
     */
    private ScheduledAlarm alarmFor(Class<?> receiver, String action, long at) {
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (receiver.getName().equals(i.getComponent().getClassName()) && action.equals(i.getAction())
                    && (at == 0 || a.getTriggerAtMs() == at)) {
                return a;
            }
        }
        return null;
    }

    /** Fires the note's reminder and gives the view of the notification it posts. */
    private View fireReminder(long at) {
        ScheduledAlarm alarm = alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER", at);
        assertNotNull(alarm);
        // Firing only sends the broadcast; idle() lets the receiver run, and runWork then runs
        // what it enqueued in MainJobService, in that order.
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        RecordingJobScheduler.runWork();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist, so an extra or missing post fails here.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("channel_1", n.getChannelId());
        assertEquals(R.drawable.notenotification_icon, n.getSmallIcon().getResId());
        assertEquals(R.layout.custom_notes_notification_large_layout, n.bigContentView.getLayoutId());
        // Applying the big RemoteViews into a FrameLayout inflates real views whose text can be
        // read and whose click intents can be fired.
        return n.bigContentView.apply(ctx, new FrameLayout(ctx));
    }

    @Test
    public void reminderPostsNoteNotificationAndItsTapOpensTheNote() {
        startAndSeed();
        // One hour ahead, so setAllAlarms sees a future one-off reminder and arms it at exactly
        // at.
        long at = System.currentTimeMillis() + 3600000L;
        saveReminderNote("Dentist", "Bring the card", at, "0", "false", "");
        new C_SetNotesAlarms().setAllAlarms(ctx);

        View notification = fireReminder(at);
        assertEquals("Dentist", text(notification, R.id.notf_title_tv));
        assertEquals("Bring the card", text(notification, R.id.notf_note_tv));

        // Tapping the expanded layout must both clear the notification and start an activity whose
        // intent, passed to controller.newIntent, opens the note in B_DialogNewNoteEditNote.
        notification.findViewById(R.id.notf_expanded_parent_lyt).performClick();
        idle();
        assertEquals(0, shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        controller.newIntent(open);
        idle();
        assertEquals("Dentist", text(dialogView(B_DialogNewNoteEditNote.class), R.id.notes_new_note_title_edit_text));
    }

    @Test
    public void lockedNoteReminderMasksItsText() {
        startAndSeed();
        long at = System.currentTimeMillis() + 3600000L;
        saveReminderNote("Bank", "PIN 9876", at, "0", "true", "");
        new C_SetNotesAlarms().setAllAlarms(ctx);

        View notification = fireReminder(at);
        assertEquals("Bank", text(notification, R.id.notf_title_tv));
        // A locked note's text is replaced by a fixed run of x characters and the mask layout is
        // shown.
        assertEquals("xxxxxxxxx", text(notification, R.id.notf_note_tv));
        assertEquals(View.VISIBLE, notification.findViewById(R.id.notes_notf_mask_lyt).getVisibility());
    }

    @Test
    public void pastRepeatingReminderMovesForwardAndArchivedOneStaysUnarmed() {
        startAndSeed();
        // With past = now - 1h and a daily repeat, the expected trigger is past + DAY, that is now
        // + 23h.
        long past = System.currentTimeMillis() - 3600000L;
        long future = System.currentTimeMillis() + 3600000L;
        saveReminderNote("Daily walk", "Park", past, String.valueOf(DAY), "false", "");
        // Archived note with a future time: no alarm at that time may be armed.
        saveReminderNote("Old", "Gone", future, "0", "false", "archived");
        new C_SetNotesAlarms().setAllAlarms(ctx);

        assertNotNull(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER", past + DAY));
        assertNull(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER", future));
    }

    @Test
    public void weeklyReminderSeveralWeeksBehindIsArmedAtItsNextTime() {
        startAndSeed();
        // nextAt is now + 1h; the saved start is three calendar weeks before it, so three weekly
        // steps of 7 * DAY lead back to nextAt.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, 1);
        long nextAt = next.getTimeInMillis();
        next.add(Calendar.WEEK_OF_YEAR, -3);
        saveReminderNote("Gym", "Legs", next.getTimeInMillis(), String.valueOf(7 * DAY), "false", "");
        new C_SetNotesAlarms().setAllAlarms(ctx);

        assertNotNull(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER", nextAt));
    }

    @Test
    public void midnightRunCancelsTheReminderOfANoteDeletedSinceTheLastRun() {
        startAndSeed();
        long at = System.currentTimeMillis() + 3600000L;
        saveReminderNote("Dentist", "Bring the card", at, "0", "false", "");
        new C_SetNotesAlarms().setAllAlarms(ctx);
        NotlarDbHelper notes = new NotlarDbHelper(ctx, "notes_db.db", null, 1);
        // Each entry's second "&"-separated field is passed to deleteFromDb; deleting this way
        // leaves the armed alarm in place, so only the midnight run can remove it.
        for (String reminder : notes.getNotesAlarmsForAlarmSet(null)) {
            notes.deleteFromDb(null, reminder.split("&")[1]);
        }

        // The midnight alarm is matched with 0 because its trigger time is not known to the test.
        shadowOf(alarms).fireAlarm(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER", 0));
        idle();
        RecordingJobScheduler.runWork();
        // After the midnight work runs, the deleted note's reminder alarm must no longer be
        // scheduled.
        assertNull(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER", at));
    }

    @Test
    public void bootSetsMidnightAndNoteAlarmsAgain() {
        startAndSeed();
        long at = System.currentTimeMillis() + 3600000L;
        saveReminderNote("Dentist", "Bring the card", at, "0", "false", "");
        // a once-only daily alarm, saved as its dialog saves it (ten fields joined by "~")
        GlobalSaveRead.saveFileToInternalStorageAsList(ctx, "DailyalarmlistNew.txt", new ArrayList<>(Collections.singletonList(
                "77~birkezAlarm~Meeting~" + at + "~0~bibip.mp3#bibip~1~0~5~true")));
        closeApp();
        controller = null;
        // Dropping every scheduled alarm means any alarm found below was set by the boot path
        // alone.
        ShadowAlarmManager.reset();
        alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        // The boot receiver's work is expected to schedule one SET_ALL_ALARMS_AFTER_BOOT alarm,
        // which is then fired to set the others.
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        RecordingJobScheduler.runWork();
        ScheduledAlarm afterBoot = alarmFor(B_SetAllAlarmsAfterBootReceiver.class, "velnodex.com.notegenda.SET_ALL_ALARMS_AFTER_BOOT", 0);
        assertNotNull(afterBoot);
        shadowOf(alarms).fireAlarm(afterBoot);
        idle();
        RecordingJobScheduler.runWork();

        // Four alarms must come back: the once-only daily alarm at at, both midnight alarms (time
        // unchecked), and the note reminder at at.
        assertNotNull(alarmFor(D_DailyAlarmsReceiver.class, "velnodex.com.notegenda.LAUNCH_CONFIGURED_DAILY_ALARM_ON_TIME_RECEIVER", at));
        assertNotNull(alarmFor(D_DailyAlarmsReceiver.class, "velnodex.com.notegenda.SET_DAILY_ALARMS_FOR_NEXT_DAY_AT_MIDNIGHT_RECEIVER", 0));
        assertNotNull(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER", 0));
        assertNotNull(alarmFor(F_NotesReceiver.class, "velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER", at));
    }
}
