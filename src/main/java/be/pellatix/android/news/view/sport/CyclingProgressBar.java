package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress of a cycling stage, with a text such as the distance still to ride drawn in the
 * middle of the bar.
 */
public class CyclingProgressBar extends ProgressBar {

    private static final float TEXT_SIZE_DP = 12f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text = "";

    public CyclingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(TEXT_SIZE_DP);
    }

    public synchronized void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * Sizes the text for the screen's density.
     */
    public void adjustTextSizeToScreenDensity(float density) {
        textPaint.setTextSize(TEXT_SIZE_DP * density);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = (getWidth() - textBounds.width()) / 2f;
        float y = (getHeight() + textBounds.height()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
