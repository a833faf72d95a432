/*
 * Checks the alarms page on the main pager against the alarm list file it reads and writes. It
 * covers listing, name search, the battery notice, the new-alarm kind chooser, and the weekday and
 * once dialogs with their checks and clamping. It also covers edit, copy, delete with its yes/no
 * prompt, and the on/off switch. Alarm lines are '~'-separated with the kind in field 1, the name
 * in field 2 and the on flag last. Assertions compare the saved lines directly, so the exact field
 * layout is part of what is tested.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_2_daily_alarm;

import android.app.AlarmManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.B_DialogDailyNewAlarmChoose;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.D_DialogDailyHergunAlarm;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.E_DialogDailyAnnivAlarm;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.F_DialogDailyGunasiriAlarm;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.G_DialogDailyBirkezAlarm;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.p_permissions.PermissionDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DailyAlarmFragmentTest extends AppTestBase {

    private static final String FILE = "DailyalarmlistNew.txt";
    /**
     * A weekday alarm line; "true" occurs only once in it, so replacing "true" with "false" flips
     * just the on flag.
     */
    private static final String WAKE = "1~hergunAlarm~Wake~27000000~1234567~bibip#Bibip~30000~10~300000~true";
    /**
     * Application context, used for the alarm file, string resources and system services.
     */
    private Context app;
    /**
     * The alarms page fragment, set by openAlarmsPage and read by the row and search helpers.
     */
    private DailyAlarmFragment page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void saveAlarms(String... lines) {
        GlobalSaveRead.saveFileToInternalStorageAsList(app, FILE, new ArrayList<>(Arrays.asList(lines)));
    }

    private List<String> savedAlarms() {
        // Returns an empty list when the file does not exist yet, so a test before the first save
        // still gets an empty list.
        return new File(app.getFilesDir(), FILE).exists()
                ? GlobalSaveRead.readFileFromInternalStorageToList(app, FILE) : new ArrayList<>();
    }

    /**
     * A once-alarm an hour ahead (3600000 ms), built fresh on each call so that its time is always
     * in the future.
     */
    private String dentist() {
        return "2~birkezAlarm~Dentist~" + (System.currentTimeMillis() + 3600000) + "~paramsYok~bibip#Bibip~30000~10~300000~true";
    }

    private void openAlarmsPage(boolean batteryOptimised) {
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // The shadow reports the app as exempt only when it is not battery optimised, which
        // decides whether the new-alarm button shows the notice.
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), !batteryOptimised);
        startApp();
        showPage(1);
        page = fragment(DailyAlarmFragment.class);
    }

    private View row(int i) {
        // Returns a child of the RecyclerView at position i.
        return ((RecyclerView) page.getView().findViewById(R.id.daily_alarm_rv)).getChildAt(i);
    }

    private List<String> shownNames() {
        RecyclerView rv = page.getView().findViewById(R.id.daily_alarm_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.daily_tv_alarm_adi)).getText().toString());
        }
        return names;
    }

    /**
     * Opens the kind chooser and taps the row at that index; the chooser must close before the
     * chosen kind's dialog view is returned.
     */
    private View chooseKind(int row, Class<? extends DialogFragment> kind) {
        click(page.getView(), R.id.daily_new_alm_btn_lyt);
        RecyclerView kinds = dialogView(B_DialogDailyNewAlarmChoose.class).findViewById(R.id.daily_new_alm_recycler_view);
        click(kinds.getChildAt(row), R.id.daily_new_alm_parent_layout);
        assertNull(fragment(B_DialogDailyNewAlarmChoose.class));
        return dialogView(kind);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }


    private void search(String text) {
        type(page.getView(), R.id.daily_alarm_search_edittext, text);
        // Idles so the page's filter has run before the rows are read.
        idle();
    }

    @Test
    public void listsAlarmsAndSearchesByName() {
        saveAlarms(WAKE, dentist());
        openAlarmsPage(false);
        assertEquals(Arrays.asList("Wake", "Dentist"), shownNames());
        search("dent");
        assertEquals(Arrays.asList("Dentist"), shownNames());
        search("");
        assertEquals(Arrays.asList("Wake", "Dentist"), shownNames());
    }

    @Test
    public void newAlarmButtonShowsBatteryNoticeWhileOptimised() {
        openAlarmsPage(true);
        click(page.getView(), R.id.daily_new_alm_btn_lyt);
        // While battery optimised, the new-alarm button shows the permission notice instead of the
        // kind chooser.
        assertNotNull(fragment(PermissionDialog.class));
        assertNull(fragment(B_DialogDailyNewAlarmChoose.class));
    }

    @Test
    public void chooserOpensEachKind() {
        openAlarmsPage(false);
        List<Class<? extends DialogFragment>> kinds = Arrays.asList(D_DialogDailyHergunAlarm.class,
                E_DialogDailyAnnivAlarm.class, F_DialogDailyGunasiriAlarm.class, G_DialogDailyBirkezAlarm.class);
        for (int i = 0; i < kinds.size(); i++) {
            View dialog = chooseKind(i, kinds.get(i));
            assertNotNull(kinds.get(i).getSimpleName(), dialog);
            click(dialog, R.id.alarm_sabah_cancel_btn);
            assertNull(fragment(kinds.get(i)));
        }
    }

    @Test
    public void weekdayAlarmChecksNameAndDaysClampsAndSaves() {
        openAlarmsPage(false);
        View d = chooseKind(0, D_DialogDailyHergunAlarm.class);
        // An empty name is checked first and refused with a toast.
        click(d, R.id.alarm_sabah_ok_btn);
        assertEquals(app.getString(R.string.daily_alarm_alarm_name_empty_text), toast());
        type(d, R.id.daily_hergun_alarm_name_edit_text, "Gym");
        // The test expects clicking these five weekday boxes to leave no day selected, so OK warns
        // and nothing is saved.
        for (int id : new int[]{R.id.daily_hergun_pazartesi_chkbox, R.id.daily_hergun_sali_chkbox,
                R.id.daily_hergun_carsamba_chkbox, R.id.daily_hergun_persembe_chkbox, R.id.daily_hergun_cuma_chkbox}) {
            click(d, id);
        }
        click(d, R.id.alarm_sabah_ok_btn);
        assertEquals(app.getString(R.string.daily_alarm_gun_no_selected_warn), toast());
        assertTrue(savedAlarms().isEmpty());
        click(d, R.id.daily_hergun_pazar_chkbox);
        // Values out of range are clamped on save: typing 400, 50 and 1 stores 100000, 20 and
        // 120000 in the duration, count and period fields.
        type(d, R.id.daily_hergun_alm_calma_suresi_text, "400");
        type(d, R.id.daily_hergun_alm_erteleme_kac_kez_text, "50");
        type(d, R.id.daily_hergun_alm_erteleme_period_text, "1");
        click(d, R.id.alarm_sabah_ok_btn);
        String[] saved = savedAlarms().get(0).split("~");
        assertEquals(Arrays.asList("hergunAlarm", "Gym"), Arrays.asList(saved[1], saved[2]));
        // With only the Sunday box ticked, the days field reads "1".
        assertEquals(Arrays.asList("1", "bibip#Bibip", "100000", "20", "120000", "true"),
                Arrays.asList(saved).subList(4, 10));
        assertNull(fragment(D_DialogDailyHergunAlarm.class));
        assertEquals(Arrays.asList("Gym"), shownNames());
    }

    @Test
    public void onceAlarmRefusesPastTime() {
        openAlarmsPage(false);
        View g = chooseKind(3, G_DialogDailyBirkezAlarm.class);
        type(g, R.id.daily_hergun_alarm_name_edit_text, "Late");
        click(g, R.id.alarm_sabah_ok_btn);
        // A once-alarm whose date was never set is refused with a toast, and the dialog stays
        // open.
        assertEquals(app.getString(R.string.daily_alarm_alarm_date_not_set_text), toast());
        assertTrue(savedAlarms().isEmpty());
        assertNotNull(fragment(G_DialogDailyBirkezAlarm.class));
    }

    @Test
    public void rowOpensEditAndCopyBtnOpensCopy() {
        saveAlarms(WAKE);
        openAlarmsPage(false);
        click(row(0), R.id.daily_alarm_rv_item_parent_lyt);
        View d = dialogView(D_DialogDailyHergunAlarm.class);
        assertEquals("Wake", ((TextView) d.findViewById(R.id.daily_hergun_alarm_name_edit_text)).getText().toString());
        type(d, R.id.daily_hergun_alarm_name_edit_text, "Rise");
        click(d, R.id.alarm_sabah_ok_btn);
        // Editing rewrites the same line in place, changing only the name.
        assertEquals(WAKE.replace("Wake", "Rise"), savedAlarms().get(0));

        click(row(0), R.id.daily_copy_btn);
        d = dialogView(D_DialogDailyHergunAlarm.class);
        // The copy dialog keeps the alarm's settings but starts with an empty name.
        assertEquals("", ((TextView) d.findViewById(R.id.daily_hergun_alarm_name_edit_text)).getText().toString());
        type(d, R.id.daily_hergun_alarm_name_edit_text, "Rise 2");
        click(d, R.id.alarm_sabah_ok_btn);
        assertEquals(Arrays.asList("Rise", "Rise 2"), shownNames());
        // Only the end is checked, since the copy's first field is its own and differs from the
        // original's.
        assertTrue(savedAlarms().get(1).endsWith("~hergunAlarm~Rise 2~27000000~1234567~bibip#Bibip~30000~10~300000~true"));
    }

    @Test
    public void deleteAskedThroughYesNoDialog() {
        String dentist = dentist();
        saveAlarms(dentist);
        openAlarmsPage(false);
        // Schedules the saved alarm so that the delete can be seen cancelling it.
        new B_SetDailyAlarms().setAllAlarms(app);
        click(row(0), R.id.daily_delete_btn);
        // Cancel in the prompt leaves the file as it was.
        click(dialogView(YesNoDialog.class), R.id.btnCancel);
        assertEquals(Arrays.asList(dentist), savedAlarms());
        click(row(0), R.id.daily_delete_btn);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        assertTrue(savedAlarms().isEmpty());
        assertTrue(shownNames().isEmpty());
        // Confirming removes the line and the row, and also cancels the scheduled alarm.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void switchTurnsAlarmOffAndOn() {
        saveAlarms(WAKE);
        openAlarmsPage(false);
        click(row(0), R.id.daily_switch_on_off);
        // The switch writes the on flag into the saved line each time it is toggled.
        assertEquals(WAKE.replace("true", "false"), savedAlarms().get(0));
        click(row(0), R.id.daily_switch_on_off);
        assertEquals(WAKE, savedAlarms().get(0));
    }

    @Test
    public void toggleOrDeleteWhileSearchingKeepsTheOtherAlarms() {
        String dentist = dentist();
        saveAlarms(WAKE, dentist);
        openAlarmsPage(false);
        search("dent");
        // While filtered, row 0 is Dentist; the change must land on Dentist's line in the full
        // file, not on the first line.
        click(row(0), R.id.daily_switch_on_off);
        assertEquals(Arrays.asList(WAKE, dentist.replace("true", "false")), savedAlarms());
        click(row(0), R.id.daily_delete_btn);
        click(dialogView(YesNoDialog.class), R.id.btnOkey);
        assertEquals(Arrays.asList(WAKE), savedAlarms());
        search("");
        // Clearing the search shows the full list again, now only the alarm that was not deleted.
        assertEquals(Arrays.asList("Wake"), shownNames());
    }
}
