package com.pspdfkit.internal.views.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pspdfkit.R;

/**
 * ImageView that tints its content with a color chosen from a color state list according to the current drawable state.
 */
public class StateTintImageView extends AppCompatImageView {

    /**
     * Null when the tint attribute is absent, in which case no color filter is ever applied.
     */
    private @Nullable ColorStateList tintColorStateList;

    public StateTintImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateTintImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedAttrArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.pspdf__StateTintImageView, defStyle, 0);
        init(typedAttrArray);
    }

    private void init(TypedArray typedAttrArray) {
        tintColorStateList = typedAttrArray.getColorStateList(R.styleable.pspdf__StateTintImageView_pspdf__tint);
        // Recycled right after reading. The TypedArray must not be used afterwards.
        typedAttrArray.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The filter is reapplied after every state change so the tint follows pressed, selected
        // and similar states.
        updateColorFilterFromState();
    }

    private void updateColorFilterFromState() {
        if (tintColorStateList != null) {
            // States with no matching entry fall back to the list's default color.
            setColorFilter(tintColorStateList.getColorForState(getDrawableState(), tintColorStateList.getDefaultColor()));
        }
    }
}
