package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.DimensionUtil;

/**
 * A graphic representation of a percentage value using a coloured rectangle
 * and a text with the value & percentage.
 */
@SuppressLint("ViewConstructor")
public class PollBarChart extends View {

    /**
     * Sizes and positions are in dp and converted to pixels when used.
     */
    private static final int POLL_BAR_FONT_SIZE = 12;
    private static final int POLL_BAR_HEIGHT = 20;
    private static final int BAR_TEXT_X_POS = 5;
    private static final int BAR_TEXT_Y_POS = 14;

    private final Paint paint = new Paint();
    private final int value;
    private final int total;

    public PollBarChart(Context context, int value, int total) {
        super(context);
        paint.setAntiAlias(true);
        setBackgroundColor(Color.LTGRAY);

        this.value = value;
        this.total = total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes whatever width the parent offers but always a fixed 20 dp height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DimensionUtil.dpToPixels(getContext(), POLL_BAR_HEIGHT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.pollChartColor));

        // A total of zero makes this division give NaN or infinity, so the bar and percentage
        // would not be meaningful.
        float percentage = (float) value / total;
        canvas.drawRect(0, 0, getWidth() * percentage, DimensionUtil.dpToPixels(getContext(), POLL_BAR_HEIGHT), paint);

        // The percentage is truncated, not rounded: 2 of 3 votes shows "2 (66%)".
        String valueText = "  " + value + " (" + ((int) (100 * percentage)) + "%)";
        paint.setColor(Color.WHITE);
        paint.setTextSize(DimensionUtil.dpToPixels(getContext(), POLL_BAR_FONT_SIZE));
        canvas.drawText(valueText, DimensionUtil.dpToPixels(getContext(), BAR_TEXT_X_POS), DimensionUtil.dpToPixels(getContext(), BAR_TEXT_Y_POS), paint);
    }
}
