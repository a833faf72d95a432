/*
 * Shows a bottom-anchored dialog with a title and two buttons, each of which tells the listener
 * which one was pressed and then dismisses. Title and cancel text come from public fields the
 * caller fills before showing; they are read only in onCreateView and are not saved, so a
 * recreated dialog shows an empty title and the layout's cancel text. onViewCreated places the
 * window at the bottom at full width.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;

/**
 * Bottom-anchored yes/no dialog. Set titleString, and btnCancelText if the cancel button should
 * not keep its layout text, before it is shown.
 */
public class YesNoDialog extends DialogFragment {
    /**
     * Assigned in onCreateView; null until the view exists.
     */
    public Button btnOkey;
    public Button btnCancel;
    public String titleString;
    /**
     * Left null, the cancel button keeps the text from its layout.
     */
    public String btnCancelText;
    /**
     * Names the caller's purpose (e.g. "yenilik"); the dialog itself does not read it.
     */
    public String dlgReferans;
    TextView titleTextView;

    /**
     * Used when the framework recreates the fragment; the listener is then null and clicks only
     * dismiss.
     */
    public YesNoDialog() {
    }

    public YesNoDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_yes_no_dialog_lyt, container, false);
        btnOkey = view.findViewById(R.id.btnOkey);
        btnCancel = view.findViewById(R.id.btnCancel);
        titleTextView = view.findViewById(R.id.yes_no_dialog_title_tv);

        // A null titleString leaves the title empty.
        titleTextView.setText(titleString);
        if (btnCancelText != null) {
            btnCancel.setText(btnCancelText);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel always reports false, before the dismiss.
                if (yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishYesNoDialog(false);
                }
                dismiss();
            }
        });
        btnOkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK always reports true, before the dismiss.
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
     * The boolean is true for OK and false for Cancel; other ways of closing send nothing.
     */
    public interface YesNoDialogListener {
        void onFinishYesNoDialog(boolean yesClicked);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Below code is to show the dialog(Fragment) at the bottom
        Window window = getDialog().getWindow();
        // Bottom gravity, no vertical offset and MATCH_PARENT width make the dialog a full-width
        // bottom sheet.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
