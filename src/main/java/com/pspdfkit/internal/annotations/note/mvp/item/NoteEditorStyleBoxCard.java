package com.pspdfkit.internal.annotations.note.mvp.item;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Holds the state of the STYLE box: expanded flag, label text, picker options and the current
 * selection. Icon selection may be null, meaning none chosen, while a color, once set, must not be
 * null; getSelectedColor still returns null until a color is set.
 */
public interface NoteEditorStyleBoxCard {

    /**
     * Set the expanded visibility state of the styling box.
     *
     * @param expanded Whether the box should be expanded.
     */
    void setExpanded(boolean expanded);

    /**
     * @return True if the box is in the expanded state.
     */
    boolean isExpanded();

    /**
     * Set the STYLE item text.
     *
     * @param text String to display.
     */
    void setStyleText(@NonNull final String text);

    /**
     * @return Text to use in the STYLE item.
     */
    @NonNull
    String getStyleText();

    /**
     * @return A list of icons used for the styling.
     */
    List<String> getPickerIcons();

    /**
     * @param icons A list of icons used for the styling.
     */
    void setPickerIcons(List<String> icons);

    /**
     * @return A list of colors used for the styling.
     */
    @ColorInt
    List<Integer> getPickerColors();

    /**
     * @param colors A list of colors used for the styling.
     */
    void setPickerColors(@ColorInt List<Integer> colors);

    /**
     * @return An icon name that should be showed as currently selected.
     */
    @Nullable
    String getSelectedIconItem();

    /**
     * @param iconName Icon name that should be showed as currently selected.
     */
    void setSelectedIcon(@Nullable String iconName);

    /**
     * @return A color that should be showed as currently selected.
     */
    @Nullable
    Integer getSelectedColor();

    /**
     * @param color Color that should be showed as currently selected.
     */
    void setSelectedColor(@NonNull final Integer color);
}
