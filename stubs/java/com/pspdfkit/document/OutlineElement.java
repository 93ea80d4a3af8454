// Stand-in for the PDF SDK's com.pspdfkit.document.OutlineElement: one entry of the document outline (bookmarks tree).
package com.pspdfkit.document;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

import java.util.ArrayList;
import java.util.List;

public final class OutlineElement {
    @NonNull private final String title;
    @Nullable private final Action action;
    @Nullable private final String pageLabel;
    @ColorInt private final int color;
    private final int style;
    private final boolean expanded;
    @NonNull private final List<OutlineElement> children;

    private OutlineElement(Builder b) {
        title = b.title;
        action = b.action;
        pageLabel = b.pageLabel;
        color = b.color;
        style = b.style;
        expanded = b.expanded;
        children = b.children;
    }

    @NonNull public String getTitle() { return title; }
    @Nullable public Action getAction() { return action; }
    @Nullable public String getPageLabel() { return pageLabel; }
    @ColorInt public int getColor() { return color; }
    public int getStyle() { return style; }
    public boolean isExpanded() { return expanded; }
    @NonNull public List<OutlineElement> getChildren() { return children; }

    /** Builds an outline element. */
    public static final class Builder {
        @NonNull private final String title;
        @Nullable private Action action;
        @Nullable private String pageLabel;
        private int color = Color.BLACK;
        private int style = Typeface.NORMAL;
        private boolean expanded;
        @NonNull private List<OutlineElement> children = new ArrayList<>();

        public Builder(@NonNull String title) { this.title = title; }

        @NonNull public Builder setAction(@Nullable Action action) { this.action = action; return this; }
        @NonNull public Builder setPageLabel(@Nullable String pageLabel) { this.pageLabel = pageLabel; return this; }
        @NonNull public Builder setColor(@ColorInt int color) { this.color = color; return this; }
        @NonNull public Builder setStyle(int style) { this.style = style; return this; }
        @NonNull public Builder setExpanded(boolean expanded) { this.expanded = expanded; return this; }
        @NonNull public Builder setChildren(@NonNull List<OutlineElement> children) { this.children = new ArrayList<>(children); return this; }
        @NonNull public OutlineElement build() { return new OutlineElement(this); }
    }
}
