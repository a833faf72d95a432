/*
 * Drives a home-screen notes widget. It shows today's date, binds a scrolling list to
 * WidgetNotesWidgetService and wires the buttons to open MainActivity with a "widget_message"
 * extra. onUpdate builds the full view set and its click intents. onEnabled starts a one-minute
 * exact alarm that broadcasts MAIN_ACTION, and each MAIN_ACTION or REFRESH_ACTION broadcast
 * cancels and re-arms that alarm, then refreshes the date and list. onDeleted ends the chain once
 * no instance remains. Taps on list rows come back as CLICK_REFERANS broadcasts, which onReceive
 * forwards to MainActivity as edit requests.
 */
package velnodex.com.notegenda.w_widgets;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;

public class WidgetNotes extends AppWidgetProvider {

    /**
     * Action set on the list's pending-intent template; onReceive matches it to open the tapped
     * note.
     */
    public static String CLICK_REFERANS = "praktikal_notegenda_widget_listview_click";
    /**
     * Created afresh on each REFRESH_ACTION broadcast and used only there, to look up the list's
     * scroll position.
     */
    private NotlarDbHelper notlarDbHelper;
    private SQLiteDatabase myDatabase;

    /**
     * Request code shared by setWidgetUpdateAlarm and removeWidgetUpdateAlarm; it must match in
     * both, together with MAIN_ACTION, so that cancelling finds the armed alarm.
     */
    int widget_1 = 8828043;
    private String MAIN_ACTION = "praktikal_notegenda_widget_notes";
    /**
     * Broadcast when the widget body or the open-app button is tapped; it reloads the list and
     * rescrolls it.
     */
    private String REFRESH_ACTION = "praktikal_notegenda_refresh_widget_notes";

    /**
     * Incremented on every onUpdate and onReceive and used only in log output.
     */
    int say = 0;

    @Override
    public void onEnabled(Context context) {
        try {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.w_widget_notes);
            gununTarihiniAt(context, views);

            // Arms the first alarm one minute ahead; the empty catch still lets super.onEnabled
            // run if anything here throws.
            setWidgetUpdateAlarm(context, 60000);
        } catch (Exception e) {
        }
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        say++;
        Log.w("ÇIKTI", "Update geldi: ");

        // One RemoteViews is shared by every loop below, so each updateAppWidget call pushes all
        // settings made so far, and later loops add to what earlier ones set.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.w_widget_notes);
        gununTarihiniAt(context, views);
        Intent intent_update = new Intent(context, getClass());
        intent_update.setAction(REFRESH_ACTION);
        // The body and the open-app button share this single REFRESH_ACTION PendingIntent, request
        // code 40.
        PendingIntent pendingIntentUpdate = PendingIntent.getBroadcast(context, 40, intent_update, PendingIntent.FLAG_UPDATE_CURRENT);

        // Gives each widget's click template its own request code (121, 122, ...). PendingIntent
        // matching ignores extras, so without this the templates for different widget ids would
        // replace each other.
        int a = 120;
        for (int appWidgetId : appWidgetIds) {
            a++;

            views.setOnClickPendingIntent(R.id.widget_parent, pendingIntentUpdate); // tıklayınca güncellenmesi için
            appWidgetManager.updateAppWidget(appWidgetId, views);

            views.setOnClickPendingIntent(R.id.widget_open_app_btn, pendingIntentUpdate); // open app tıklayınca güncellenmesi için
            appWidgetManager.updateAppWidget(appWidgetId, views);

            Intent adapter = new Intent(context, WidgetNotesWidgetService.class);
            adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Stores the intent's own URI as its data so that intents for different widget ids
            // differ under Intent.filterEquals, which ignores extras; the system can then keep a
            // separate list adapter per widget.
            adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.widget_notes_listview, adapter);

            Intent clickIntent = new Intent(context, WidgetNotes.class);
            clickIntent.setAction(CLICK_REFERANS);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);


            PendingIntent clickPendingItent = PendingIntent.getBroadcast(context, a, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Each row only needs a fill-in intent; the system merges it into this template when
            // the row is tapped.
            views.setPendingIntentTemplate(R.id.widget_notes_listview, clickPendingItent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }


        Intent newCalcNoteIntent = new Intent(context, MainActivity.class);
        newCalcNoteIntent.putExtra("widget_message", "WIDGETTEN_OPEN_NEW_CALC_NOTE");
        newCalcNoteIntent.putExtra("noteClickReferans", "new_note");
        // Request code 42 keeps this apart from the other MainActivity PendingIntents (43 to 45),
        // which target the same component and differ only in extras.
        PendingIntent newCalcNotePendingIntent = PendingIntent.getActivity(context, 42, newCalcNoteIntent, 0);

        ComponentName ourWidget_new_calc_note = new ComponentName(context, WidgetNotes.class);
        AppWidgetManager appWidgetNewCalc_Note = AppWidgetManager.getInstance(context);
        // Updating through the ComponentName pushes the current views to every instance of this
        // provider, not just those in appWidgetIds.
        appWidgetNewCalc_Note.updateAppWidget(ourWidget_new_calc_note, views);


        for (int widgetId : appWidgetIds) {
            // The open-kuran button is bound to the new-calc-note intent built above.
            views.setOnClickPendingIntent(R.id.widget_open_kuran_btn, newCalcNotePendingIntent);
            appWidgetManager.updateAppWidget(widgetId, views);
        }


        Intent alarmsIntent = new Intent(context, MainActivity.class);
        alarmsIntent.putExtra("widget_message", "WIDGETTEN_OPEN_ALARMS");
        PendingIntent alarmsPendingIntent = PendingIntent.getActivity(context, 43, alarmsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        ComponentName ourWidget_alarms = new ComponentName(context, WidgetNotes.class);
        AppWidgetManager appWidgetManagerAlarms = AppWidgetManager.getInstance(context);
        appWidgetManagerAlarms.updateAppWidget(ourWidget_alarms, views);


        for (int widgetId : appWidgetIds) {
            views.setOnClickPendingIntent(R.id.widget_open_alarms_btn, alarmsPendingIntent);
            appWidgetManager.updateAppWidget(widgetId, views);
        }


        Intent notesIntent = new Intent(context, MainActivity.class);
        notesIntent.putExtra("widget_message", "WIDGETTEN_OPEN_NOTES");
        PendingIntent notesPendingIntent = PendingIntent.getActivity(context, 44, notesIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        ComponentName ourWidget_notes = new ComponentName(context, WidgetNotes.class);
        AppWidgetManager appWidgetManagerNotes = AppWidgetManager.getInstance(context);
        appWidgetManagerNotes.updateAppWidget(ourWidget_notes, views);


        for (int widgetId : appWidgetIds) {
            views.setOnClickPendingIntent(R.id.widget_open_notes_btn, notesPendingIntent);
            appWidgetManager.updateAppWidget(widgetId, views);
        }

        Intent newNoteIntent = new Intent(context, MainActivity.class);
        newNoteIntent.putExtra("widget_message", "WIDGETTEN_OPEN_NEW_NOTE");
        newNoteIntent.putExtra("noteClickReferans", "new_note");
        // Request code 45 with flags 0, so an existing PendingIntent with this code keeps its old
        // extras instead of being updated.
        PendingIntent newNotePendingIntent = PendingIntent.getActivity(context, 45, newNoteIntent, 0);

        ComponentName ourWidget_add = new ComponentName(context, WidgetNotes.class);
        AppWidgetManager appWidgetManagerAdd = AppWidgetManager.getInstance(context);
        appWidgetManagerAdd.updateAppWidget(ourWidget_add, views);

        for (int widgetId : appWidgetIds) {
            views.setOnClickPendingIntent(R.id.widget_new_note_btn, newNotePendingIntent);
            appWidgetManager.updateAppWidget(widgetId, views);

        }


    }

    @Override
    public void onReceive(Context context, Intent intent) {
        say++;

        // Row taps arrive here; the template itself sets only EXTRA_APPWIDGET_ID, so the extras
        // read below come from the tapped row's fill-in intent.
        if (CLICK_REFERANS.equals(intent.getAction())) {

            String note_type = intent.getStringExtra("note_type");
            String gelenNot_id = intent.getStringExtra("_id");
            String gelenNotKategori_id = intent.getStringExtra("note_kategori_id");
            String noteClickReferans = intent.getStringExtra("noteClickReferans");

            // "calculatorList" notes open as WIDGETTEN_EDIT_CALC_NOTE and every other type as
            // WIDGETTEN_EDIT_NOTE; the two branches are otherwise identical.
            if (note_type.equals("calculatorList")) {
                // Reads an int extra keyed by the action string, defaulting to 0, and passes it on
                // as a string, for example "0".
                int id = intent.getIntExtra(CLICK_REFERANS, 0);

                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.putExtra("widget_message", "WIDGETTEN_EDIT_CALC_NOTE");
                mainIntent.putExtra("id", String.valueOf(id));
                mainIntent.putExtra("_id", gelenNot_id);
                mainIntent.putExtra("note_kategori_id", gelenNotKategori_id);
                mainIntent.putExtra("noteClickReferans", noteClickReferans);
                // NEW_TASK is required because the activity is started from a receiver context
                // rather than from an activity.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(mainIntent);


            } else {
                int id = intent.getIntExtra(CLICK_REFERANS, 0);

                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.putExtra("widget_message", "WIDGETTEN_EDIT_NOTE");
                mainIntent.putExtra("id", String.valueOf(id));
                mainIntent.putExtra("_id", gelenNot_id);
                mainIntent.putExtra("note_kategori_id", gelenNotKategori_id);
                mainIntent.putExtra("noteClickReferans", noteClickReferans);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(mainIntent);

            }
        }


        // Fired by the alarm. Cancelling and re-arming turns one-shot exact alarms into a
        // repeating one-minute chain.
        if (MAIN_ACTION.equals(intent.getAction())) {

            Log.w("ÇIKTI", "MAIN_ACTION: " + say);

            removeWidgetUpdateAlarm(context);
            setWidgetUpdateAlarm(context, 60000);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.w_widget_notes);
            gununTarihiniAt(context, views);
            ComponentName ourWidget_add = new ComponentName(context, WidgetNotes.class);
            AppWidgetManager appWidgetManagerAdd = AppWidgetManager.getInstance(context);
            // A partial update merges only the new date text, keeping the adapter and click
            // intents that onUpdate set.
            appWidgetManagerAdd.partiallyUpdateAppWidget(appWidgetManagerAdd.getAppWidgetIds(ourWidget_add), views);

            AppWidgetManager appWidgetManagerNotes = AppWidgetManager.getInstance(context);
            int[] ids = appWidgetManagerNotes.getAppWidgetIds(new ComponentName(context, WidgetNotes.class));
            // Makes the list's remote factory reload its data so the rows are rebuilt.
            appWidgetManagerNotes.notifyAppWidgetViewDataChanged(ids, R.id.widget_notes_listview);

        }

        // Does the same work as MAIN_ACTION, then also rescrolls the list to the position that the
        // database helper returns.
        if (REFRESH_ACTION.equals(intent.getAction())) {
            Log.e("ÇIKTI", "REFRESH_ACTION: " + say);

            removeWidgetUpdateAlarm(context);
            setWidgetUpdateAlarm(context, 60000);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.w_widget_notes);
            gununTarihiniAt(context, views);
            ComponentName ourWidget_add = new ComponentName(context, WidgetNotes.class);
            AppWidgetManager appWidgetManagerAdd = AppWidgetManager.getInstance(context);
            appWidgetManagerAdd.partiallyUpdateAppWidget(appWidgetManagerAdd.getAppWidgetIds(ourWidget_add), views);

            AppWidgetManager appWidgetManagerReminder = AppWidgetManager.getInstance(context);
            int[] ids = appWidgetManagerReminder.getAppWidgetIds(new ComponentName(context, WidgetNotes.class));
            appWidgetManagerReminder.notifyAppWidgetViewDataChanged(ids, R.id.widget_notes_listview);

            notlarDbHelper = new NotlarDbHelper(context, "notes_db.db", null, 1);
            int get_scroll_position = notlarDbHelper.findTodayGetScrollNumber(myDatabase);

            //LISTVIEW YENILEME ICIN
            views.setScrollPosition(R.id.widget_notes_listview, 1);
            // RemoteViews keeps a list of actions, so the second push below replays the date text,
            // the scroll to 1 and then the scroll to get_scroll_position, in that order.
            appWidgetManagerReminder.partiallyUpdateAppWidget(ids, views);
            views.setScrollPosition(R.id.widget_notes_listview, get_scroll_position);
            appWidgetManagerReminder.partiallyUpdateAppWidget(ids, views);

        }

        // Test action that is only logged.
        if (intent.getAction().equals("Deneme")) {
            Log.w("ÇIKTI", "Deneme: " + say);
        }

        // Runs after the custom branches and dispatches the standard widget broadcasts to
        // onUpdate, onEnabled and onDeleted.
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the last widget, cancel the alarm
        try {
            // This runs on each deletion but stops the alarm chain only when no instances remain.
            if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetNotes.class)).length == 0) {
                removeWidgetUpdateAlarm(context);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Schedules one RTC alarm at now plus delayMillis; RTC does not wake the device, and on API 23
     * and above setExactAndAllowWhileIdle lets it fire during Doze. FLAG_CANCEL_CURRENT replaces
     * any earlier PendingIntent with the same request code and action.
     */
    private void setWidgetUpdateAlarm(Context context, long delayMillis) {
        try {

            Intent intent = new Intent(context, WidgetNotes.class);
            intent.setAction(MAIN_ACTION);
            PendingIntent pintent = PendingIntent.getBroadcast(context, widget_1,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pintent);

            } else {
                alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pintent);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Rebuilds an intent equal to the one from setWidgetUpdateAlarm so that AlarmManager.cancel
     * matches the armed alarm. requireNonNull throws if there is no AlarmManager, and the catch
     * swallows that.
     */
    private void removeWidgetUpdateAlarm(Context context) {
        try {

            Intent intent = new Intent(context, WidgetNotes.class);
            intent.setAction(MAIN_ACTION);
            PendingIntent pintent = PendingIntent.getBroadcast(context, widget_1,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Objects.requireNonNull(alarmManager).cancel(pintent);
            pintent.cancel();

        } catch (Exception e) {
        }
    }

    /*
     *
     * SAAT YAZMA İŞLEMİ
     *
     * */


    @SuppressLint("SimpleDateFormat")
    public String currentDay() {
        // Returns the current local time as day/month/year followed by a 24-hour time; if
        // formatting throws, it returns null.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c = java.util.Calendar.getInstance();
        Date now = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        try {
            String szTime = formatter.format(now);
            return szTime;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only sets the date text on the given views; the caller must still push them with
     * updateAppWidget or partiallyUpdateAppWidget. Errors are swallowed, so the old text stays.
     */
    public void gununTarihiniAt(Context context, RemoteViews views) {
        try {
            String szTime = getToday();
            views.setTextViewText(R.id.widget_miladi_tarih_tv, szTime);
        } catch (Exception e) {
        }
    }

    private String getToday() {
        Calendar calendar = Calendar.getInstance();
        // Day first, then the full month name, year and full weekday name, all in the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.getDefault());
        String todayString = format.format(calendar.getTime());
        return todayString;
    }

}
