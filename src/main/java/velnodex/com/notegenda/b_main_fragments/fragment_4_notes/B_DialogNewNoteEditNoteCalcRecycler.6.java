package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.util.Calendar;
import java.util.Date;

import velnodex.com.notegenda.R;

public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {
    private String note_unique_name = "0";
    private String note_renk = "notes_grey";
    private GridView colorPaletGridVw;
    private String note_alarm_unique_name = "0", note_alarm_cinsi = "notification", note_alarm_tekrar = "0", note_alarm_vakti = "0";
    private String note_parola = "";
    private String note_alarm_enabled = "false";
    private String alarmSetReferans = "";
    private TextView tarihMiniTv;

    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        public String[] mThumbIds = {
                "notes_grey", "notes_grey_1", "notes_grey_2", "notes_grey_3",
                "notes_sari", "notes_koyu_sari",
                "notes_kavun", "notes_kavun_koyu",
                "notes_pembe"
        };

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return mThumbIds.length;
        }

        public Object getItem(int position) {
            // The grid only uses getView, so item and id lookups return placeholders.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                // 85 and 8 are raw pixels, not dp.
                imageView.setLayoutParams(new GridView.LayoutParams(85, 85));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }
            // Each name in mThumbIds must match a color resource, or the lookup returns 0 and
            // getColor throws.
            int id = getResources().getIdentifier(mThumbIds[position], "color", getContext().getPackageName());
            imageView.setBackgroundColor(ContextCompat.getColor(getContext(), id));
            // The tag carries the color name, so the click handler reads the color from the view
            // itself, even after the view is recycled for another position.
            imageView.setTag(mThumbIds[position]);
            //+++ Renk paletine tıklanınca
            final ImageView finalImageView = imageView;
            // The listener is set again on every bind and replaces the one from the view's earlier
            // position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ÇIKTI", "renk: " + finalImageView.getTag().toString());
                    String resource = finalImageView.getTag().toString();
                    int color_id = getResources().getIdentifier(resource, "color", getContext().getPackageName());
                    // Stores the resource name, not the resolved color int.
                    note_renk = resource;
                    parentLayout.setBackgroundColor(getResources().getColor(color_id));
                    colorPaletGridVw.setVisibility(View.GONE);
                    noteHasChanged = true;
                }
            });
            return imageView;
        }
    }
    private RelativeLayout parentLayout;
    private FrameLayout setAlarmLayout;
    boolean noteHasChanged = false;

    public class StringWithTag {
        public String string;
        public Object tag;
        public StringWithTag(String stringPart, Object tagPart) { string = stringPart; tag = tagPart; }
        @Override public String toString() { return string; }
    }

    /**
     * Handles results from the alarm and password screens; any other action is ignored.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) { return; }
            if (intent.getAction().equals("ALARM_SCREENS_RETURN_OKEY")) {
                setAlarmLayout.setVisibility(View.GONE);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                C_DialogNotesAddAlarmFragment dialogAlarmSet = new C_DialogNotesAddAlarmFragment();
                ft.remove(dialogAlarmSet).commit();
                //+++ Alarm ile Alakalı veriler
                note_unique_name = intent.getStringExtra("note_alarm_vakti");
                note_alarm_unique_name = intent.getStringExtra("note_alarm_unique_name");
                note_alarm_cinsi = intent.getStringExtra("note_alarm_cinsi");
                note_alarm_tekrar = intent.getStringExtra("note_alarm_tekrar");
                note_alarm_vakti = intent.getStringExtra("note_alarm_vakti");
                note_alarm_enabled = intent.getStringExtra("note_alarm_enabled");
                // Only the exact string "true" enables the alarm; the sender must include this
                // extra.
                if(note_alarm_enabled.equals("true")) {
                    // Throws NumberFormatException unless the extra holds a plain long.
                    long milliZaman = Long.parseLong(note_unique_name);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date(milliZaman));
                    int tarihGunlukInt = cal.get(Calendar.DAY_OF_MONTH);
                    // Only the day of month is shown, in the device time zone; an alarm on the 5th
                    // shows "5".
                    tarihMiniTv.setText(String.valueOf(tarihGunlukInt));
                    showToast(getContext().getResources().getString(R.string.notes_show_note_tarih_changed_warn));
                    // Marks that an alarm was set while this dialog was open.
                    alarmSetReferans = "setEdildi";
                } else {
                    // Resets to the same "0" defaults as the fields; note_alarm_cinsi keeps the
                    // received value.
                    note_alarm_vakti = "0"; note_alarm_unique_name = "0"; note_alarm_tekrar = "0";
                    alarmSetReferans = "";
                }
                noteHasChanged = true;
            } else if (intent.getAction().equals("ALARM_SCREENS_RETURN_CANCEL")) {
                setAlarmLayout.setVisibility(View.GONE);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                C_DialogNotesAddAlarmFragment dialogAlarmSet = new C_DialogNotesAddAlarmFragment();
                ft.remove(dialogAlarmSet).commit();
            } else if (intent.getAction().equals("PAROLA_SCREEN_RETURN")) {
                Log.w("ÇIKTI", "NOTES ADD EDIT PAROLA REFRESH GELDİ: ");
                // Replaces the password with the returned extra, which may be null.
                note_parola = intent.getStringExtra("mainParola");
            }
        }
    }
}
