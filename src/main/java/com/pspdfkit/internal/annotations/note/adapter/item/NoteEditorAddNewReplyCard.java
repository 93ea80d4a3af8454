package com.pspdfkit.internal.annotations.note.adapter.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;

import java.util.HashSet;
import java.util.Set;

/** Add new reply card is used to add a new reply to annotation. */
public class NoteEditorAddNewReplyCard implements NoteEditorContentCard {

    /** This is a placeholder item card without any addition. */
    public NoteEditorAddNewReplyCard() {}

    /**
     * Empty strings rather than null keep the placeholder from showing stale text when a reused
     * view is bound to it.
     */
    @Nullable
    @Override
    public String getSubject() {
        return "";
    }

    @NonNull
    @Override
    public String getAuthorName() {
        return "";
    }

    @NonNull
    @Override
    public String getCreationDateText() {
        return "";
    }

    @NonNull
    @Override
    public String getContentText() {
        return "";
    }

    @Override
    public void setContentText(@Nullable String contentText) {}

    @NonNull
    @Override
    public Set<NoteEditorContract.AdapterView.ContextualMenuItem> getEnabledContextualToolbarItems() {
        // A fresh set each call, so callers that modify it cannot affect later calls.
        return new HashSet<>();
    }

    @Override
    public void setEnabledContextualMenuItems(@NonNull Set<NoteEditorContract.AdapterView.ContextualMenuItem> enabledContextualToolbarItems) {}

    @Override
    public boolean isReviewStatusBoxExpanded() {
        return false;
    }

    @Override
    public void setReviewStatusBoxExpanded(boolean isReviewStatusBoxExpanded) {}

    @Nullable
    @Override
    public AnnotationReviewSummary getAnnotationReviewSummary() {
        // No annotation backs this card, so there is no review summary, annotation or icon to
        // report.
        return null;
    }

    @Override
    public void setAnnotationReviewSummary(@Nullable AnnotationReviewSummary annotationReviewSummary) {}

    @Override
    public int getColor() {
        return 0;
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        return null;
    }

    @Override
    public void setColor(int newColor) {}

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.NONE;
    }

    @Nullable
    @Override
    public String getIconName() {
        return null;
    }

    @Override
    public void setIconName(@Nullable String iconName) {}

    @Override
    public boolean isContentEditingTextAreaEnabled() {
        // The placeholder is where a new reply is typed, so its text area is always enabled.
        return true;
    }

    @Override
    public long getId() {
        // Every placeholder reports the same id 0; code using ids for identity will treat two
        // placeholders as one.
        return 0;
    }

    @Override
    public boolean isAddNewReplyPlaceholder() {
        // Lets callers tell the placeholder apart from real annotation cards without a type check.
        return true;
    }

    @Override
    public boolean prefersExplicitInteractionForCommentCreation() {
        return false;
    }

    @Override
    public boolean shouldReceiveContentChanges() {
        return false;
    }

    @Override
    public boolean shouldBeSaved() {
        // Setters here discard their input and nothing is saved, so typed text must be read from
        // the view, not from this card.
        return false;
    }
}
