package com.pspdfkit.internal.annotations.note.mvp.item;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Item that can be expanded to show its title, tags and color choices.
 */
public interface ExpandableItem {
    boolean isExpanded();

    void setExpanded(final boolean expanded);

    @NonNull
    String getTitle();

    @Nullable
    String getSubtitle();

    List<String> getTagList();

    void setTags(List<String> tags);

    /**
     * Takes the tags as one string; null is accepted.
     */
    void setTags(@Nullable String tags);

    /**
     * Null when no color is selected.
     */
    @Nullable
    Integer getSelectedColor();

    @ColorInt
    List<Integer> getColors();

    void setDescription(@NonNull final String description);

    void setColors(@ColorInt List<Integer> colors);

    void addColor(@NonNull Integer color);

}
