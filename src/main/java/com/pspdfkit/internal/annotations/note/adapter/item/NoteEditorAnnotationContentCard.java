package com.pspdfkit.internal.annotations.note.adapter.item;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;

import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

/**
 * Card model for one annotation; identity, author, subject, type and date are captured at
 * construction, while content, colour, icon, review state and menu items can be changed
 * afterwards.
 */
public class NoteEditorAnnotationContentCard implements NoteEditorContentCard {

    private final int id;
    @Nullable
    private final String subject;
    @Nullable
    private final String authorName;
    @Nullable
    private final String creationDateText;
    @Nullable
    private String contentText;
    @Nullable
    private AnnotationReviewSummary annotationReviewSummary;
    @NonNull
    private Set<NoteEditorContract.AdapterView.ContextualMenuItem> enabledContextualMenuItems = EnumSet.noneOf(NoteEditorContract.AdapterView.ContextualMenuItem.class);
    @ColorInt
    private int color;
    @NonNull
    private final AnnotationType annotationType;

    @Nullable
    private String iconName = null;

    @NonNull
    private final Annotation annotation;

    private boolean isReplyStatusBoxExpanded = false;

    private final boolean isContentEditingTextBoxEnabled;

    public NoteEditorAnnotationContentCard(
        @NonNull Annotation annotation,
        @Nullable AnnotationReviewSummary annotationReviewSummary,
        boolean isContentEditingTextBoxEnabled
    ) {
        this.annotation = annotation;
        // The object number is used as the card id, widened to long by getId.
        this.id = annotation.getObjectNumber();
        subject = annotation.getSubject();
        authorName = annotation.getCreator();
        contentText = annotation.getContents();
        color = annotation.getColor();
        annotationType = annotation.getType();
        if (annotation instanceof NoteAnnotation) {
            iconName = ((NoteAnnotation) annotation).getIconName();
        }

        // The date is formatted once with the default locale, so a locale change later does not
        // update existing cards.
        final Date creationDate = annotation.getCreatedDate();
        if (creationDate != null) {
            // MEDIUM date with SHORT time, as a single locale-dependent string.
            creationDateText = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(creationDate);
        } else {
            creationDateText = null;
        }

        this.annotationReviewSummary = annotationReviewSummary;
        this.isContentEditingTextBoxEnabled = isContentEditingTextBoxEnabled;
    }

    @Override
    public long getId() {
        return id;
    }

    @NonNull
    @Override
    public Annotation getAnnotation() {
        return annotation;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public String getAuthorName() {
        return authorName;
    }

    @Nullable
    public String getCreationDateText() {
        return creationDateText;
    }

    @Nullable
    public String getContentText() {
        return contentText;
    }

    @Override
    public void setContentText(@Nullable String contentText) {
        this.contentText = contentText;
    }

    @Override
    public void setEnabledContextualMenuItems(@NonNull Set<NoteEditorContract.AdapterView.ContextualMenuItem> enabledContextualMenuItems) {
        // The given set is stored as is, not copied, so later changes to it by the caller show
        // through here and in equals.
        this.enabledContextualMenuItems = enabledContextualMenuItems;
    }

    @Override
    @NonNull
    public Set<NoteEditorContract.AdapterView.ContextualMenuItem> getEnabledContextualToolbarItems() {
        return enabledContextualMenuItems;
    }

    @Override
    public boolean isReviewStatusBoxExpanded() {
        return isReplyStatusBoxExpanded;
    }

    @Override
    public void setReviewStatusBoxExpanded(boolean isReplyStatusBoxExpanded) {
        this.isReplyStatusBoxExpanded = isReplyStatusBoxExpanded;
    }

    @Nullable
    @Override
    public AnnotationReviewSummary getAnnotationReviewSummary() {
        return annotationReviewSummary;
    }

    @Override
    public void setAnnotationReviewSummary(@Nullable AnnotationReviewSummary annotationReviewSummary) {
        this.annotationReviewSummary = annotationReviewSummary;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int newColor) {
        color = newColor;
    }

    @Override
    @NonNull
    public AnnotationType getAnnotationType() {
        return annotationType;
    }

    @Nullable
    @Override
    public String getIconName() {
        return iconName;
    }

    @Override
    public void setIconName(@Nullable String iconName) {
        this.iconName = iconName;
    }

    @Override
    public boolean isContentEditingTextAreaEnabled() {
        return isContentEditingTextBoxEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets subclasses compare equal; annotation itself is not compared, so two
        // cards built from different annotations with matching fields are equal.
        if (!(o instanceof NoteEditorAnnotationContentCard)) {
            return false;
        }
        NoteEditorAnnotationContentCard card = (NoteEditorAnnotationContentCard) o;
        return (
            id == card.id
            && color == card.color
            && isReplyStatusBoxExpanded == card.isReplyStatusBoxExpanded
            && isContentEditingTextBoxEnabled == card.isContentEditingTextBoxEnabled
            && Objects.equals(subject, card.subject)
            && Objects.equals(authorName, card.authorName)
            && Objects.equals(creationDateText, card.creationDateText)
            && Objects.equals(contentText, card.contentText)
            && Objects.equals(annotationReviewSummary, card.annotationReviewSummary)
            && Objects.equals(enabledContextualMenuItems, card.enabledContextualMenuItems)
            && annotationType == card.annotationType
            && Objects.equals(iconName, card.iconName)
        );
    }

    @Override
    public int hashCode() {
        // Hash uses the same fields as equals; mutable fields are included, so a card must not be
        // changed while it is a key in a hash set or map.
        return Objects.hash(
            id,
            subject,
            authorName,
            creationDateText,
            contentText,
            annotationReviewSummary,
            enabledContextualMenuItems,
            color,
            annotationType,
            iconName,
            isReplyStatusBoxExpanded,
            isContentEditingTextBoxEnabled
        );
    }

    @Override
    public boolean isAddNewReplyPlaceholder() {
        return false;
    }

    @Override
    public boolean prefersExplicitInteractionForCommentCreation() {
        return false;
    }

    /**
     * Only real annotation cards take content changes and are saved, unlike the add-reply
     * placeholder.
     */
    @Override
    public boolean shouldReceiveContentChanges() {
        return true;
    }

    @Override
    public boolean shouldBeSaved() {
        return true;
    }
}
