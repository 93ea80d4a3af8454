package com.pspdfkit.internal.annotations.note.adapter.item;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorStyleBoxCard;

import java.util.ArrayList;
import java.util.List;

/**
 * A card for the style box in the Note editor.
 */
public class NoteEditorStyleBoxCardItem implements NoteEditorStyleBoxCard {

    @ColorInt
    @NonNull
    private final List<Integer> colorItems = new ArrayList<>();
    @NonNull
    private final List<String> iconItems = new ArrayList<>();
    @Nullable
    private String selectedIconItem;
    /**
     * Null until setSelectedColor is called, despite the NonNull annotation; getSelectedColor
     * reflects this by being Nullable.
     */
    @NonNull
    private Integer displayedColor;
    private boolean isExpanded = false;
    @NonNull
    private String styleText = "";

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Nullable
    public String getSelectedIconItem() {
        return selectedIconItem;
    }

    /**
     * Null leaves the current selection unchanged, while a name not among the picker icons clears
     * it.
     */
    public void setSelectedIcon(@Nullable String iconName) {
        if (iconName == null) {
            return;
        }
        // Check if the icon is valid.
        for (String s : getPickerIcons()) {
            if (s.equals(iconName)) {
                selectedIconItem = s;
                return;
            }
        }
        selectedIconItem = null;
    }

    @Nullable
    @ColorInt
    public Integer getSelectedColor() {
        return displayedColor;
    }

    public void setSelectedColor(@NonNull @ColorInt Integer color) {
        displayedColor = color;
    }

    @NonNull
    public String getStyleText() {
        return this.styleText;
    }

    public void setStyleText(@NonNull String newText) {
        styleText = newText;
    }

    @Override
    public void setPickerColors(@NonNull @ColorInt List<Integer> colors) {
        // The list is copied into the existing one, so lists returned earlier by getPickerColors
        // see the new colours.
        colorItems.clear();
        colorItems.addAll(colors);
    }

    @NonNull
    @ColorInt
    @Override
    public List<Integer> getPickerColors() {
        // The live internal list is returned; changes to it by callers alter the picker colours.
        return colorItems;
    }

    @Override
    public void setPickerIcons(List<String> icons) {
        // Same copy-in behaviour as the colours; the selected icon is not rechecked against the
        // new list.
        iconItems.clear();
        iconItems.addAll(icons);
    }

    @Override
    public List<String> getPickerIcons() {
        return iconItems;
    }
}
