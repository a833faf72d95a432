/*
 * Loads one note from the notes database and posts it as a custom-layout notification; tapping the
 * notification sends a broadcast back so the note can be opened. The constructor stores the
 * context, the alarm name and the note id and calls getData at once, so the note fields are
 * filled, or left at their defaults, before setNotification can run. setNotification briefly holds
 * a screen wake lock and fills two RemoteViews with the title and text, masking the text when the
 * note's lock flag is "true". It then builds a high-priority notification on channel_1 and posts
 * it under an id from createUniqueIdForNotf. AsyncSpan blurs a given string on a background
 * thread.
 */
package velnodex.com.notegenda.r_background_service.alarm_processes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BlurMaskFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.r_background_service.receivers.H_NotificationReceiver;

public class BuildNoteNotification {
    private Context context;
    private String alarmUniqueName;
    private String _id;
    private SQLiteDatabase myDatabase;

    /**
     * Any column getData fails to read keeps these defaults. For example, note_sifre "false" means
     * a note that fails to load is shown unmasked, with an empty title and text.
     */
    private String note_unique_name = "0";
    public String note_siralama_no = "0";
    private String note_change_date = "0";
    private String note_title = "";
    public String note_kategori_name = "";
    public String note_kategori_id = "";
    private String note_sifre = "false";
    private String note_renk = "2130968676";
    private String note_alarm_unique_name = "0";

    private String note_alarm_cinsi = "screen";
    private String note_alarm_tekrar = "0";
    private String note_alarm_vakti = "0";
    private String note_archived = "";

    private String note_parola = "";
    private String note_yedek_alan = "";
    private String note_favorites = "false";
    private String note_alarm_enabled = "false";
    private String note_type = "normalEditText";
    private String note_main_text = "";


    /**
     * The same id is used to create the API 26+ channel and to build the notification, so both
     * uses must stay in step.
     */
    String CHANNEL_ID = "channel_1";

    public BuildNoteNotification(Context ctx, String alarmUniqueName, String id) {

        this.context = ctx;
        this.alarmUniqueName = alarmUniqueName;
        this._id = id;
        getData(id);
    }

    /**
     * Reads every column of the note row with this id into the fields through
     * NotlarDbHelper.getSingleNoteDataFromDb. Any exception is swallowed. Fields read before the
     * failure keep their new values, the rest keep their defaults, and setNotification can still
     * be called afterwards.
     */
    public void getData(String id) {

        NotlarDbHelper memoDBHelper = null;
        Cursor myCursor = null;
        try {
            //Veritabanını açıyoruz.
            memoDBHelper = new NotlarDbHelper(context, "notes_db.db", null, 1);

            myCursor = memoDBHelper.getSingleNoteDataFromDb(myDatabase, id);

            note_unique_name = myCursor.getString(myCursor.getColumnIndex("note_unique_name"));
            note_siralama_no = myCursor.getString(myCursor.getColumnIndex("note_siralama_no"));
            note_change_date = myCursor.getString(myCursor.getColumnIndex("note_change_date"));
            note_title = myCursor.getString(myCursor.getColumnIndex("note_title"));
            note_kategori_id = myCursor.getString(myCursor.getColumnIndex("note_kategori_id"));
            note_kategori_name = myCursor.getString(myCursor.getColumnIndex("note_kategori_name"));

            note_sifre = myCursor.getString(myCursor.getColumnIndex("note_sifre"));
            note_renk = myCursor.getString(myCursor.getColumnIndex("note_renk"));
            note_alarm_unique_name = myCursor.getString(myCursor.getColumnIndex("note_alarm_unique_name"));

            note_alarm_cinsi = myCursor.getString(myCursor.getColumnIndex("note_alarm_cinsi"));
            note_alarm_tekrar = myCursor.getString(myCursor.getColumnIndex("note_alarm_tekrar"));
            note_alarm_vakti = myCursor.getString(myCursor.getColumnIndex("note_alarm_vakti"));

            note_archived = myCursor.getString(myCursor.getColumnIndex("note_archived"));

            note_parola = myCursor.getString(myCursor.getColumnIndex("note_parola"));
            note_yedek_alan = myCursor.getString(myCursor.getColumnIndex("note_yedek_alan"));
            note_favorites = myCursor.getString(myCursor.getColumnIndex("note_favorites"));
            note_alarm_enabled = myCursor.getString(myCursor.getColumnIndex("note_alarm_enabled"));
            note_type = myCursor.getString(myCursor.getColumnIndex("note_type"));
            note_main_text = myCursor.getString(myCursor.getColumnIndex("note_main_text"));
            Log.e("ÇIKTI", "note_type: " + note_type);

            // The cursor is closed here on success. The finally block repeats the check so the
            // cursor is also closed on the failure path, and isClosed prevents a double close.
            if (!myCursor.isClosed()) {
                myCursor.close();
            }

        } catch (Exception e) {
        } finally {
            if (myCursor != null && !myCursor.isClosed()) {
                myCursor.close();
            }
            if (memoDBHelper != null) {
                memoDBHelper.close();
            }
        }

    }


    public void setNotification() {

        // Wakelock held while the notification is posted
        PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "velnodex.com.notegenda:NotesWakeLock");
        // acquire(1000) releases itself after one second even if the release below is never
        // reached. FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the alarm
        // fires, and ON_AFTER_RELEASE keeps it lit a little after release.
        mWakeLock.acquire(1000);


        NotificationManager notificationManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Collapsed and expanded views share the same layout
        RemoteViews smallNotiContentView = new RemoteViews(context.getPackageName(), R.layout.custom_notes_notification_large_layout);
        RemoteViews customNotificationContentView = new RemoteViews(context.getPackageName(), R.layout.custom_notes_notification_large_layout);


        // The id serves as both the notification id and the PendingIntent request code, so each
        // posted note gets its own notification slot and its own broadcast intent.
        int notificationId = createUniqueIdForNotf( note_title);
        Intent myReceiverIntent = new Intent(context, H_NotificationReceiver.class);

        myReceiverIntent.setAction("SHOW_NOTE_ACTIVITY");
        myReceiverIntent.putExtra("_id", _id);

        // These extras carry the note id, its category, its type, the notification id and the tap
        // source "edit_note" to H_NotificationReceiver.
        myReceiverIntent.putExtra("note_kategori_id", note_kategori_id);
        myReceiverIntent.putExtra("notificationId", notificationId);
        myReceiverIntent.putExtra("note_type", note_type);
        myReceiverIntent.putExtra("noteClickReferans", "edit_note");

        // FLAG_UPDATE_CURRENT means that if a PendingIntent with the same request code already
        // exists, its extras are replaced with these.
        PendingIntent myReceiverPendingIntent = PendingIntent.getBroadcast(context, notificationId, myReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Only the expanded view's text and its parent layout are tap targets; the collapsed view
        // has none.
        customNotificationContentView.setOnClickPendingIntent(R.id.notf_note_tv, myReceiverPendingIntent);
        customNotificationContentView.setOnClickPendingIntent(R.id.notf_expanded_parent_lyt, myReceiverPendingIntent);


        // A value other than "true" or "false" runs neither branch, so the layout's own text stays
        // in place.
        if (note_sifre.equals("true")) {
            customNotificationContentView.setViewVisibility(R.id.notes_notf_mask_lyt, View.VISIBLE);
            customNotificationContentView.setViewVisibility(R.id.notf_note_tv, View.GONE);
            smallNotiContentView.setTextViewText(R.id.notf_note_tv, "xxxxxxxxx");

            customNotificationContentView.setTextViewText(R.id.notf_note_tv, "xxxxxxxxx");

        } else if (note_sifre.equals("false")) {
            customNotificationContentView.setViewVisibility(R.id.notes_notf_mask_lyt, View.GONE);
            customNotificationContentView.setViewVisibility(R.id.notf_note_tv, View.VISIBLE);

            note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);
            // Strips checklist markers: "checked" or "unChecked", then '#', one to five digits and
            // '~'. For example, "unChecked#3~Milk checked#12~Eggs" becomes "Milk Eggs". A marker
            // with six digits does not match and stays in the text.
            note_main_text = note_main_text.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");


            smallNotiContentView.setTextViewText(R.id.notf_note_tv, note_main_text);

            customNotificationContentView.setTextViewText(R.id.notf_note_tv, note_main_text);


        }


        smallNotiContentView.setTextViewText(R.id.notf_title_tv, note_title);

        customNotificationContentView.setTextViewText(R.id.notf_title_tv, note_title);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On API 26+ the channel must exist before posting. Creating an existing channel again
            // does not change its importance, so IMPORTANCE_HIGH takes effect only when the
            // channel is first created.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "channelName", importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.notenotification_icon)//8.0 icin
                    .setContentTitle(note_title).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS).setOngoing(false)
                    .setCustomContentView(smallNotiContentView).setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setCustomBigContentView(customNotificationContentView)
                    .build();

            notificationManager.notify(notificationId, notification);

        } else {
            // Below API 26 there are no channels, so PRIORITY_HIGH sets the importance, and
            // NotificationCompat ignores the channel id.
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.notenotification_icon)
                    .setContentTitle(note_title).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setOngoing(false)
                    .setCustomContentView(smallNotiContentView).setVisibility(Notification.VISIBILITY_PUBLIC).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setCustomBigContentView(customNotificationContentView)
                    .build();

            notificationManager.notify(notificationId, notification);

        }
        //If we don't release the wake lock, the screen will turn off automatically after defined screen time out
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }

    }

    /**
     * For the title "Hi", the code sum is 72 + 105 = 177. If the current millis end in 4321, the
     * id is 177 + 4321 = 4498. An empty title gives only the time part, from 0 to 9999.
     */
    private int createUniqueIdForNotf(  String note_title) {
        // Sum of the title's character codes plus the current millis modulo 10000
        int unique = 0;
        for (int ii = 0; ii < note_title.length(); ii++) {
            unique = unique + note_title.charAt(ii);
        }

        unique = unique + (int) ((System.currentTimeMillis()) % 10000);

        return unique;
    }

    /**
     * AsyncSpan is an inner, non-static class, so each instance holds a reference to its enclosing
     * BuildNoteNotification.
     */
    public class AsyncSpan extends AsyncTask<String, String, SpannableString> {


        @Override
        protected SpannableString doInBackground(final String... strings) {

            BlurMaskFilter bmf = null;
            bmf = new BlurMaskFilter(16, BlurMaskFilter.Blur.NORMAL);

            SpannableString spanNote_main_text = new SpannableString(strings[0]);
            spanNote_main_text.setSpan(new MaskFilterSpan(bmf), 0, strings[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanNote_main_text;


        }

        @Override
        protected void onPostExecute(SpannableString s) {

            super.onPostExecute(s);

        }
    }
}
