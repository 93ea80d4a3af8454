package com.pspdfkit.internal.annotations.note.mvp.item;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;

import java.util.Set;

/**
 * Common interface for a note editor content card that can be displayed in the editor.
 * Note: Each content card has to have a unique ID.
 */
public interface NoteEditorContentCard {

    /**
     * @return Flag identifying that this format should be saved if some of the content fields changed.
     */
    boolean shouldBeSaved();

    /**
     * True for the trailing card used to add a new reply, which is not backed by an existing
     * comment.
     */
    boolean isAddNewReplyPlaceholder();

    /**
     * Whether the card's text area accepts input; a card may be shown read-only.
     */
    boolean isContentEditingTextAreaEnabled();

    /**
     * Whether text changes from this card should be forwarded to the presenter through
     * onContentTextUpdated.
     */
    boolean shouldReceiveContentChanges();

    /**
     * @return True if comment creation should require an explicit user interaction.
     */
    boolean prefersExplicitInteractionForCommentCreation();

    /**
     * @return Current text contents.
     */
    @Nullable
    String getContentText();

    /**
     * Update the text contents of this adapter content card item.
     */
    void setContentText(@Nullable String contentText);

    /**
     * @return Author name if it is available.
     */
    @Nullable
    String getAuthorName();

    /**
     * @return The comment creation date if available.
     */
    @Nullable
    String getCreationDateText();

    /**
     * @return Review status summary if this card shows an annotation which supports the
     * {@link com.pspdfkit.annotations.AnnotationCapabilities#REVIEW capability}.
     */
    @Nullable
    AnnotationReviewSummary getAnnotationReviewSummary();

    /**
     * Should be only set before card updates and not during them.
     */
    void setAnnotationReviewSummary(@Nullable AnnotationReviewSummary annotationReviewSummary);

    /**
     * @return Card item's annotation instance. May be null.
     */
    @Nullable
    Annotation getAnnotation();

    /**
     * @return AnnotationType if available.
     */
    @NonNull
    AnnotationType getAnnotationType();


    /**
     * @return Subject if available. Only should be available for top-level comments
     */
    @Nullable
    String getSubject();

    /**
     * @return Icon name.
     */
    @Nullable
    String getIconName();

    /**
     * Sets an icon name.
     */
    void setIconName(@Nullable String iconName);

    /**
     * @return Icon or annotation color used by this card item.
     */
    @ColorInt
    int getColor();

    /**
     * Sets a color for this adapter item (optional).
     */
    void setColor(@ColorInt int color);

    /**
     * Set set of {@link NoteEditorContract.AdapterView.ContextualMenuItem}
     * In order to NOT allow a contextual menu item to be visible, it must
     * not be set on that card item.
     *
     * @param availableContextualMenuItems Contextual menu items to enable.
     */
    void setEnabledContextualMenuItems(@NonNull Set<NoteEditorContract.AdapterView.ContextualMenuItem> availableContextualMenuItems);

    /**
     * @return set of available {@link NoteEditorContract.AdapterView.ContextualMenuItem}
     */
    @NonNull
    Set<NoteEditorContract.AdapterView.ContextualMenuItem> getEnabledContextualToolbarItems();

    /**
     * @return True if card item should display expanded review status box
     */
    boolean isReviewStatusBoxExpanded();

    /**
     * @param isStatusExpanded should be true if the card is expanded and
     *                         its status box should be visible for user action
     */
    void setReviewStatusBoxExpanded(boolean isStatusExpanded);

    /**
     * @return Unique id for this card item. This may be used for adapter and recycler optimization purposes so it should be unique.
     */
    @IntRange
    long getId();
}
