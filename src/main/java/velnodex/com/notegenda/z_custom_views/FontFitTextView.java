package velnodex.com.notegenda.z_custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that caps its text size at construction and narrows the text horizontally, through text
 * scale X, whenever the text is wider than the space between its paddings.
 */
public class FontFitTextView extends AppCompatTextView {

    // Attributes
    private static float MAX_TEXT_SIZE = 20;

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If the text is bigger than the max allowed resize it
        if (this.getTextSize() > MAX_TEXT_SIZE) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, MAX_TEXT_SIZE);
        }
    }

    /**
     * Scale the text horizontally so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void refitText(String text, int textWidth) {
        // A width of 0, as before the view is laid out, leaves the scale unchanged.
        if (textWidth > 0) {
            float availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();

            TextPaint testPaint = new TextPaint(getPaint());
            testPaint.setTextScaleX(1f);
            Rect bound = new Rect();
            testPaint.getTextBounds(text, 0, text.length(), bound);
            float width = bound.width();
            // Text that fits gets a scale of 1. For example, 180 px available and text 240 px wide
            // gives a scale of 0.75.
            if (width > availableWidth) {
                this.setTextScaleX(availableWidth / width);
            } else {
                this.setTextScaleX(1f);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        refitText(this.getText().toString(), parentWidth);
        // The view takes the full size offered by the parent's specs, not the size measured for
        // its text.
        this.setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }
}
