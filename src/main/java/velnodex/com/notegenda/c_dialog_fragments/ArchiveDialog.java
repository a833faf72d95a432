/*
 * Shows a confirmation sheet pinned to the bottom of the screen. Its title and button labels come
 * from titleString, okBtnText and cancelBtnText, which must be set before the view is created.
 * Each button reports its answer as a boolean to the listener given in the constructor, when there
 * is one, and then dismisses. The static yesNoDialogVisible flag goes true in onCreateView and
 * false on dismiss or destroy. Closing the sheet any way other than the buttons reports nothing to
 * the listener.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;

public class ArchiveDialog extends DialogFragment {
    private String characters = "{[]}~#^.|$%&+*!\n";//characters rejected by the input filter
    public Button btnOkey;
    public Button btnCancel;
    LinearLayout parentLayout;
    public String titleString;
    public String okBtnText;
    public String cancelBtnText;
    TextView titleTextView;
    /**
     * Static, so every ArchiveDialog shares it: with two open, closing either one clears it.
     */
    public static boolean yesNoDialogVisible = false;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment; the listener
     * and text fields then stay null, since nothing here saves them.
     */
    public ArchiveDialog() {
    }

    public ArchiveDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    @Override
    public void onDestroy() {
        // It is cleared here and in onDismiss so the flag resets whichever of the two runs.
        yesNoDialogVisible = false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        yesNoDialogVisible = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flag is set when the view is built, not when show() is called, so it stays false
        // until the fragment creates its view.
        yesNoDialogVisible = true;
        View view = inflater.inflate(R.layout.x_yes_no_dialog_lyt, container, false);
        parentLayout = (LinearLayout) view.findViewById(R.id.yes_no_dialog_parent);
        btnOkey = (Button) view.findViewById(R.id.btnOkey);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);

        titleTextView = (TextView) view.findViewById(R.id.yes_no_dialog_title_tv);
        // A null label shows as empty text.
        btnCancel.setText(cancelBtnText);
        btnOkey.setText(okBtnText);
        titleTextView.setText(titleString);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishYesNoDialog(false);
                }
                // The listener runs before dismiss(), while the dialog is still attached.
                dismiss();
            }
        });
        btnOkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public interface YesNoDialogListener {
        void onFinishYesNoDialog(boolean okClicked);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Below code is to show the dialog(Fragment) at the bottom
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        // MATCH_PARENT stretches the window across the full width, and a y of 0 keeps it flush
        // with the bottom edge.
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && characters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
}
