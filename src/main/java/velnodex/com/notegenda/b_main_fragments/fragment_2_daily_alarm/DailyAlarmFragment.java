/*
 * Shows the daily alarms stored as "~"-separated lines in the internal file DailyalarmlistNew.txt
 * in a RecyclerView, and lets the user search, switch on or off, edit, copy and delete them.
 * onCreateView reads the file into mainList and points alarmsList at the same list. A search
 * replaces alarmsList with a filtered copy while mainList keeps every record, and the adapter
 * always binds from alarmsList. Every change is applied to both lists, saved from mainList, and
 * followed by B_SetDailyAlarms.setAllAlarms. A local broadcast receiver, registered in onCreate
 * and unregistered in onDetach, rereads the file when the alarm screens return or an old database
 * is loaded.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_2_daily_alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.B_DialogDailyNewAlarmChoose;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.D_DialogDailyHergunAlarm;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.E_DialogDailyAnnivAlarm;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.F_DialogDailyGunasiriAlarm;
import velnodex.com.notegenda.a_activities.daily_alarm_activity.G_DialogDailyBirkezAlarm;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.f_helpers.SearchRegexClass;
import velnodex.com.notegenda.h_interfaces.FragmentStateInterface;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.p_permissions.PermissionDialog;
import velnodex.com.notegenda.p_permissions.permission_queries.BatteryOptimizationDetection;

/**
 * Records are read by index after splitting on "~". Field 1 is the alarm type, 2 the name that is
 * shown and searched, 3 the alarm time in epoch milliseconds, 4 a type-specific setting (day
 * digits, "month"/"year" or "tek"/"cift"), 6, 7 and 8 numbers shown in the item details, and 9 the
 * "true"/"false" switch state. Field 9 must be the last field, because the switch code rewrites it
 * with a pattern anchored at the end of the line. Binding and copying read up to index 9, so every
 * line needs at least ten fields.
 */
public class DailyAlarmFragment extends Fragment {

    private RecyclerView alarmsRecyclerView;
    FrameLayout newAlmBtnLyt;
    EditText searchEditText;
    BroadcastReceiver localBroadCastReceiver;
    /**
     * The adapter reads the alarmsList field each time it binds. Reassigning alarmsList and then
     * calling notifyDataSetChanged is therefore enough to show a different list.
     */
    AlarmsRvAdapter alarmsRvAdapter;
    SearchRegexClass sRegex;

    /**
     * mainList holds every record in file order. alarmsList is either the very same object or,
     * while a search is active, the filtered list built in searchAlarms, which is also held in
     * tempSearchList. The code compares the two by reference (mainList != alarmsList) to decide
     * whether a change must also be copied into mainList.
     */
    List<String> alarmsList, mainList, tempSearchList;

    /**
     * Label strings read from resources in onCreateView and placed after the three numbers in each
     * item's details text.
     */
    String sn, kez, dk;
    /**
     * Host callback, cast in onAttach and told in onCreateView that this fragment's view has been
     * created.
     */
    private FragmentStateInterface fragmentStateInterface;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement FragmentStateInterface, the exception is swallowed
            // and the field stays null. The onComplete call in onCreateView would then throw, so
            // hosts have to implement the interface.
            fragmentStateInterface = (FragmentStateInterface) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreate, so broadcasts stop reaching this fragment's
        // lists and views once it leaves its host.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered in onCreate rather than onCreateView, so it stays registered
        // across view recreation until onDetach. Both actions reread the list from the file.
        localBroadCastReceiver = new DailyAlarmFragment.LocalBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ALARM_SCREENS_RETURN");
        intentFilter.addAction("OLD_DATABASE_LOADED_FROM_YEDEKLEME");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.main_frgs_2_daily_alarm_fragment, container, false);

        newAlmBtnLyt = (FrameLayout) rootView.findViewById(R.id.daily_new_alm_btn_lyt);
        searchEditText = (EditText) rootView.findViewById(R.id.daily_alarm_search_edittext);
        alarmsRecyclerView = (RecyclerView) rootView.findViewById(R.id.daily_alarm_rv);
        alarmsList = new ArrayList<>();
        // If the file does not exist yet, alarmsList stays an empty list, so getItemCount returns
        // 0 and nothing is shown.
        if (new File(getContext().getFilesDir().getAbsolutePath() + "/" + "DailyalarmlistNew.txt").exists())
            alarmsList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");

        alarmsRvAdapter = new AlarmsRvAdapter();
        // isScrollEnabled keeps its default of true here, so the list scrolls vertically like a
        // plain LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        alarmsRecyclerView.setLayoutManager(linearLayoutManager);
        alarmsRecyclerView.setAdapter(alarmsRvAdapter);

        newAlmBtnLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the alarm chooser is shown directly. From 23 up, the permission dialog replaces the
                // alarm chooser for as long as battery optimization is not ignored.
                // Battery optimization detection
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && BatteryOptimizationDetection.isNotIgnored(getContext())) {
                        // The permission dialog is shown through this fragment's child fragment
                        // manager, while the alarm chooser below uses the manager that hosts this
                        // fragment.
                        PermissionDialog permissionDialog = new PermissionDialog();
                        permissionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                        permissionDialog.setCancelable(true);
                        permissionDialog.show(getChildFragmentManager(), "permdlg");
                    } else {
                        B_DialogDailyNewAlarmChoose frg = new B_DialogDailyNewAlarmChoose();
                        frg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragmentAlarm_Green);
                        frg.show(getFragmentManager(), "New_alarm_dlg");
                    }

            }
        });
        sRegex = new SearchRegexClass();
        // mainList and alarmsList now point at one list object; only a search makes them differ.
        mainList = alarmsList;

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches first reset alarmsList to the full list, so each query filters all
                // records and not the result of the previous query. Example: typing "ab" and then
                // deleting back to "a" rescans every record for "a". An empty field simply shows
                // the full list again.
                if (editable.length() == 0) {
                    alarmsList = mainList;
                    alarmsRvAdapter.notifyDataSetChanged();
                } else {
                    alarmsList = mainList;
                    searchAlarms(editable.toString());
                    alarmsRvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        // These labels are read once per view creation and used by onBindViewHolder for every
        // item.
        sn = getContext().getResources().getString(R.string.daily_alarm_alarm_days_sn_text);
        kez = getContext().getResources().getString(R.string.daily_alarm_alarm_days_kez_text);
        dk = getContext().getResources().getString(R.string.daily_alarm_alarm_days_dk_text);

        // Reports to the host that this fragment's view is built; fragmentStateInterface has to be
        // set by onAttach before this runs.
        fragmentStateInterface.onComplete("Daily Alarm Frg");

        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Builds a pattern from the query through SearchRegexClass and keeps each record whose field
     * 2, the name, contains a match anywhere, because find() is used and not matches(). Results go
     * into a new list, so mainList is not touched. Afterwards alarmsList refers to the filtered
     * list, which may be empty.
     */
    private void searchAlarms(String s) {
        Pattern pattern = Pattern.compile(sRegex.turkishRegexOlustur(s));
        tempSearchList = new ArrayList<>();
        for (int i = 0; i < alarmsList.size(); i++) {
            if (pattern.matcher((alarmsList.get(i).split("~")[2])).find()) {
                tempSearchList.add(alarmsList.get(i));
            }
        }
        alarmsList = tempSearchList;
    }

    /**
     * Finds the first record equal to the tapped line and rewrites its trailing "false" as "true",
     * or the reverse. For example, "...~false" becomes "...~true". The new line is stored at the
     * same index in alarmsList. During a search, the matching line in mainList is also replaced
     * via indexOf, because the two lists are separate objects. Otherwise the in-place change
     * already covers both lists.
     */
    private void switchBtnClicked(String itemTag, boolean b) {
        if (b) {
            // set alarm true----------------------
            for (int i = 0; i < alarmsList.size(); i++) {
                if (itemTag.equals(alarmsList.get(i))) {
                    String newLine = itemTag.replaceAll("false$", "true");
                    alarmsList.remove(i);
                    alarmsList.add(i, newLine);
                    if (mainList != alarmsList) mainList.set(mainList.indexOf(itemTag), newLine);
                    showToast(getContext().getResources().getString(R.string.daily_alarm_activated_text));
                    break;
                }
            }
        } else {
            // set alarm false----------------------
            for (int i = 0; i < alarmsList.size(); i++) {
                if (itemTag.equals(alarmsList.get(i))) {
                    String newLine = itemTag.replaceAll("true$", "false");
                    Log.e("ÇIKTI", "switchBtnClicked: " + newLine);
                    alarmsList.remove(i);
                    alarmsList.add(i, newLine);
                    if (mainList != alarmsList) mainList.set(mainList.indexOf(itemTag), newLine);
                    showToast(getContext().getResources().getString(R.string.daily_alarm_deactivated_text));
                    break;
                }
            }
        }
        // Saving from mainList, not alarmsList, keeps records hidden by a search in the file. The
        // save happens before setAllAlarms, so the file already holds the changed line when the
        // alarms are set again.
        alarmsRvAdapter.notifyDataSetChanged();
        GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "DailyalarmlistNew.txt", mainList);
        // Form new daily pending alarms
        B_SetDailyAlarms setDailyAlarms = new B_SetDailyAlarms();
        setDailyAlarms.setAllAlarms(getContext());
    }

    /**
     * Opens the dialog for the record's type in "copyAlarm" mode with a new line built from this
     * one. Field 0 becomes the current time in milliseconds, field 2 (the name) is left empty, and
     * fields 1 and 3 to 9 are copied. Example: "5~birkezAlarm~Call~1700~..." is handed over as
     * "<now>~birkezAlarm~~1700~...". Records of type "otomatikSabahNamazAlarm", and of any type
     * without a branch, get no dialog. The toast appears as soon as the dialog opens.
     */
    private void copyBtnClicked(String itemTag) {
        String[] itemTagArr = itemTag.split("~");
        if (itemTagArr[1].equals("otomatikSabahNamazAlarm")) {
        } else if (itemTagArr[1].equals("hergunAlarm")) {
            D_DialogDailyHergunAlarm hergunAlarm = new D_DialogDailyHergunAlarm();
            hergunAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            hergunAlarm.alarmClickReferans = "copyAlarm";
            String[] prms = itemTag.split("~");
            hergunAlarm.paramsFromEditing = System.currentTimeMillis() + "~" +
                    prms[1] + "~" + "~" + prms[3] + "~" + prms[4] + "~" + prms[5] + "~" + prms[6] + "~"
                    + prms[7] + "~" + prms[8] + "~" + prms[9];
            hergunAlarm.show(getFragmentManager(), "HergunAlarmDlg");
            showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_copied_text));
        } else if (itemTagArr[1].equals("annivAlarm")) {
            E_DialogDailyAnnivAlarm annivAlarm = new E_DialogDailyAnnivAlarm();
            annivAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            annivAlarm.alarmClickReferans = "copyAlarm";
            String[] prms = itemTag.split("~");
            annivAlarm.paramsFromEditing = System.currentTimeMillis() + "~" +
                    prms[1] + "~" + "~" + prms[3] + "~" + prms[4] + "~" + prms[5] + "~" + prms[6] + "~"
                    + prms[7] + "~" + prms[8] + "~" + prms[9];
            annivAlarm.show(getFragmentManager(), "AnniAlarmDlg");
            showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_copied_text));
        } else if (itemTagArr[1].equals("gunasiriAlarm")) {
            F_DialogDailyGunasiriAlarm gunasiriAlarm = new F_DialogDailyGunasiriAlarm();
            gunasiriAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            gunasiriAlarm.alarmClickReferans = "copyAlarm";
            String[] prms = itemTag.split("~");
            gunasiriAlarm.paramsFromEditing = System.currentTimeMillis() + "~" +
                    prms[1] + "~" + "~" + prms[3] + "~" + prms[4] + "~" + prms[5] + "~" + prms[6] + "~"
                    + prms[7] + "~" + prms[8] + "~" + prms[9];
            gunasiriAlarm.show(getFragmentManager(), "GunasiriAlarmDlg");
            showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_copied_text));
        } else if (itemTagArr[1].equals("birkezAlarm")) {
            G_DialogDailyBirkezAlarm birkezAlarm = new G_DialogDailyBirkezAlarm();
            birkezAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            birkezAlarm.alarmClickReferans = "copyAlarm";
            String[] prms = itemTag.split("~");
            birkezAlarm.paramsFromEditing = System.currentTimeMillis() + "~" +
                    prms[1] + "~" + "~" + prms[3] + "~" + prms[4] + "~" + prms[5] + "~" + prms[6] + "~"
                    + prms[7] + "~" + prms[8] + "~" + prms[9];
            birkezAlarm.show(getFragmentManager(), "BirkezAlarmDlg");
            showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_copied_text));
        }
    }

    /**
     * Opens the dialog for the record's type in "editAlarm" mode and passes it the unchanged line.
     * This method writes nothing itself. Types without a branch, such as
     * "otomatikSabahNamazAlarm", open no dialog.
     */
    private void editBtnClicked(String itemTag) {
        String[] itemTagArr = itemTag.split("~");
        if (itemTagArr[1].equals("hergunAlarm")) {
            D_DialogDailyHergunAlarm hergunAlarm = new D_DialogDailyHergunAlarm();
            hergunAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            hergunAlarm.alarmClickReferans = "editAlarm";
            hergunAlarm.paramsFromEditing = itemTag;
            hergunAlarm.show(getFragmentManager(), "HergunAlarmDlg");
        } else if (itemTagArr[1].equals("annivAlarm")) {
            E_DialogDailyAnnivAlarm annivAlarm = new E_DialogDailyAnnivAlarm();
            annivAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            annivAlarm.alarmClickReferans = "editAlarm";
            annivAlarm.paramsFromEditing = itemTag;
            annivAlarm.show(getFragmentManager(), "AnniAlarmDlg");
        } else if (itemTagArr[1].equals("gunasiriAlarm")) {
            F_DialogDailyGunasiriAlarm gunasiriAlarm = new F_DialogDailyGunasiriAlarm();
            gunasiriAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            gunasiriAlarm.alarmClickReferans = "editAlarm";
            gunasiriAlarm.paramsFromEditing = itemTag;
            gunasiriAlarm.show(getFragmentManager(), "GunasiriAlarmDlg");
        } else if (itemTagArr[1].equals("birkezAlarm")) {
            G_DialogDailyBirkezAlarm birkezAlarm = new G_DialogDailyBirkezAlarm();
            birkezAlarm.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            birkezAlarm.alarmClickReferans = "editAlarm";
            birkezAlarm.paramsFromEditing = itemTag;
            birkezAlarm.show(getFragmentManager(), "GunasiriAlarmDlg");
        }
    }

    /**
     * Asks for confirmation with a dialog titled with the record's name followed by the delete
     * warning. setCancelable(false) means the dialog closes only through an answer, and the list
     * changes only on yes.
     */
    private void deleteBtnClicked(String itemTag) {
        String[] itemTagArr = itemTag.split("~");
        YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean bool) {
                if (bool) {
                    // removeOldDailyAlarms receives mainList before the record is taken out, so
                    // the record being deleted is still in the list it gets. Moving this call
                    // below the removal would change what it receives.
                    new B_SetDailyAlarms().removeOldDailyAlarms(getContext(), mainList);
                    for (int i = 0; i < alarmsList.size(); i++) {
                        if (itemTag.equals(alarmsList.get(i))) {
                            alarmsList.remove(i);
                            break;
                        }
                    }
                    // During a search the record is also removed from mainList by value. Otherwise
                    // the removal above has already changed mainList, because both names point at
                    // one list.
                    if (mainList != alarmsList) mainList.remove(itemTag);
                    alarmsRvAdapter.notifyDataSetChanged();
                    GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "DailyalarmlistNew.txt", mainList);
                    // Form new daily pending alarms
                    B_SetDailyAlarms setDailyAlarms = new B_SetDailyAlarms();
                    setDailyAlarms.setAllAlarms(getContext());
                } else {
                    return;
                }
            }
        });
        yesNoDialog.titleString = itemTagArr[2] + " " + getContext().getResources().getString(R.string.yes_no_delete_warning);
        yesNoDialog.setCancelable(false);
        yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        yesNoDialog.show(getChildFragmentManager(), "YESNODIALOG");
    }


    /**
     * Turns a string of day digits into a label. If all seven digits 1 to 7 appear, the every-day
     * text is returned. Otherwise the result is the every text followed by one label per digit
     * present, in digit order whatever the order in s. Digits are tested with contains, so repeats
     * and other characters make no difference.
     */
    private String hergunAlarmDayNames(String s) {
        if (s.contains("1") && s.contains("2") && s.contains("3") && s.contains("4") &&
                s.contains("5") && s.contains("6") && s.contains("7")) {
            return getString(R.string.daily_alarm_alarm_hergun_text);
        } else {
            String a = getString(R.string.daily_alarm_alarm_every_text) + " ";
            if (s.contains("1")) {
                a = a + getString(R.string.daily_alarm_alarm_days_paz_text) + ", ";
            }
            if (s.contains("2")) {
                a = a + getString(R.string.daily_alarm_alarm_days_pzt_text) + ", ";
            }
            if (s.contains("3")) {
                a = a + getString(R.string.daily_alarm_alarm_days_sal_text) + ", ";
            }
            if (s.contains("4")) {
                a = a + getString(R.string.daily_alarm_alarm_days_car_text) + ", ";
            }
            if (s.contains("5")) {
                a = a + getString(R.string.daily_alarm_alarm_days_per_text) + ", ";
            }
            if (s.contains("6")) {
                a = a + getString(R.string.daily_alarm_alarm_days_cum_text) + ", ";
            }
            if (s.contains("7")) {
                // Day 7 is followed by a space, not a comma. Example: "135" gives the every text
                // followed by the paz, sal and per labels, and the trailing comma is dropped.
                a = a + getString(R.string.daily_alarm_alarm_days_cmt_text) + " ";
            }
            // With 7 present the string already ends in a space and nothing is replaced. An empty
            // s yields just the every text and a space.
            return a.replaceAll(", $", " ");
        }
    }

    /**
     * Formats the instant as hour and minute in the default time zone with zero padding, for
     * example 08:05. Any exception results in null.
     */
    private String getOnlyTimeFromAlarmCalmaVakti(final long calmaVakti) {
        String calmaVakti2 = null;
        SimpleDateFormat mysdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date(calmaVakti);
        try {
            calmaVakti2 = mysdf.format(date);
            return calmaVakti2;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Takes hour and minute straight from the milliseconds by modulo arithmetic, with no time zone
     * applied. It then parses "H:m" and formats it again to get zero padding. Example: 30600000
     * gives 510 minutes, so minute 30 and hour 8, and "8:30" becomes "08:30". The hergunAlarm and
     * gunasiriAlarm rows use this, unlike birkezAlarm. Returns null if parsing fails.
     */
    private String getAlarmTimeAsStringDiger(final long alarmTimeInMillis) {
        String tam_alarm_zamani = null;
        SimpleDateFormat mysdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = null;
        int tam_saat_int, tam_dakika_int;
        tam_saat_int = (int) ((alarmTimeInMillis / 1000) % 60);
        tam_dakika_int = (int) (((alarmTimeInMillis / (1000 * 60)) % 60));
        tam_saat_int = (int) ((alarmTimeInMillis / (1000 * 60 * 60)) % 24);
        try {
            // Parsing and formatting use the same zone and pattern, so this round trip only adds
            // zero padding and does not shift the time.
            date = dateFormat.parse(String.valueOf(tam_saat_int) + ":" + String.valueOf(tam_dakika_int));
            tam_alarm_zamani = mysdf.format(date);
            return tam_alarm_zamani;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads hour and minute from a Calendar in the default time zone, so, unlike
     * getAlarmTimeAsStringDiger, the result is the local time of that instant. The
     * parse-and-format step afterwards only adds zero padding.
     */
    private String getAlarmTimeAsStringForBirkezAlm(final long alarmTimeInMillis) {
        String tam_alarm_zamani = null;
        SimpleDateFormat mysdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = null;

        try {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            cal.setTime(new Date(alarmTimeInMillis));
            int tam_dakika_int = cal.get(Calendar.MINUTE);
            int tam_saat_int = cal.get(Calendar.HOUR_OF_DAY);

            date = dateFormat.parse(String.valueOf(tam_saat_int) + ":" + String.valueOf(tam_dakika_int));
            tam_alarm_zamani = mysdf.format(date);
            return tam_alarm_zamani;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Formats day, abbreviated month name, year, hour and minute in the default zone and locale.
     * It is used for the detail text of annivAlarm and birkezAlarm rows.
     */
    private String getDateTimeFromAlarmCalmaVakti(final long calmaVakti) {
        String calmaVakti2 = null;
        SimpleDateFormat mysdf = new SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.getDefault());
        Date date = new Date(calmaVakti);
        try {
            calmaVakti2 = mysdf.format(date);
            return calmaVakti2;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Delegates to MainActivity's static showToast, placing the message at the top of the screen.
     */
    private void showToast(final String metin) {
        MainActivity.showToast(metin, Gravity.TOP, 0, 400);
    }



    public class AlarmsRvAdapter extends RecyclerView.Adapter<AlarmsViewHolder> {

        @Override
        public AlarmsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.z_daily_alarms_rv_item_lyt, parent, false);

            return new AlarmsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AlarmsViewHolder holder, int position) {
            // holder.itemTag keeps the whole raw line. The click handlers pass it back so that
            // switch, edit, copy and delete can find the record by string equality.
            String[] alarm_params = alarmsList.get(position).split("~");
            holder.itemTag = alarmsList.get(position);

            String alarmName = alarm_params[2];

            long alarmMillis = Long.parseLong(alarm_params[3]);
            String almDateTime = getDateTimeFromAlarmCalmaVakti(alarmMillis);
            // These locals shadow the label fields of the same names, which is why the texts below
            // reach the labels through DailyAlarmFragment.this. Field 6 is divided by 1000 and
            // field 8 by 60000 using integer division; for example, 90000 in field 8 shows as 1. A
            // non-numeric field 3, 6 or 8 makes parseLong throw.
            long sn = Long.parseLong(alarm_params[6]) / 1000;
            String kez = alarm_params[7];
            long dk = Long.parseLong(alarm_params[8]) / (1000 * 60);

            holder.alarmNameTv.setText(alarmName);

            // Red gunlu alarm
            if (alarm_params[1].equals("hergunAlarm")) {
                // Each type sets its own background first. A disabled record later replaces it
                // with the grey background, so this step must stay before the switch-state block.
                holder.parentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.z_dly_alm_red_rv_item_back)); // set background
                // Show copy button
                holder.copyBtn.setVisibility(View.VISIBLE);
                holder.alarmTypeTv.setText(getContext().getResources().getString(R.string.daily_alarm_alarm_type_hergun_short));
                // The details read as the day label, a dash, then the three numbers each followed
                // by its label. Example: "<every text> <paz label> - 5 <sn>, 3 <kez>, 10 <dk>".
                holder.alarmOzellikTv.setText(hergunAlarmDayNames(alarm_params[4]) + " - " + String.valueOf(sn) + " " + DailyAlarmFragment.this.sn + ", "
                        + kez + " " + DailyAlarmFragment.this.kez + ", " + dk + " " + DailyAlarmFragment.this.dk + "");
                holder.alarmSaatTv.setText(getAlarmTimeAsStringDiger(alarmMillis));

            } else if (alarm_params[1].equals("annivAlarm")) {
                // CLoudy Bordo Annivarsary alarm
                holder.parentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.z_dly_alm_bordo_rv_item_back)); // set background
                // Show copy button
                holder.copyBtn.setVisibility(View.VISIBLE);
                String monthOrYearStr = "";
                // A value other than "month" or "year" leaves the type text empty.
                if (alarm_params[4].equals(String.valueOf("month"))) {
                    monthOrYearStr = getContext().getResources().getString(R.string.daily_alarm_aylik_ayar_text);
                } else if (alarm_params[4].equals(String.valueOf("year"))) {
                    monthOrYearStr = getContext().getResources().getString(R.string.daily_alarm_yillik_ayar_text);
                }
                holder.alarmTypeTv.setText(monthOrYearStr);
                holder.alarmOzellikTv.setText(almDateTime + " - " + String.valueOf(sn) + " " + DailyAlarmFragment.this.sn + ", "
                        + kez + " " + DailyAlarmFragment.this.kez + ", " + dk + " " + DailyAlarmFragment.this.dk + "");
                // get time from calma vakti long
                holder.alarmSaatTv.setText(getOnlyTimeFromAlarmCalmaVakti(alarmMillis));

            } else if (alarm_params[1].equals("gunasiriAlarm")) {
                // Yellow day by day Gunasir Alarm
                holder.parentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.z_dly_alm_yellow_rv_item_back)); // set background
                // Show copy button
                holder.copyBtn.setVisibility(View.VISIBLE);
                holder.alarmTypeTv.setText(getContext().getResources().getString(R.string.daily_alarm_alarm_type_gunasiri));
                String tmp = "";
                // A field 4 value other than "tek" or "cift" leaves the first part of the details
                // empty, so the text starts with " - ".
                if (alarm_params[4].equals(String.valueOf("tek"))) {
                    tmp = getContext().getResources().getString(R.string.daily_alarm_gunasiri_tekgunler_text);
                } else if (alarm_params[4].equals(String.valueOf("cift"))) {
                    tmp = getContext().getResources().getString(R.string.daily_alarm_gunasiri_ciftgunler_text);
                }
                holder.alarmOzellikTv.setText(tmp + " - " + String.valueOf(sn) + " " + DailyAlarmFragment.this.sn + ", "
                        + kez + " " + DailyAlarmFragment.this.kez + ", " + dk + " " + DailyAlarmFragment.this.dk + "");
                holder.alarmSaatTv.setText(getAlarmTimeAsStringDiger(alarmMillis));

            } else if (alarm_params[1].equals("birkezAlarm")) {
                // Once / Only______
                // Blue one time alarm
                holder.parentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.z_dly_alm_blue_rv_item_back)); // set background
                // Show copy button
                holder.copyBtn.setVisibility(View.VISIBLE);
                holder.alarmTypeTv.setText(getContext().getResources().getString(R.string.daily_alarm_alarm_type_birkez));
                holder.alarmOzellikTv.setText(almDateTime + " - " + String.valueOf(sn) + " " + DailyAlarmFragment.this.sn + ", "
                        + kez + " " + DailyAlarmFragment.this.kez + ", " + dk + " " + DailyAlarmFragment.this.dk + "");
                // One-time alarms use the local-time formatter, unlike the hergunAlarm and
                // gunasiriAlarm rows above.
                holder.alarmSaatTv.setText(getAlarmTimeAsStringForBirkezAlm(alarmMillis));

            }

            // A click listener is used instead of a checked-change listener, so the setChecked
            // calls at the end of this method do not fire switchBtnClicked during binding; only a
            // user tap does. The listener is replaced on every bind, so it always sends the line
            // currently bound to this holder.
            holder.alarmSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time the click arrives the switch has already toggled, so isChecked
                    // gives the new state the user chose.
                    if (((Switch) view).isChecked()) {
                        switchBtnClicked(holder.itemTag, true);
                    } else {
                        switchBtnClicked(holder.itemTag, false);
                    }
                }
            });

            // A tap anywhere on the row outside its buttons opens the edit dialog for that record.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editBtnClicked(holder.itemTag);
                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteBtnClicked(holder.itemTag);
                }
            });

            holder.copyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyBtnClicked(holder.itemTag);
                }
            });

            // if alarm is off
            if (alarm_params[9].equals(String.valueOf(false))) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_dly_alm_grey_disabled_rv_item_back)); // set background
                holder.alarmSaatTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGrey)); // set text color
                holder.alarmNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDimGrey)); // set text color
                holder.alarmTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGrey)); // set text color
                holder.alarmOzellikTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGrey)); // set text color
                holder.alarmSwitch.setChecked(false);
            } else {
                holder.alarmSaatTv.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorWhite)); // set text color
                holder.alarmNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorWhite)); // set text color
                holder.alarmTypeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorWhite)); // set text color
                holder.alarmOzellikTv.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorWhite)); // set text color
                holder.alarmSwitch.setChecked(true);
            }

        }

        @Override
        public int getItemCount() {
            // Counts the displayed list, which during a search is the filtered one.
            return alarmsList.size();
        }
    }

    /**
     * Holds one row's views together with itemTag, the raw record last bound to it.
     */
    public class AlarmsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView alarmSaatTv, alarmNameTv, alarmTypeTv, alarmOzellikTv;
        Switch alarmSwitch;
        ImageView deleteBtn, copyBtn;
        String itemTag;

        public AlarmsViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.daily_alarm_rv_item_parent_lyt);
            alarmSaatTv = (TextView) itemView.findViewById(R.id.daily_tv_alarm_saati);
            alarmSwitch = (Switch) itemView.findViewById(R.id.daily_switch_on_off);
            deleteBtn = (ImageView) itemView.findViewById(R.id.daily_delete_btn);
            copyBtn = (ImageView) itemView.findViewById(R.id.daily_copy_btn);
            alarmTypeTv = (TextView) itemView.findViewById(R.id.daily_tv_alarm_descrp_tv);
            alarmNameTv = (TextView) itemView.findViewById(R.id.daily_tv_alarm_adi);
            alarmOzellikTv = (TextView) itemView.findViewById(R.id.daily_tv_alarm_cinsi);
        }
    }

    public class LocalBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // The whole list is reread from the file, which drops any search filter. mainList is
            // then pointed at the new list, so both names share one object again. The list scrolls
            // to the itemScrollTo extra, or to position 0 if the extra is missing.
            if (intent.getAction().equals("ALARM_SCREENS_RETURN")) {
                if (new File(getContext().getFilesDir().getAbsolutePath() + "/" + "DailyalarmlistNew.txt").exists()) {
                    alarmsList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
                    alarmsRvAdapter.notifyDataSetChanged();
                    mainList = alarmsList;
                }
                // Scroll to the requested item
                int newAddedItemPosition = intent.getIntExtra("itemScrollTo", 0);
                alarmsRecyclerView.scrollToPosition(newAddedItemPosition);
            }
            // The list is reread in the same way and setAllAlarms is run for the records just
            // read. No scrolling happens for this action.
            if (intent.getAction().equals("OLD_DATABASE_LOADED_FROM_YEDEKLEME")) {
                if (new File(getContext().getFilesDir().getAbsolutePath() + "/" + "DailyalarmlistNew.txt").exists()) {
                    alarmsList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
                    alarmsRvAdapter.notifyDataSetChanged();
                    mainList = alarmsList;
                }
                // Form new daily alarms
                B_SetDailyAlarms setDailyAlarms = new B_SetDailyAlarms();
                setDailyAlarms.setAllAlarms(getContext());
            }
        }
    }



    /**
     * LinearLayoutManager whose scrolling can be switched off in both directions through
     * isScrollEnabled, and whose layout pass swallows IndexOutOfBoundsException.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public boolean isScrollEnabled = true;
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public  CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            // Scrolling in a direction needs both the flag and the base class's answer for the
            // orientation, so the vertical manager used here never scrolls horizontally.
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException thrown while laying out children is caught and dropped.
            // That layout pass then ends early instead of propagating the exception out of the
            // RecyclerView.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }
}
