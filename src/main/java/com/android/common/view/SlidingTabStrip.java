package com.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the selection indicator, a bottom border and vertical dividers behind the tab titles.
 */
class SlidingTabStrip extends LinearLayout {
    private final int bottomBorderThickness, selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint, bottomBorderPaint;
    final SimpleTabColorizer defaultColorizer;
    SlidingTabLayout.TabColorizer tabColorizer;

    private int selectedPosition;
    private float positionOffset;

    private final float dividerHeight;
    private final Paint dividerPaint;
    SlidingTabStrip(Context context) {
        super(context, null);
        // LinearLayout skips onDraw by default; this enables it.
        setWillNotDraw(false);
        final float density = getResources().getDisplayMetrics().density;
        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;
        final int selectedIndicatorColor = 0xFF33B5E5;
        final int defaultBottomBorderColor =
                withAlpha(themeForegroundColor, (byte) 0x26);
        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.indicatorColors = new int[] {selectedIndicatorColor};
        defaultColorizer.dividerColors = new int[] {withAlpha(themeForegroundColor, (byte) 0x20)};
        bottomBorderThickness = (int) (2 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);
        selectedIndicatorThickness = (int) (8 * density);
        selectedIndicatorPaint = new Paint();
        // Fraction of strip height used for dividers, clamped to 0..1 in onDraw; 0.5 on a 48 px
        // strip gives 24 px centred lines.
        dividerHeight = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    /**
     * positionOffset is the 0..1 progress from tab position toward position + 1 during a scroll.
     */
    final void setScrollPosition(final int position, final float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final int dividerHeightPx =
                (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        // A custom colorizer overrides the default; the default fields are kept for fallback.
        final SlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer != null ? this.tabColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolates only when moving toward a following tab; the last tab is never blended.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of edges, e.g. offset 0.25 from left 0 toward 100 gives 25.
                left = (int) (positionOffset * nextTitle.getLeft() +
                    (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                    (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPx) / 2;
        // childCount - 1 dividers: one at the right edge of each tab except the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Set the alpha value of the <code>color</code> to be the given <code>alpha</code> value.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 0.0 will return {@code color2}, 0.5 will give an even blend,
     *              1.0 will return {@code color1}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        int[] indicatorColors;
        int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat cyclically, so a single-entry array colours every tab the same; an
            // empty array divides by zero.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }
    }
}
