/*
 * Shows a chooser of four kinds of new daily alarm and opens the matching alarm dialog when one is
 * tapped. onCreate reads the stored alarm lines from the app's internal file and remembers a line
 * containing otomatikSabahNamazAlarm. onCreateView builds four "key~title~description" entries and
 * attaches the inner adapter, which reads them straight from alarmTypeList. Each row is tagged
 * with its key, and a tap compares that tag to decide which dialog class to create, marks it as a
 * new alarm, shows it and dismisses this chooser.
 */
package velnodex.com.notegenda.a_activities.daily_alarm_activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;

public class B_DialogDailyNewAlarmChoose extends DialogFragment {

    /**
     * Starts as an empty list and is replaced only when the alarm file exists, so it can hold
     * whatever the read helper returned.
     */
    List<String> dailyAlarmList;
    /**
     * Stays false and sabahNamazAlarmData stays "" unless onCreate finds a line containing the
     * otomatikSabahNamazAlarm marker.
     */
    private boolean sabahAlarmExist;
    private String sabahNamazAlarmData = "";
    List<String> alarmTypeList;
    LinearLayout parentLayout;
    RecyclerView  newAlarmRecyclerView;
    NewAlmRvAdapter newAlmRvAdapter;

    public B_DialogDailyNewAlarmChoose() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The file is looked for in the app's private files directory, and the existence check
        // keeps the read helper from being called for a missing file.
        File file = new File( getContext().getFilesDir().getAbsolutePath() + "/DailyalarmlistNew.txt");

        dailyAlarmList = new ArrayList<>();
        if (file.exists()){
            dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
        }

        // Checked for null as well as size, because after a read the list is the helper's result
        // rather than the empty default.
        if (dailyAlarmList != null && dailyAlarmList.size() >0) {
            // The loop does not stop at the first match, so with matches at index 1 and 4 the data
            // kept is the line at index 4.
            for (int i = 0; i < dailyAlarmList.size(); i++) {
                if (dailyAlarmList.get(i).contains("otomatikSabahNamazAlarm")) {
                    sabahAlarmExist = true;
                    sabahNamazAlarmData = dailyAlarmList.get(i);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.x_dlg_daily_new_alm_choose_lyt, container, false);
        parentLayout = v.findViewById(R.id.daily_new_alm_dlg_parent_layout);
        newAlarmRecyclerView = v.findViewById(R.id.daily_new_alm_recycler_view);



        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the following setStatusBarColor
        // call to have any effect.
        getDialog().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.getMainActivity(), R.color.greenAltBtnBack));

        alarmTypeList = new ArrayList<>();

        // Each entry is split on '~' by the adapter into key, title and description, so the string
        // resources must not contain '~' or the fields shift. The key is the value the click
        // handler compares against, and the order of these adds is the order of the rows.
        alarmTypeList.add("daily_alarm_alarm_type_hergun~" + getString(R.string.daily_alarm_alarm_type_hergun) + "~" + getString(R.string.daily_alarm_alarm_type_hergun_descrp));
        alarmTypeList.add("daily_alarm_alarm_type_anniversary~" + getString(R.string.daily_alarm_alarm_type_anniversary) + "~" + getString(R.string.daily_alarm_alarm_type_anniversary_descrp));
        alarmTypeList.add("daily_alarm_alarm_type_gunasiri~" + getString(R.string.daily_alarm_alarm_type_gunasiri) + "~" + getString(R.string.daily_alarm_alarm_type_gunasiri_descrp));
        alarmTypeList.add("daily_alarm_alarm_type_birkez~" + getString(R.string.daily_alarm_alarm_type_birkez) + "~" + getString(R.string.daily_alarm_alarm_type_birkez_descrp));


        // The adapter has no list of its own and reads alarmTypeList through the outer instance,
        // so the list must be filled before the adapter is attached.
        newAlmRvAdapter = new NewAlmRvAdapter();
        CustomLinearLayoutManager llm = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        newAlarmRecyclerView.setAdapter(newAlmRvAdapter);
        newAlarmRecyclerView.setLayoutManager(llm);



        return v;
    }

    /**
     * Binds alarmTypeList entries to rows; its item count is the list size, four after
     * onCreateView.
     */
    public class NewAlmRvAdapter extends RecyclerView.Adapter<AlarmViewHolder> {


        @NonNull
        @Override
        public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.z_daily_new_alm_rv_item_lyt,parent,false);
            AlarmViewHolder alarmViewHolder = new AlarmViewHolder(itemView);
            return alarmViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position) {
            // For "daily_alarm_alarm_type_hergun~T~D" the split gives
            // ["daily_alarm_alarm_type_hergun", "T", "D"]: the tag, the title and the description.
            String itemData = alarmTypeList.get(position);
            String[] dataList = itemData.split("~");
            holder.parentLayout.setTag(dataList[0]);
            holder.titleTv.setText(dataList[1]);
            holder.descrpTv.setText(dataList[2]);

            // A fresh listener is set on each bind, so a recycled row always acts on the key it
            // was last bound to.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The four checks are separate ifs, but the keys are distinct, so only one of
                    // them can match a given tag.
                    if (v.getTag().toString().equals("daily_alarm_alarm_type_hergun")) {

                        D_DialogDailyHergunAlarm dialogAlarm = new D_DialogDailyHergunAlarm();
                        dialogAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragmentAlarm_Green);
                        // alarmClickReferans is set before show so the new dialog already carries
                        // the "newAlarm" value when it is created.
                        dialogAlarm.alarmClickReferans = "newAlarm";
                        // The next dialog is shown through this fragment's manager before this
                        // chooser is dismissed.
                        dialogAlarm.show(getFragmentManager(), "HergunAlarmDlg");

                        B_DialogDailyNewAlarmChoose.this.dismiss();
                    }
                    if (v.getTag().toString().equals("daily_alarm_alarm_type_anniversary")) {
                        E_DialogDailyAnnivAlarm dialogAlarm = new E_DialogDailyAnnivAlarm();
                        dialogAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragmentAlarm_Green);
                        dialogAlarm.alarmClickReferans = "newAlarm";
                        dialogAlarm.show(getFragmentManager(), "AnniversaryAlarmDlg");

                        B_DialogDailyNewAlarmChoose.this.dismiss();
                    }
                    if (v.getTag().toString().equals("daily_alarm_alarm_type_gunasiri")) {
                        F_DialogDailyGunasiriAlarm dialogAlarm = new F_DialogDailyGunasiriAlarm();
                        dialogAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragmentAlarm_Green);
                        dialogAlarm.alarmClickReferans = "newAlarm";
                        dialogAlarm.show(getFragmentManager(), "GunasiriAlarmDlg");

                        B_DialogDailyNewAlarmChoose.this.dismiss();
                    }
                    if (v.getTag().toString().equals("daily_alarm_alarm_type_birkez")) {
                        G_DialogDailyBirkezAlarm dialogAlarm = new G_DialogDailyBirkezAlarm();
                        dialogAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragmentAlarm_Green);
                        dialogAlarm.alarmClickReferans = "newAlarm";
                        dialogAlarm.show(getFragmentManager(), "GunasiriAlarmDlg");

                        B_DialogDailyNewAlarmChoose.this.dismiss();
                    }



                }
            });


        }

        @Override
        public int getItemCount() {
            return alarmTypeList.size();
        }
    }

    /**
     * Holds the row's clickable container, which carries the key tag, and the title and
     * description views.
     */
    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView titleTv, descrpTv;


        public AlarmViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.daily_new_alm_parent_layout);
            titleTv = itemView.findViewById(R.id.daily_new_alm_title_tv);
            descrpTv = itemView.findViewById(R.id.daily_new_alm_decrp_tv);
        }
    }

    /**
     * Linear layout manager whose scrolling can be turned off through isScrollEnabled; here it is
     * created with vertical orientation.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public boolean isScrollEnabled = true;

        public void setScrollEnabled(boolean scrollEnabled){
            isScrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollHorizontally(){
            // The flag is combined with the parent's answer, so a vertical manager still reports
            // false horizontally when the flag is true.
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException from the parent layout pass is caught and not rethrown,
            // so the pass simply returns.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Handle or ignore exception
            }
        }

    }

}
