package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;

/**
 * Implemented by the view that lists the annotation items of a note and shows its text and color.
 */
public interface NoteView {
    boolean hasChanges();

    void addItem(@NonNull final AnnotationItem item);

    void setItemFlag(@NonNull final AnnotationItem item, @NonNull final NoteContentView.ItemFlag flag);

    void setItemText(@NonNull final AnnotationItem item, @NonNull final String text);

    void setColor(@ColorInt final int color);

    /**
     * Removes the shown content; the text and color can then be set again.
     */
    void clear();

    void setText(@NonNull final String text);

    void refresh();

    void hide();

}
