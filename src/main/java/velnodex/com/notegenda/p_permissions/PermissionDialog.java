/*
 * Shows a dialog with two buttons. The battery button starts the system screen that asks to exempt
 * this app from battery optimization and then closes the dialog; the help button opens
 * HelpDialogContainer on top and leaves this dialog open.
 */
package velnodex.com.notegenda.p_permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.o_new_features.HelpDialogContainer;

/**
 * Explains that alarms need the app to be exempt from battery optimization and opens the system
 * request for that exemption. The help button opens HelpDialogContainer.
 */
public class PermissionDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.x_permission_dialog_lyt, container, false);

        Button batteryBtn = rootView.findViewById(R.id.permission_battery_settings_btn);
        Button helpBtn = rootView.findViewById(R.id.permission_help_btn);

        batteryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Battery optimization and its request screen exist from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The "package:" Uri names this app, so the system prompt is about this
                    // package; on older versions the button only closes the dialog.
                    startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getContext().getPackageName())));
                }
                dismiss();
            }
        });

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpDialogContainer helpDialogContainer = new HelpDialogContainer();
                // Shown through the same fragment manager as this dialog, so both stay open
                // together.
                helpDialogContainer.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Style_Settings_DialogFragment_White);
                helpDialogContainer.show(getParentFragmentManager(), "HelpDlg");
            }
        });

        return rootView;
    }
}
