package mobi.zennotix.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  ImageView that measures its view size itself based on the given ratio and orientation.
 */
public class RatioImageView extends ImageView {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {}

    public static final int VERTICAL    = 1;
    public static final int HORIZONTAL  = 0;

    private float ratio;
    private int orientation;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITPViews);

        // Get the ratio
        ratio = a.getFloat(R.styleable.ITPViews_itp_ratio, 0);

        // Get the orientation mode (default at vertical)
        orientation = a.getInteger(R.styleable.ITPViews_itp_orientation, VERTICAL);

        a.recycle();

    }

    public float getRatio() {
        return ratio;
    }
    public void setRatio(float ratio) {
        // Layout is only requested when the value actually changes.
        if(this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @OrientationMode
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(@OrientationMode int orientation) {
        if(this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less, the default when the attribute is missing, falls back to normal
        // measuring.
        if(ratio > 0) {

            if(orientation == VERTICAL) {

                // The parent has already taken the horizontal margins out of the spec size.
                int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

                // Height is width divided by ratio; a 300 px width with ratio 1.5 gives 200 px.
                int calculatedHeight = (int) (parentWidth / ratio);

                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY));

            } else {

                // The parent has already taken the vertical margins out of the spec size.
                int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

                // Width is height times ratio; a 200 px height with ratio 1.5 gives 300 px.
                int calculatedWidth = (int) (parentHeight * ratio);

                super.onMeasure(MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY), heightMeasureSpec);

            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
