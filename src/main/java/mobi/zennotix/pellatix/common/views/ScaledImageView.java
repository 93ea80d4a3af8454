package mobi.zennotix.pellatix.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view whose height follows its width by a fixed ratio when one is set.
 */
public class ScaledImageView extends HTTPImageView {

	/**
	 * 0 or less means no ratio, so the height comes from the parent's measure spec.
	 */
	protected double ratio = 0.0;

	public ScaledImageView(Context context) {
		this(context, null);
	}

	public ScaledImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
	
	public double getRatio(){
		return this.ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float width = MeasureSpec.getSize(widthMeasureSpec);
		float height = 0;

		// Height is truncated to whole pixels: width 320 with ratio 0.5625 gives 180.
		if (ratio > 0.0) height = (float)(int)(width * ratio);
		else height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension((int) width, (int) height);
	}
}
