// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.editor.ThumbnailGridItemView: the view of one page thumbnail in the grid (the page image with its label below).
package com.pspdfkit.internal.views.document.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class ThumbnailGridItemView extends LinearLayout {
    private final ImageView thumbnailView;
    private final TextView itemLabelView;

    public ThumbnailGridItemView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        thumbnailView = new ImageView(context);
        addView(thumbnailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemLabelView = new TextView(context);
        addView(itemLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }

    @NonNull
    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    @Nullable
    public Drawable getThumbnailDrawable() {
        return thumbnailView.getDrawable();
    }

    public void setThumbnailDrawable(@Nullable Drawable drawable) {
        thumbnailView.setImageDrawable(drawable);
    }

    public void setItemLabelText(@Nullable String text) {
        itemLabelView.setText(text);
    }

    public void setItemLabelStyle(@StyleRes int style) {
        if (style != 0) itemLabelView.setTextAppearance(style);
    }

    public void setItemLabelBackground(@DrawableRes int background) {
        itemLabelView.setBackgroundResource(background);
    }
}
