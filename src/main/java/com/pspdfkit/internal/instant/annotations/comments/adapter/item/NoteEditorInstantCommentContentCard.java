package com.pspdfkit.internal.instant.annotations.comments.adapter.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.instant.annotations.comments.InstantComment;
import com.pspdfkit.internal.utilities.Preconditions;

import java.text.DateFormat;
import java.util.EnumSet;
import java.util.Set;

/**
 * Read-only card showing one existing Instant comment; all setters ignore their input and editing
 * flags stay false.
 */
public class NoteEditorInstantCommentContentCard implements NoteEditorContentCard {

    @NonNull private final InstantComment comment;
    @NonNull private final Annotation rootAnnotation;
    @NonNull private final String creationDateText;
    @NonNull private final Set<NoteEditorContract.AdapterView.ContextualMenuItem> enabledContextualMenuItems = EnumSet.noneOf(
        NoteEditorContract.AdapterView.ContextualMenuItem.class);

    public NoteEditorInstantCommentContentCard(@NonNull InstantComment comment, @NonNull Annotation rootAnnotation) {
        Preconditions.requireArgumentNotNull(comment, "comment");
        Preconditions.requireArgumentNotNull(rootAnnotation, "rootAnnotation");
        this.comment = comment;
        this.rootAnnotation = rootAnnotation;

        // Formatted once here with the default locale, so a later locale change is not reflected
        // on this card.
        creationDateText = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(comment.getCreationDate());
    }

    @Override
    public long getId() {
        // The id is the hash of the comment id, so two different comment ids may map to the same
        // card id.
        return comment.getCommentId().hashCode();
    }

    @Nullable
    @Override
    public AnnotationReviewSummary getAnnotationReviewSummary() {
        return null;
    }

    @Override
    public void setAnnotationReviewSummary(@Nullable AnnotationReviewSummary annotationReviewSummary) {
        // Not editable.
    }

    @Nullable
    @Override
    public String getAuthorName() {
        return comment.getAuthorName();
    }

    @Nullable
    @Override
    public String getSubject() {
        return null;
    }

    @NonNull
    @Override
    public String getCreationDateText() {
        return creationDateText;
    }

    @Override
    public void setContentText(@Nullable String text) {
        // Not editable.
    }

    @Nullable
    @Override
    public String getContentText() {
        return comment.getText();
    }

    @Override
    public boolean prefersExplicitInteractionForCommentCreation() {
        // Existing comments do not create new comments, so no explicit interaction is needed.
        return false;
    }

    @Override
    public void setEnabledContextualMenuItems(@NonNull Set<NoteEditorContract.AdapterView.ContextualMenuItem> contextualMenuItems) {
        // Unlike the placeholder card, null is rejected here explicitly.
        Preconditions.requireArgumentNotNull(contextualMenuItems, "contextualMenuItems");

        // Clears before adding so the new set replaces the old one; an empty set disables every
        // item.
        enabledContextualMenuItems.clear();
        enabledContextualMenuItems.addAll(contextualMenuItems);
    }

    @NonNull
    @Override
    public Set<NoteEditorContract.AdapterView.ContextualMenuItem> getEnabledContextualToolbarItems() {
        // Returns a copy so callers cannot modify the card's enabled items.
        return EnumSet.copyOf(enabledContextualMenuItems);
    }

    @Override
    public int getColor() {
        return rootAnnotation.getColor();
    }

    @Override
    public void setColor(int color) {
        // Not editable.
    }

    @Nullable
    @Override
    public String getIconName() {
        // Only note annotations carry an icon name; every other root type yields null.
        if (rootAnnotation instanceof NoteAnnotation) {
            return ((NoteAnnotation) rootAnnotation).getIconName();
        }
        return null;
    }

    @Override
    public void setIconName(@Nullable String iconName) {
        // Not editable.
    }

    @Override
    public boolean isContentEditingTextAreaEnabled() {
        return false;
    }

    @Override
    public boolean shouldBeSaved() {
        return false;
    }

    @Override
    public boolean shouldReceiveContentChanges() {
        // Content changes are ignored because the text comes from the comment and cannot be
        // edited.
        return false;
    }

    @Override
    public boolean isReviewStatusBoxExpanded() {
        return false;
    }

    @Override
    public void setReviewStatusBoxExpanded(boolean isExpanded) {
        // Not editable.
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

    @NonNull
    public InstantComment getComment() {
        return comment;
    }

    @Override
    public boolean isAddNewReplyPlaceholder() {
        return false;
    }
}
