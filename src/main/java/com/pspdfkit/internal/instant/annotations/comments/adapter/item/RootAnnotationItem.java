/*
 * Presents a root annotation as an AnnotationItem whose icon name, author name and list ID are
 * fixed at construction. Its mutable state is limited to two things: the text stored by setAuthor
 * and read back by getAuthor, and the contextual-menu flags, which setStates replaces and
 * getStates copies out. Its flag methods return fixed values, so the item always reports itself as
 * read-only, modified and edited, and as not deletable.
 */
package com.pspdfkit.internal.instant.annotations.comments.adapter.item;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;
import com.pspdfkit.internal.annotations.note.mvp.NoteContentView.ItemFlag;
import com.pspdfkit.internal.utilities.Preconditions;

import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

public class RootAnnotationItem implements AnnotationItem {
    @NonNull final private String iconName;
    @NonNull final private Annotation rootAnnotation;
    @NonNull final private String authorName;
    /**
     * Null until setAuthor is called; getAuthor returns whatever was last set, including null.
     */
    @Nullable private String contents;
    final private long itemId;
    @NonNull private final Set<ItemFlag> contextualMenuItems;

    /**
     * The index is returned unchanged by getId.
     */
    public RootAnnotationItem(@NonNull String iconName, @NonNull Annotation rootAnnotation, @NonNull String authorName, @IntRange long index) {
        Preconditions.requireArgumentNotNull((Object) iconName, "iconName");
        Preconditions.requireArgumentNotNull(rootAnnotation, "rootAnnotation");
        Preconditions.requireArgumentNotNull((Object) authorName, "authorName");

        this.iconName = iconName;
        this.rootAnnotation = rootAnnotation;
        this.authorName = authorName;
        this.itemId = index;

        contextualMenuItems = EnumSet.noneOf(ItemFlag.class);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return rootAnnotation.getType();
    }

    @Nullable
    @Override
    public String getAuthor() {
        return contents;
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
        return itemId;
    }

    @NonNull
    @Override
    public String getContents() {
        // The contents slot returns the icon name given to the constructor, not text from the
        // annotation.
        return iconName;
    }

    @NonNull
    @Override
    public String getSubject() {
        return authorName;
    }

    /**
     * A new formatter is built on every call, so two calls can return different strings as the
     * clock moves on.
     */
    @Nullable
    @Override
    public String getModifiedDate() {
        // Formats the current time.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date());
    }

    @Override
    public void setAuthor(@Nullable String author) {
        contents = author;
    }

    @Override
    public void setSelected(boolean selected) {}

    @Override
    public void setStates(@NonNull Set<ItemFlag> contextualMenuItems) {
        // There is no null check here; a null argument makes addAll throw after clear has already
        // emptied the stored flags.
        this.contextualMenuItems.clear();
        this.contextualMenuItems.addAll(contextualMenuItems);
    }

    @NonNull
    @Override
    public Set<ItemFlag> getStates() {
        // Returns a copy, so changes to the result do not reach the stored flags; copying an empty
        // EnumSet is allowed.
        return EnumSet.copyOf(contextualMenuItems);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public boolean isDeletable() {
        return false;
    }

    @Override
    public boolean isModified() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isEdited() {
        return true;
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
