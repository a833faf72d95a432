/*
 * Extends the EditText so the platform's clear icon sits in the end drawable slot while there is
 * text. A TextWatcher adds or removes the icon after each change, and onTouchEvent treats a touch
 * released over the icon's area as a request to empty the field.
 */
package velnodex.com.notegenda.z_custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end while it holds text. Touching the icon empties the text.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws only with bounds set, so the icon is sized to a square of the
        // text size in pixels.
        clearDrawable.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        // Covers text already set from the layout attributes before the watcher exists.
        setClearIconVisible(length() > 0);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(s.length() > 0);
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only slot 2, the right one, changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch ending on the icon, between it and the right edge, clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which removes the icon; returning true
            // consumes the touch.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
