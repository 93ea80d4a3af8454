/*
 * Adapts one CommentData and the annotation it belongs to into an AnnotationItem for display. Most
 * getters read the comment or the annotation at call time; the creation date is the exception and
 * is formatted once in the constructor. The item keeps its own set of contextual-menu flags, which
 * setStates replaces and getStates hands out as copies. The remaining flag methods return fixed
 * values, and setAuthor and setSelected have no effect.
 */
package com.pspdfkit.internal.instant.annotations.comments.adapter.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;
import com.pspdfkit.internal.annotations.note.mvp.NoteContentView.ItemFlag;
import com.pspdfkit.internal.instant.annotations.comments.CommentData;
import com.pspdfkit.internal.utilities.Preconditions;

import java.text.DateFormat;
import java.util.EnumSet;
import java.util.Set;

public class CommentItem implements AnnotationItem {
    /**
     * Starts empty, so getStates returns an empty set until setStates is called.
     */
    @NonNull private final Set<ItemFlag> contextualMenuItems = EnumSet.noneOf(ItemFlag.class);

    @NonNull private final CommentData comment;
    @NonNull private final Annotation rootAnnotation;
    @NonNull private final String formattedDate;

    /**
     * Main constructor.
     *
     * @param comment        The {@link CommentData} to copy information from for display.
     * @param rootAnnotation The annotation the comment belongs to.
     */
    public CommentItem(@NonNull CommentData comment, @NonNull Annotation rootAnnotation) {
        Preconditions.requireArgumentNotNull(comment, "comment");
        Preconditions.requireArgumentNotNull(rootAnnotation, "rootAnnotation");

        this.comment = comment;
        this.rootAnnotation = rootAnnotation;
        // Formatted once, with a medium date style and a short time style in the default locale,
        // so getModifiedDate returns the same string for the item's whole life.
        this.formattedDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(comment.getCreatedAt());
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return rootAnnotation.getType();
    }

    @Nullable
    @Override
    public String getAuthor() {
        // The author slot of this item carries the comment's text, while getSubject carries the
        // author's name.
        return comment.getContent();
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        return rootAnnotation;
    }

    @Override
    public int getColor() {
        return rootAnnotation.getColor();
    }

    @Override
    public long getId() {
        // Derived from the string ID's hash, so equal IDs give equal item IDs, but two different
        // IDs can also share a value; the int is widened to long and may be negative.
        return comment.getId().hashCode();
    }

    @Nullable
    @Override
    public String getContents() {
        // Only a note annotation yields a value here, its icon name; every other annotation type
        // gives null.
        if (rootAnnotation instanceof NoteAnnotation) {
            return ((NoteAnnotation) rootAnnotation).getIconName();
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public String getSubject() {
        return comment.getAuthorName();
    }

    @NonNull
    @Override
    public String getModifiedDate() {
        return formattedDate;
    }

    @NonNull
    public CommentData getComment() {
        return comment;
    }

    @Override
    public void setAuthor(@Nullable String author) {
        // noop
    }

    @Override
    public void setSelected(boolean selected) {
        // noop
    }

    @Override
    public void setStates(@NonNull Set<ItemFlag> contextualMenuItems) {
        Preconditions.requireArgumentNotNull((Object) contextualMenuItems, "contextualMenuItems");

        // Clearing first makes the call replace the stored flags instead of adding to them.
        this.contextualMenuItems.clear();
        this.contextualMenuItems.addAll(contextualMenuItems);
    }

    @NonNull
    @Override
    public Set<ItemFlag> getStates() {
        // A copy keeps callers from changing the stored flags; EnumSet.copyOf accepts an empty
        // EnumSet, so this works before any flags are set.
        return EnumSet.copyOf(contextualMenuItems);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isDeletable() {
        return false;
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isEdited() {
        return false;
    }

    @Override
    public boolean hasReplies() {
        return false;
    }

    @Nullable
    @Override
    public AnnotationReviewSummary getReviewSummary() {
        return null;
    }
}
