package com.pspdfkit.internal.instant.annotations.comments.adapter.item;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.utilities.Preconditions;

import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

/**
 * A card with a placeholder displayed when adding new replies to instant annotations.
 */
public class NoteEditorAddNewInstantCommentCard implements NoteEditorContentCard {

    @NonNull private final String iconName;
    @NonNull private final Annotation rootAnnotation;
    @NonNull private final String authorName;
    private final long cardId;
    @NonNull private final Set<NoteEditorContract.AdapterView.ContextualMenuItem> enabledMenuItems;

    @Nullable
    private String text;

    /**
     * All three references are checked for null up front; cardId is stored as given and is the
     * value getId returns.
     */
    public NoteEditorAddNewInstantCommentCard(@NonNull String iconName, @NonNull Annotation rootAnnotation, @NonNull String authorName, @IntRange long cardId) {
        Preconditions.requireArgumentNotNull(iconName, "iconName");
        Preconditions.requireArgumentNotNull(rootAnnotation, "rootAnnotation");
        Preconditions.requireArgumentNotNull(authorName, "authorName");
        this.iconName = iconName;
        this.rootAnnotation = rootAnnotation;
        this.authorName = authorName;
        this.cardId = cardId;
        // Starts empty, so no contextual menu item is enabled until setEnabledContextualMenuItems
        // is called.
        this.enabledMenuItems = EnumSet.noneOf(NoteEditorContract.AdapterView.ContextualMenuItem.class);
    }

    @Override
    public long getId() {
        return cardId;
    }

    @Nullable
    @Override
    public AnnotationReviewSummary getAnnotationReviewSummary() {
        return null;
    }

    @Override
    public void setAnnotationReviewSummary(@Nullable AnnotationReviewSummary annotationReviewSummary) {
        // Add new placeholder item does not display the review summary.
    }

    @NonNull
    @Override
    public String getAuthorName() {
        return authorName;
    }

    @Nullable
    @Override
    public String getSubject() {
        // Never has a subject.
        return null;
    }

    @Nullable
    @Override
    public String getCreationDateText() {
        // Formats the current time on every call rather than a stored date, so the shown text
        // moves forward while the placeholder stays on screen.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date());
    }

    @Override
    public void setContentText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    @Override
    public String getContentText() {
        return text;
    }

    @Override
    public boolean prefersExplicitInteractionForCommentCreation() {
        // Text typed here becomes a comment only through an explicit user action, not
        // automatically.
        return true;
    }

    @Override
    public void setEnabledContextualMenuItems(@NonNull Set<NoteEditorContract.AdapterView.ContextualMenuItem> contextualMenuItems) {
        // Clears before adding so the set is replaced, not merged; passing an empty set disables
        // every item.
        enabledMenuItems.clear();
        enabledMenuItems.addAll(contextualMenuItems);
    }

    @NonNull
    @Override
    public Set<NoteEditorContract.AdapterView.ContextualMenuItem> getEnabledContextualToolbarItems() {
        // Returns a copy so callers cannot change the enabled items; copyOf on an EnumSet also
        // works when it is empty.
        return EnumSet.copyOf(enabledMenuItems);
    }

    @Override
    public int getColor() {
        // Color and type come from the root annotation, so the placeholder matches the thread it
        // replies to.
        return rootAnnotation.getColor();
    }

    @Override
    public void setColor(int color) {
        // Not editable.
    }

    @NonNull
    @Override
    public String getIconName() {
        return iconName;
    }

    @Override
    public void setIconName(@Nullable String iconName) {
        // Not editable.
    }

    @Override
    public boolean isContentEditingTextAreaEnabled() {
        return true;
    }

    @Override
    public boolean shouldBeSaved() {
        // Never saved itself; together with shouldReceiveContentChanges returning true, typed text
        // is kept in the text field only.
        return false;
    }

    @Override
    public boolean shouldReceiveContentChanges() {
        return true;
    }

    @Override
    public boolean isReviewStatusBoxExpanded() {
        return false;
    }

    @Override
    public void setReviewStatusBoxExpanded(boolean isExpanded) {
        // Add placeholder does not display the review summary.
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return rootAnnotation.getType();
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        return rootAnnotation;
    }

    @Override
    public boolean isAddNewReplyPlaceholder() {
        // This card is the add-reply placeholder.
        return true;
    }
}
