package mobi.zennotix.android.common.views;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Single line text view that shrinks its text size by one pixel per measure pass
 * as long as the last line is ellipsized, down to one pixel.
 */
public class AutoFitTextView extends android.widget.TextView {

    // The size before the first shrink, given back for each new text; 0 while not shrunk
    private float unshrunkTextSize;

    public AutoFitTextView(final Context context) {
        this(context, null);
    }

    public AutoFitTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Force the text to be on a single line
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        // A new text may fit at a different size, so it starts again from the unshrunk size and a
        // fresh measure pass is forced.
        if (unshrunkTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, unshrunkTextSize);
            unshrunkTextSize = 0;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout layout = getLayout();
        if (layout != null) {
            final int lineCount = layout.getLineCount();
            if(lineCount > 0) {
                // Only the last line is checked, because the view is forced to a single line and
                // END ellipsis marks truncation there.
                final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0 && getTextSize() > 1) {

                    // Shrink by one pixel and measure again
                    final float step = 1;

                    float textSize = getTextSize();
                    if (unshrunkTextSize == 0) {
                        unshrunkTextSize = textSize;
                    }
                    textSize -= step;
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    // Re-measuring recurses into onMeasure, so the text shrinks one pixel per pass
                    // until nothing is ellipsized or the size is down to one pixel.
                    measure(widthMeasureSpec, heightMeasureSpec);

                }
            }
        }
    }

}
