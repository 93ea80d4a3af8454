package com.pspdfkit.internal.views.utils.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;

/**
 * A styled {@link FrameLayout} that displays the following for a {@link GridListItem}:
 * - Icon with a background.
 * - Label.
 */
public class GridListItem extends FrameLayout {
    @NonNull private ImageView icon;
    @NonNull private View iconBackground;
    @NonNull private TextView label;

    public GridListItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true returns this view, so the lookups below search this
        // item's own children.
        View view = layoutInflater.inflate(R.layout.pspdf__grid_list_item, this, true);
        label = view.findViewById(R.id.pspdf__label);
        icon = view.findViewById(R.id.pspdf__icon);
        iconBackground = view.findViewById(R.id.pspdf__icon_background);

        // Items share the width of their parent row equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is MATCH_PARENT rather than 0 with weight, so the share each item gets depends
        // on the row's measure pass; the params only apply when the parent is a LinearLayout.
        layoutParams.weight = 1.0f;
        setLayoutParams(layoutParams);
    }

    public void setLabel(@NonNull String labelText) {
        label.setText(labelText);
    }

    public void setIcon(@NonNull Drawable iconDrawable) {
        icon.setImageDrawable(iconDrawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The drawable from setIcon must already be set, since a missing drawable makes this call
        // fail. Enabled is fully opaque (255) and disabled is half transparent (128). Drawables
        // that share state may also dim other views.
        icon.getDrawable().setAlpha(enabled ? 255 : 128);
    }

    public void setIconBackground(@Nullable Drawable drawable) {
        iconBackground.setBackground(drawable);
    }

    /**
     * The same padding goes on all four sides, which shrinks the drawable inside the fixed icon
     * bounds.
     */
    public void setIconPadding(int padding) {
        icon.setPadding(padding, padding, padding, padding);
    }

    public void setLabelTextColor(@ColorInt int color) {
        label.setTextColor(color);
    }
}
