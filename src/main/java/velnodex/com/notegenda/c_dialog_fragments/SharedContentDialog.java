/*
 * Offers a three-way choice in a bottom sheet under a title from titleString and reports it to the
 * listener as an int: 1 for btnNewNote, 2 for btnMevcutNote and 3 for btnCancel. Each button calls
 * the listener, when the constructor was given one, and then dismisses. yesNoDialogVisible goes
 * true when the view is built and false on dismiss or destroy. Closing the sheet by any other
 * route calls no listener, so the caller receives no code in that case.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.content.DialogInterface;
import android.os.Bundle;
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

public class SharedContentDialog extends DialogFragment {
    Button btnNewNote;
    Button btnMevcutNote;
    Button btnCancel;
    LinearLayout parentLayout;
    public String titleString;
    TextView titleTextView;
    /**
     * Static, so all instances share it; dismissing any one of them clears it.
     */
    public static boolean yesNoDialogVisible = false;

    /**
     * The framework uses this constructor when it recreates the fragment; the listener and title
     * are then null, since they are not saved.
     */
    public SharedContentDialog() {
    }

    public SharedContentDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    @Override
    public void onDestroy() {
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
        yesNoDialogVisible = true;
        View view = inflater.inflate(R.layout.x_yonlendirme_dialog, container, false);
        parentLayout = (LinearLayout) view.findViewById(R.id.yes_no_dialog_parent);

        btnNewNote = (Button) view.findViewById(R.id.btnNewNote);
        btnMevcutNote = (Button) view.findViewById(R.id.btnMevcutNote);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);

        titleTextView = (TextView) view.findViewById(R.id.yes_no_dialog_title_tv);
        titleTextView.setText(titleString);

        btnNewNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) {
                    // 1 is the code for btnNewNote, and callers compare against these literal
                    // values.
                    yesNoDialogListener.onFinishYesNoDialog(1);
                }
                dismiss();
            }
        });
        btnMevcutNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishYesNoDialog(2);
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) {
                    // Cancel sends 3 rather than skipping the listener, so the caller can tell an
                    // explicit cancel from a dismissal that reports nothing.
                    yesNoDialogListener.onFinishYesNoDialog(3);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Below code is to show the dialog(Fragment) at the bottom
        Window window = getDialog().getWindow();
        // As in the other dialogs, the window is stretched to full width and kept flush with the
        // bottom edge through a y of 0.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    // Interfaces
    public YesNoDialogListener yesNoDialogListener;

    /**
     * answer only ever holds 1, 2 or 3, as sent by the three buttons.
     */
    public interface YesNoDialogListener {
        void onFinishYesNoDialog(int answer);
    }
}
