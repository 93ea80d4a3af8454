package com.pspdfkit.internal.annotations.note.mvp.item;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.NoteContentView;

import java.util.Set;

/**
 * One annotation shown in the note list, with its display data and flags.
 */
public interface AnnotationItem {
    boolean isReadOnly();

    boolean isVisible();

    boolean isModified();

    boolean isEdited();

    @NonNull
    AnnotationType getType();

    /**
     * Numeric id of the item, used to tell items apart.
     */
    @IntRange
    long getId();

    @ColorInt
    int getColor();

    @Nullable
    String getAuthor();

    @Nullable
    String getModifiedDate();

    @Nullable
    String getSubject();

    @Nullable
    String getContents();

    @Nullable
    AnnotationReviewSummary getReviewSummary();

    boolean hasReplies();

    boolean isDeletable();

    /**
     * Replaces the whole flag set rather than adding to it.
     */
    void setStates(@NonNull final Set<NoteContentView.ItemFlag> states);

    @NonNull
    Set<NoteContentView.ItemFlag> getStates();

    void setSelected(boolean selected);

    /**
     * Null when the item has no backing annotation.
     */
    @Nullable
    Annotation getAnnotation();

    void setAuthor(@Nullable String author);
}
