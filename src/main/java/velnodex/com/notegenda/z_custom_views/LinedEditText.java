package velnodex.com.notegenda.z_custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that draws a ruled line under every text line, and on down to its bottom edge when the
 * text is shorter than the view.
 */
public class LinedEditText extends AppCompatEditText {

    private Paint linePaint;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x40000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        int lineCount = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight);
        // Baseline of the first line; the lines below follow one line height apart.
        int baseline = getLineBounds(0, null);
        for (int i = 0; i < lineCount; i++) {
            canvas.drawLine(getPaddingLeft(), baseline + 1, getWidth() - getPaddingRight(), baseline + 1, linePaint);
            baseline += lineHeight;
        }
        super.onDraw(canvas);
    }
}
