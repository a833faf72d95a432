/*
 * Shows a bottom-anchored dialog whose only action is OK. The caller sets titleString and
 * dialogReferans before showing it; onSaveInstanceState keeps both and onCreateView reads them
 * back, so they survive a recreation. The listener is not saved, so a dialog rebuilt through the
 * no-argument constructor saves the preference on OK but reports to no one. onViewCreated pins the
 * window to the bottom at full width.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

/**
 * Bottom-anchored dialog with a single OK button and a "do not show again" tick. When OK is
 * pressed with the tick set, true is saved in the default preferences under dialogReferans, the
 * key the callers read before showing it. The listener then receives true.
 */
public class TamamDialogDoNotShowAgain extends DialogFragment {
    public String titleString;
    /**
     * The preference key written on OK when the tick is set, so it must be assigned before that
     * click.
     */
    public String dialogReferans;
    Button btnTamam;
    CheckBox doNotShowAgainCheckBox;
    TextView titleTextView;

    /**
     * The framework rebuilds fragments through this constructor, and yesNoDialogListener then
     * stays null unless reassigned.
     */
    public TamamDialogDoNotShowAgain() {
    }

    public TamamDialogDoNotShowAgain(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_tamam_do_not_show_again_dialog_lyt, container, false);
        btnTamam = view.findViewById(R.id.btnOkey);
        doNotShowAgainCheckBox = view.findViewById(R.id.do_not_show_again_checkbox);
        titleTextView = view.findViewById(R.id.yes_no_dialog_title_tv);

        // Fields the caller set are lost when the fragment is recreated, so the saved copies
        // replace them here before the title is shown.
        if (savedInstanceState != null) {
            titleString = savedInstanceState.getString("titleString");
            dialogReferans = savedInstanceState.getString("dialogReferans");
        }
        titleTextView.setText(titleString);

        btnTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick is read only here; closing the dialog any other way saves nothing and
                // calls no listener.
                if (doNotShowAgainCheckBox.isChecked()) {
                    PreferencesSaveRead.saveBoolsToPref(getContext(), dialogReferans, true);
                }
                // Null when the no-argument constructor was used.
                if (yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishYesNoDialog(true);
                }
                dismiss();
            }
        });
        return view;
    }

    // Interfaces
    public YesNoDialogListener yesNoDialogListener;

    /**
     * This dialog only ever passes true, since OK is its one button.
     */
    public interface YesNoDialogListener {
        void onFinishYesNoDialog(boolean okClicked);
    }

    /**
     * Only the two strings go into the bundle; the listener and the tick state are not kept.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("titleString", titleString);
        outState.putString("dialogReferans", dialogReferans);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Below code is to show the dialog(Fragment) at the bottom
        Window window = getDialog().getWindow();
        // Bottom gravity with y 0 puts the window flush with the bottom edge, and MATCH_PARENT
        // stretches it across the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
