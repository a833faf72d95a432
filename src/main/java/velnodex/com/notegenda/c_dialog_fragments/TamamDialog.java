/*
 * Shows a message dialog with only an OK button, stretched across the bottom of the screen. The
 * caller sets titleString before showing the dialog and may pass a YesNoDialogListener. OK reports
 * true to the listener and then dismisses. The static yesNoDialogVisible flag is raised when the
 * view is built and lowered on dismiss and on destroy, so other code can check whether such a
 * dialog is open.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;

public class TamamDialog extends DialogFragment {

    LinearLayout parentLayout;

    /**
     * Read only once, in onCreateView, so it must be set before the dialog is shown.
     */
    public String titleString;

    Button btnTamam, btnIptal;

    TextView titleTextView;

    /**
     * Static, so it is shared by every instance. Dismissing any one dialog clears it, even while
     * another is still showing.
     */
    public static boolean yesNoDialogVisible = false;

    //Needed for listening events of dialog
    public YesNoDialogListener yesNoDialogListener;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment. The listener
     * is then null, and the buttons only dismiss.
     */
    public TamamDialog() {
    }

    public TamamDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    public interface YesNoDialogListener{
        void onFinishYesNoDialog(boolean positiveClicked);
    }

    @Override
    public void onDestroy() {
        yesNoDialogVisible = false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        yesNoDialogVisible = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        yesNoDialogVisible = true;
        View view = inflater.inflate(R.layout.x_yes_no_dialog_lyt, container, false);

        parentLayout = (LinearLayout) view.findViewById(R.id.yes_no_dialog_parent);
        btnTamam = (Button) view.findViewById(R.id.btnOkey);
        btnIptal = (Button) view.findViewById(R.id.btnCancel);
        titleTextView = (TextView) view.findViewById(R.id.yes_no_dialog_title_tv);

        titleTextView.setText(titleString);

        // The cancel button is hidden, so its listener, which reports false, runs only if the
        // button is made visible again.
        btnIptal.setVisibility(View.GONE);

        btnIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) yesNoDialogListener.onFinishYesNoDialog(false);
                dismiss();
            }
        });

        btnTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) yesNoDialogListener.onFinishYesNoDialog(true);
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, once the dialog window exists. It moves the window to the
        // bottom edge and widens it to full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity=Gravity.BOTTOM;
        wlp.y = 0;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(wlp);
    }

    private String characters = "{[]}~#^.|$%&+*!\n";

    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Returning an empty string discards the typed text, and returning null accepts it
            // unchanged. Any text that appears inside the characters string is dropped, such as
            // "#", "~" or "[]", while "ab" is kept.
            if (source != null && characters.contains("" + source)) {
                return "";
            }

            return null;
        }
    };

}
