package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import be.pellatix.android.news.data.AppConfig;

public class FootballStatisticsLineView extends View {

    private static final int COLOR_ACTIVE = 0xffFF0000;
    private static final int COLOR_INACTIVE = 0xffc5c5c5;

    private Paint mActivePaint;
    private Paint mInActivePaint;

    private float mLeftPercentage;
    private float mRightPercentage;
    private int mMidPadding;

    public FootballStatisticsLineView(Context context) {
        super(context);
        init();
    }

    public FootballStatisticsLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FootballStatisticsLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mActivePaint = new Paint();
        mActivePaint.setColor(COLOR_ACTIVE);
        mInActivePaint = new Paint();
        mInActivePaint.setColor(COLOR_INACTIVE);
        mMidPadding = (int) (10 * AppConfig.getScreenDensity());
    }

    /**
     * Stores each side's share of the total. For example, 3 and 1 give 0.75 and 0.25; two zeros
     * give 0 for both and no division.
     */
    public void setValues(float leftValue, float rightValue) {
        float totalValue = leftValue + rightValue;

        if (totalValue == 0) {
            mLeftPercentage = 0;
            mRightPercentage = 0;
        } else {
            mLeftPercentage = leftValue / totalValue;
            mRightPercentage = rightValue / totalValue;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mid = getWidth() / 2;
        // Each side gets half the width minus half the centre gap, so both halves stay equal.
        int sideWidth = mid - mMidPadding / 2;
        int leftActiveWidth = (int) (mLeftPercentage * sideWidth);
        int leftInActiveWidth = (int) ((1 - mLeftPercentage) * sideWidth);
        // The inactive part is drawn outermost at half the height, centred vertically; the active
        // part is full height next to the gap.
        canvas.drawRect(0, getHeight() / 4, leftInActiveWidth, (getHeight() / 2 + getHeight() / 4), mInActivePaint);
        canvas.drawRect(leftInActiveWidth, 0, leftActiveWidth + leftInActiveWidth, getHeight(), mActivePaint);

        // The right side mirrors the left: active part next to the gap, inactive part to its outer
        // edge.
        int rightActiveLeftStart = mid + (mMidPadding / 2);
        int rightActiveWidth = (int) (mRightPercentage * sideWidth);
        canvas.drawRect(rightActiveLeftStart, 0, rightActiveLeftStart + rightActiveWidth, getHeight(), mActivePaint);
        int rightInActiveLeftStart = rightActiveLeftStart + rightActiveWidth;
        int rightInActiveWidth = (int) ((1 - mRightPercentage) * sideWidth);
        canvas.drawRect(rightInActiveLeftStart, getHeight() / 4, rightInActiveLeftStart + rightInActiveWidth, (getHeight() / 2 + getHeight() / 4), mInActivePaint);
    }
}
