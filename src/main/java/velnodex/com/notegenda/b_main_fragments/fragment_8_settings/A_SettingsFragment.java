/*
 * Builds the settings screen as a vertical list of twelve rows and turns a tap on a row into a
 * dialog, an activity or a share, mail or store intent. Each row is held as one
 * "key~title~description" string; the adapter splits it, shows the title and description, and
 * stores the key in the row's tag, where the click listener reads it back to pick the action.
 * onCreateView creates the receiver, adapter, layout manager and row list, then reports completion
 * to the host activity through FragmentStateInterface. Between onResume and onPause a local
 * broadcast receiver listens for a backup-warning action and opens a backup dialog, guarded by the
 * static backupScreenVisible flag.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_8_settings;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.purchase.PurchaseActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.H_Settings_Dlg_Yedekleme;
import velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.YedeklemeDlgFragmForScope;
import velnodex.com.notegenda.h_interfaces.FragmentStateInterface;
import velnodex.com.notegenda.p_permissions.PermissionDialog;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;

public class A_SettingsFragment extends Fragment {

    /**
     * Static, so it is shared by every instance and outlives this fragment. It is set to true here
     * just before the backup dialog is shown and is never reset in this file, so another dialog
     * opens only after other code clears it.
     */
    public static boolean backupScreenVisible;

    /**
     * Stays null when the host does not implement the interface, because the failed cast in
     * onAttach is swallowed. onCreateView calls it with no null check, so the host is expected to
     * implement it.
     */
    private FragmentStateInterface fragmentStateInterface;

    private RecyclerView settingsMainRecyclerView;
    /**
     * Inner classes are used so that the adapter can read settingsItemList and the click handler
     * can reach getChildFragmentManager and startActivity of the enclosing fragment.
     */
    SettingsMainRvAdapter settingsMainRvAdapter;
    /**
     * Entry format is "key~title~description". The key must match one of the equals checks in the
     * click handler, so renaming a key means editing both places. A title or description that
     * contains "~" would shift the split parts.
     */
    List<String> settingsItemList;
    //Broadcastlar
    private BroadcastReceiver localBroadCastReceiver;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // A host that does not implement FragmentStateInterface is accepted silently here; the
        // failure appears later, when onCreateView calls onComplete.
        try {fragmentStateInterface = (FragmentStateInterface) ctx;}
        catch (ClassCastException ignored) {}
    }

    @Override
    public void onResume() {
        //Broadcast
        IntentFilter intentFilter = new IntentFilter();
        // This string must also match the action compared in LocalBroadCastReceiver.onReceive.
        intentFilter.addAction("DLG_PAROLA_YEDEKLEME_WARNING_RETURN");
        // Registration happens on every resume and is undone in onPause. The action string
        // must match the one the sender broadcasts.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver,intentFilter);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so no backup dialog is opened through the child
        // fragment manager while the fragment is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);
        super.onPause();
    }

    @Override
    public void onDetach() {
        //Broadcast
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);
        // The receiver may already have been removed in onPause. LocalBroadcastManager ignores an
        // unregister for a receiver it no longer holds, so the repeated call does nothing in that
        // case.
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.main_frgs_8_settings_fragment, container, false);

        //Broadcast
        localBroadCastReceiver = new LocalBroadCastReceiver();

        // The receiver is created here rather than in onCreate, so it exists before onResume first
        // registers it.
        settingsMainRecyclerView = view.findViewById(R.id.main_settings_rv);
        settingsMainRvAdapter = new SettingsMainRvAdapter();

        // Vertical and not reversed. Scrolling stays enabled because setScrollEnabled is never
        // called in this file.
        CustomLinearLayoutManager c = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        settingsMainRecyclerView.setLayoutManager(c);

        settingsMainRecyclerView.setAdapter(settingsMainRvAdapter);

        // The list is filled after setAdapter but before onCreateView returns, so it is in place
        // when the first layout pass asks getItemCount.
        settingsItemList = new ArrayList<>();
        // Rows appear in the order they are added here; the key before the first "~" is the
        // literal that the click handler compares against.
        settingsItemList.add("settings_main_app_purchase_title~" + getString(R.string.settings_main_app_purchase_title) + "~" + getString(R.string.settings_main_app_purchase_descrp));
        settingsItemList.add("settings_main_help_title~" + getString(R.string.settings_main_help_title) + "~" + getString(R.string.settings_main_help_title_descrp));
        settingsItemList.add("settings_main_yedekleme_title~" + getString(R.string.settings_main_yedekleme_title) + "~" + getString(R.string.settings_main_yedekleme_descrp));
        settingsItemList.add("settings_main_sifre_title~" + getString(R.string.settings_main_sifre_title) + "~" + getString(R.string.settings_main_sifre_descrp));
        settingsItemList.add("settings_main_list_font_size_title~" + getString(R.string.settings_main_list_font_size_title) + "~" + getString(R.string.settings_main_list_font_size_descrp));
        settingsItemList.add("settings_main_widget_title~" + getString(R.string.settings_main_widget_title) + "~" + getString(R.string.settings_main_widget_descrp));
        settingsItemList.add("save_warning_on_off_settings_title~" + getString(R.string.save_warning_on_off_settings_title) + "~" + getString(R.string.save_warning_on_off_settings_descrp));
        settingsItemList.add("settings_main_help_on_off_title~" + getString(R.string.settings_main_help_on_off_title) + "~" + getString(R.string.settings_main_help_on_off_descrp));
        settingsItemList.add("settings_main_share_title~" + getString(R.string.settings_main_share_title) + "~" + getString(R.string.settings_main_share_descrp));
        settingsItemList.add("settings_main_rate_title~" + getString(R.string.settings_main_rate_title) + "~" + getString(R.string.settings_main_rate_descrp));
        settingsItemList.add("settings_main_mail_title~" + getString(R.string.settings_main_mail_title) + "~" + getString(R.string.settings_main_mail_descrp));
        settingsItemList.add("settings_main_about_title~" + getString(R.string.settings_main_about_title) + "~" + getString(R.string.settings_main_about_descrp));

        //Bağlı olduğu activitye görevinin bittiğini bildiriyor
        fragmentStateInterface.onComplete("Settings Frg");
        // By this point onComplete has already been called on the host, before the view is
        // attached.
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Binds one row per settingsItemList entry and gives every row a click listener that
     * dispatches on the key stored in the tag.
     */
    public class SettingsMainRvAdapter extends RecyclerView.Adapter<SettingsMainViewHolder>{

        @Override
        public SettingsMainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The parent is passed so the item's layout params are resolved; attachToRoot is false
            // because RecyclerView adds the item itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_settings_main_rv_item_lyt,viewGroup,false);
            return new SettingsMainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SettingsMainViewHolder settingsMainViewHolder, final int i) {
            // Example: "settings_main_rate_title~Rate~Give stars" splits into the key, "Rate" and
            // "Give stars". If a description resource is empty, split drops the trailing empty
            // part and strs[2] throws ArrayIndexOutOfBoundsException.
            final String[] strs = settingsItemList.get(i).split("~");
            // The key travels in the tag rather than in the captured position i, and both the tag
            // and the listener are set again on each bind, so a recycled holder always acts for
            // its current row.
            settingsMainViewHolder.parentLayout.setTag(strs[0]);
            settingsMainViewHolder.titleTv.setText(strs[1]);
            settingsMainViewHolder.descriptionTv.setText(strs[2]);
            settingsMainViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The checks are separate ifs, not else-ifs, but the twelve keys are distinct
                    // and each has exactly one branch, so a tap runs one action.
                    if (view.getTag().toString().equals("settings_main_app_purchase_title")) {
                        Intent intent2 = new Intent(getContext(), PurchaseActivity.class);
                        startActivity(intent2);
                    }

                    if (view.getTag().toString().equals("settings_main_help_title")){
                        // Despite the help key, this row opens PermissionDialog.
                        PermissionDialog taslakKaydetDialog = new PermissionDialog();
                        taslakKaydetDialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        taslakKaydetDialog.setCancelable(true);
                        // The child fragment manager ties the dialog to this fragment's lifecycle
                        // rather than the activity's.
                        taslakKaydetDialog.show(getChildFragmentManager(), "permdlg");
                    }

                    if (view.getTag().toString().equals("settings_main_yedekleme_title")){
                        YedeklemeDlgFragmForScope dialogKaydet = new YedeklemeDlgFragmForScope();
                        dialogKaydet.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        dialogKaydet.setCancelable(true);
                        dialogKaydet.show(getChildFragmentManager(), "YedeklemeDlg");
                    }

                    if (view.getTag().toString().equals("settings_main_list_font_size_title")){
                        // F_Settings_Dlg_Ortak_Screen serves five rows. ortakLayoutReferans picks
                        // which content it shows, and screenTitleText supplies its heading; both
                        // are assigned before show().
                        F_Settings_Dlg_Ortak_Screen settingsDlgSecondLayoutScreen = new F_Settings_Dlg_Ortak_Screen();
                        settingsDlgSecondLayoutScreen.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        settingsDlgSecondLayoutScreen.ortakLayoutReferans = "fontSizeOfListsMainLayout";
                        settingsDlgSecondLayoutScreen.screenTitleText = getContext().getResources().getString(R.string.settings_main_list_font_size_title);
                        // Not cancelable, so back and outside taps do not close it; closing is
                        // left to the dialog's own controls.
                        settingsDlgSecondLayoutScreen.setCancelable(false);
                        // The same tag, "ArkaplanAlarmDlg", is used by all five shared-screen
                        // dialogs and by the backup dialog, so a tag lookup cannot tell them
                        // apart.
                        settingsDlgSecondLayoutScreen.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }

                    if (view.getTag().toString().equals("settings_main_widget_title")){
                        F_Settings_Dlg_Ortak_Screen settingsDlgSecondLayoutScreen = new F_Settings_Dlg_Ortak_Screen();
                        settingsDlgSecondLayoutScreen.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        // The widget row passes "kerahatVaktiLayout" as the layout reference.
                        settingsDlgSecondLayoutScreen.ortakLayoutReferans = "kerahatVaktiLayout";
                        settingsDlgSecondLayoutScreen.screenTitleText = getContext().getResources().getString(R.string.settings_main_widget_title);
                        settingsDlgSecondLayoutScreen.setCancelable(false);
                        settingsDlgSecondLayoutScreen.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }

                    if (view.getTag().toString().equals("settings_main_sifre_title")){
                        F_Settings_Dlg_Ortak_Screen settingsDlgSecondLayoutScreen = new F_Settings_Dlg_Ortak_Screen();
                        settingsDlgSecondLayoutScreen.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        settingsDlgSecondLayoutScreen.ortakLayoutReferans = "sifreMainLayout";
                        settingsDlgSecondLayoutScreen.screenTitleText = getContext().getResources().getString(R.string.settings_main_sifre_title);
                        settingsDlgSecondLayoutScreen.setCancelable(false);
                        settingsDlgSecondLayoutScreen.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }

                    if (view.getTag().toString().equals("settings_main_help_on_off_title")){
                        F_Settings_Dlg_Ortak_Screen settingsDlgSecondLayoutScreen = new F_Settings_Dlg_Ortak_Screen();
                        settingsDlgSecondLayoutScreen.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        settingsDlgSecondLayoutScreen.ortakLayoutReferans = "helpScreenLayout";
                        // The heading uses a different string from the row title shown in the
                        // list.
                        settingsDlgSecondLayoutScreen.screenTitleText = getContext().getResources().getString(R.string.settings_main_help_screen_title);
                        settingsDlgSecondLayoutScreen.setCancelable(false);
                        settingsDlgSecondLayoutScreen.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }

                    if (view.getTag().toString().equals("save_warning_on_off_settings_title")){
                        F_Settings_Dlg_Ortak_Screen settingsDlgSecondLayoutScreen = new F_Settings_Dlg_Ortak_Screen();
                        settingsDlgSecondLayoutScreen.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        settingsDlgSecondLayoutScreen.ortakLayoutReferans = "saveWarningLayout";
                        // As with the help toggle, the heading string here differs from the row's
                        // list title.
                        settingsDlgSecondLayoutScreen.screenTitleText = getContext().getResources().getString(R.string.save_warning_on_off_settings_screen_title);
                        settingsDlgSecondLayoutScreen.setCancelable(false);
                        settingsDlgSecondLayoutScreen.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }

                    if (view.getTag().toString().equals("settings_main_share_title")){
                        // Every exception from building or launching the share is swallowed, so a
                        // failure simply shows nothing.
                        try{
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            String isim = "NOTEGENDA";
                            // Built from the runtime package name, so the link follows whatever
                            // package the app is installed under.
                            String uygname = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, isim);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.settings_main_share_app_text) + uygname + "\n\n");
                            // The chooser lets the user pick the target app even when a default
                            // sharing app is set.
                            startActivity(Intent.createChooser(sendIntent, "Paylaşımı Seçin..."));
                        }catch (Exception ignored){}
                    }

                    if (view.getTag().toString().equals("settings_main_rate_title")){
                        String degerlendirUrl = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                        // Adds one to the current static value and saves the result; the static
                        // field itself is not updated here. For example, if it holds 2, each tap
                        // in the session saves 3 until other code reloads it.
                        int _app_Degerlendirme = SettingsParameters._app_Degerlendirme + 1;
                        PreferencesSaveRead.saveIntegersPref(getContext(), "_app_Degerlendirme", _app_Degerlendirme);
                        try {
                            // Splitting on "=" gives the address prefix and the package name, so
                            // appSeparated[1] is the package. This holds because a package name
                            // cannot contain "=".
                            String appSeparated[] = degerlendirUrl.split("=");
                            // The market scheme targets an installed store app. When no activity
                            // handles it, the catch opens the web address instead, and that
                            // fallback launch is not itself guarded.
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appSeparated[1]));
                            getContext().startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(degerlendirUrl)));
                        }
                    }

                    if (view.getTag().toString().equals("settings_main_mail_title")){
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // EXTRA_EMAIL takes an array of recipients, here one address read from a
                        // string resource.
                        sendIntent.putExtra(Intent.EXTRA_EMAIL , new String[]{ getResources().getString(R.string.settings_main_mail_adresi_text)});
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.settings_main_mail_subject_text));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.settings_main_mail_extra_text));
                        // Unlike the share branch, this launch has no try, so an exception from
                        // startActivity propagates out of onClick.
                        getContext().startActivity(Intent.createChooser(sendIntent, "Postayı gönder..."));
                    }

                    if (view.getTag().toString().equals("settings_main_about_title")){
                        F_Settings_Dlg_Ortak_Screen settingsDlgSecondLayoutScreen = new F_Settings_Dlg_Ortak_Screen();
                        settingsDlgSecondLayoutScreen.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        settingsDlgSecondLayoutScreen.ortakLayoutReferans = "hakkindaLayout";
                        settingsDlgSecondLayoutScreen.screenTitleText = getContext().getResources().getString(R.string.settings_main_about_title);
                        settingsDlgSecondLayoutScreen.setCancelable(false);
                        settingsDlgSecondLayoutScreen.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the list directly, so it must not be null when RecyclerView lays out.
            return settingsItemList.size();
        }
    }

    /**
     * Looks up the three views once per holder, so onBindViewHolder only sets values.
     */
    public class SettingsMainViewHolder extends RecyclerView.ViewHolder{
        LinearLayout parentLayout;
        TextView titleTv, descriptionTv;

        public SettingsMainViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.settings_main_parent_layout);
            titleTv = itemView.findViewById(R.id.settings_main_title_text_view);
            descriptionTv = itemView.findViewById(R.id.settings_main_descrp_text_view);
        }
    }

    /**
     * A LinearLayoutManager whose scrolling can be switched off and which survives index errors
     * during layout.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public boolean isScrollEnabled = true;
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation,
                                         boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        //liste scroll işlemini kapatmak için
        public void setScrollEnabled(boolean flag) {
            // While false, both canScroll methods return false, so the list ignores drag and
            // fling.
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            // Combined with super, so enabling this flag never adds horizontal scrolling to a
            // vertical manager.
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }

        //IndexOutOfBoundsException hatalında programın çökmemesi için
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The exception is caught and dropped: that layout pass stops partway and the children
            // stay as placed until the next pass, instead of the app crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Opens the backup dialog when the backup-warning action arrives, at most one at a time under
     * backupScreenVisible.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent != null) {
                // The filter registered in onResume admits only this action, so this check
                // confirms the action rather than routing between several.
                if (intent.getAction().equals("DLG_PAROLA_YEDEKLEME_WARNING_RETURN")) {
                    // The flag is set before show() so a second broadcast arriving in the meantime
                    // does not open a second dialog.
                    if(!backupScreenVisible){
                        backupScreenVisible = true;
                        // Null when the sender added no such extra; the value is passed on
                        // unchanged.
                        String comingReferans = intent.getStringExtra("comingReferans");
                        H_Settings_Dlg_Yedekleme yedeklemeDlg = new H_Settings_Dlg_Yedekleme();
                        yedeklemeDlg.comingScreenReferans = comingReferans;
                        yedeklemeDlg.setStyle(DialogFragment.STYLE_NORMAL,R.style.Style_Settings_DialogFragment_White);
                        yedeklemeDlg.setCancelable(true);
                        // Uses the child fragment manager, which is why the receiver only runs
                        // while the fragment is resumed.
                        yedeklemeDlg.show(getChildFragmentManager(), "ArkaplanAlarmDlg");
                    }

                }
            }
        }
    }

}
