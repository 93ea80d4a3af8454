package com.pspdfkit.internal.annotations.note;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.AnnotationNoteIconConfiguration;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures;
import com.pspdfkit.configuration.sharing.ShareFeatures;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.annotations.note.adapter.item.NoteEditorAnnotationContentCard;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;
import com.pspdfkit.internal.undo.annotations.AnnotationPropertyEditRecorder;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Model of the note editor for one annotation and its replies. It answers the permission checks,
 * builds cards, and records each property edit through one active edit recorder at a time.
 */
public class NoteEditorModel implements NoteEditorContract.Model {

    @NonNull private final AnnotationProviderImpl annotationProvider;
    @NonNull private final Annotation editedAnnotation;
    @NonNull private final PdfConfiguration pdfConfiguration;
    @NonNull private final String fallbackTitle;
    @Nullable private NoteEditorAnnotationContentCard editedAnnotationCardItem;
    @Nullable private final AnnotationNoteIconConfiguration annotationDefaultsNoteIconProvider;
    @ColorInt private final int defaultNoteColor;
    @ColorInt private final List<Integer> noteColors;
    @NonNull private final List<String> noteIcons;
    @NonNull private final AnnotationPreferencesManager annotationPreferences;
    @NonNull private final AnnotationToolVariant toolVariant;
    @NonNull private final UndoStateListener onEditRecordedListener;
    @Nullable private final AnnotationColorConfiguration annotationDefaultsColorProvider;
    @Nullable private Annotation lastEditedAnnotation;
    @Nullable private AnnotationPropertyEditRecorder currentRecorder;

    public NoteEditorModel(@NonNull Context context, @NonNull Annotation annotation,
                           @NonNull AnnotationToolVariant annotationToolVariant,
                           @NonNull PdfConfiguration pdfConfiguration,
                           @NonNull AnnotationPreferencesManager annotationPreferencesManager,
                           @NonNull AnnotationProviderImpl annotationProvider,
                           @NonNull UndoStateListener onEditRecordedListener,
                           @NonNull AnnotationConfigurationRegistry annotationConfiguration) {
        // The edit listener and tool variant are not checked here, although the recorder and the
        // variant updates rely on them.
        Preconditions.requireArgumentNotNull(context, "context");
        Preconditions.requireArgumentNotNull(annotation, "editedAnnotation");
        Preconditions.requireArgumentNotNull(pdfConfiguration, "pdfConfiguration");
        Preconditions.requireArgumentNotNull(annotationPreferencesManager, "annotationPreferences");
        Preconditions.requireArgumentNotNull(annotationProvider, "annotationProvider");
        Preconditions.requireArgumentNotNull(annotationConfiguration, "annotationConfiguration");

        this.editedAnnotation = annotation;
        this.pdfConfiguration = pdfConfiguration;
        this.annotationPreferences = annotationPreferencesManager;
        this.annotationProvider = annotationProvider;
        this.onEditRecordedListener = onEditRecordedListener;
        this.toolVariant = annotationToolVariant;
        this.fallbackTitle = context.getString(R.string.pspdf__annotation_type_note);

        // Initialize annotation defaults providers
        annotationDefaultsColorProvider = annotationConfiguration.get(AnnotationTool.NOTE,
                annotationToolVariant, AnnotationColorConfiguration.class);
        // Either provider may be null. In that case the matching picker is disabled and its list
        // stays empty.
        annotationDefaultsNoteIconProvider = annotationConfiguration.get(AnnotationTool.NOTE,
                annotationToolVariant, AnnotationNoteIconConfiguration.class);

        noteColors = new ArrayList<>();
        if (annotationDefaultsColorProvider != null) {
            noteColors.addAll(annotationDefaultsColorProvider.getAvailableColors());
            defaultNoteColor = annotationDefaultsColorProvider.getDefaultColor();
        } else {
            // Without a color configuration there are no picker colors, but a default color is
            // still needed for getNoteAnnotationColor.
            defaultNoteColor = PresentationUtils.getDefaultAnnotationColorSetting(context, AnnotationTool.NOTE, annotationToolVariant);
        }

        noteIcons = new ArrayList<>();
        if (annotationDefaultsNoteIconProvider != null) {
            noteIcons.addAll(annotationDefaultsNoteIconProvider.getAvailableIconNames());
        }
    }

    @NonNull
    @Override
    public String getTitle() {
        final String subject = editedAnnotation.getSubject();
        // Both a null subject and an empty one fall back to the localized note type name.
        return TextUtils.isEmpty(subject) ? fallbackTitle : subject;
    }

    @Override
    public void unsubscribeAnnotation() {
        // Noop.
    }

    @Override
    public boolean hasImmediateCardItem() {
        return true;
    }

    @Override
    public boolean isAnnotationEditingEnabled() {
        // Both the license or configuration check and the annotation's own editability must allow
        // editing.
        return Modules.getFeatures().canEditAnnotation(pdfConfiguration, editedAnnotation)
                && PresentationUtils.isAnnotationEditable(editedAnnotation);
    }

    @Override
    public boolean canDeleteAnnotation() {
        // FreeText annotations can't be deleted here.
        return isAnnotationEditingEnabled()
                && editedAnnotation.getType() != AnnotationType.FREETEXT
                && !editedAnnotation.isLocked();
    }

    @Override
    public boolean canAddNewComments() {
        return areRepliesReadWrite();
    }

    private boolean areRepliesReadWrite() {
        // Reply editing needs four things: replies enabled in the configuration, unlocked
        // contents, the replies license, and general editing rights.
        return pdfConfiguration.getAnnotationReplyFeatures() == AnnotationReplyFeatures.ENABLED
                && !editedAnnotation.hasLockedContents() && allowsShowingCommentThreads() && isAnnotationEditingEnabled();
    }

    @Override
    public boolean isAnnotationStyleEditingEnabled() {
        // Style editing applies only to NOTE annotations, and only when at least one of the color
        // or icon pickers is configured.
        return isAnnotationEditingEnabled() &&
                editedAnnotation.getType() == AnnotationType.NOTE && !editedAnnotation.hasLockedContents() && (
                isAnnotationStyleColorPickerEnabled() ||
                        isAnnotationStyleIconPickerEnabled());
    }

    @Override
    public boolean allowsShowingCommentThreads() {
        return Modules.getFeatures().hasAnnotationRepliesLicenseAndIsEnabled(pdfConfiguration);
    }

    @Override
    public boolean isAnnotationContentSharingEnabled() {
        return pdfConfiguration.getEnabledShareFeatures().contains(ShareFeatures.NOTE_EDITOR_CONTENT_SHARING);
    }

    @Override
    public boolean isAnnotationStyleColorPickerEnabled() {
        return (annotationDefaultsColorProvider != null && annotationDefaultsColorProvider.getSupportedProperties().contains(AnnotationProperty.COLOR));
    }

    @Override
    public boolean isAnnotationStyleIconPickerEnabled() {
        return (annotationDefaultsNoteIconProvider != null && annotationDefaultsNoteIconProvider.getSupportedProperties().contains(AnnotationProperty.NOTE_ICON));
    }

    @Override
    public boolean allowsSettingStatusForItemOfCard(@NonNull NoteEditorContentCard card) {
        return areRepliesReadWrite();
    }

    @Override
    public boolean allowsDeletingItemOfCard(@NonNull NoteEditorContentCard card) {
        // Measurement annotations do not allow removing the root annotation item.
        if (editedAnnotation.isMeasurement() && editedAnnotation == card.getAnnotation()) {
            return false;
        }

        return areRepliesReadWrite();
    }

    @NonNull
    @Override
    public String getCurrentAuthorName() {
        final String creator = annotationPreferences.getAnnotationCreator();
        // The author name is never null; an unset creator becomes an empty string.
        return creator == null ? "" : creator;
    }

    @NonNull
    @Override
    public NoteEditorContentCard getEditedAnnotationCardItem() {
        // The card is created lazily and then reused, so the first card in every thread list is
        // the same object.
        if (editedAnnotationCardItem == null) {
            editedAnnotationCardItem = createCardItemForAnnotation(editedAnnotation);
        }
        return editedAnnotationCardItem;
    }

    @ColorInt
    @Override
    public int getNoteAnnotationColor() {
        int noteAnnotationColor = PresentationUtils.getAnnotationColor(editedAnnotation);
        // A transparent color is treated as "no color" and replaced by the default note color.
        return noteAnnotationColor == Color.TRANSPARENT ? defaultNoteColor : noteAnnotationColor;
    }

    @Override
    public void setModelChangeListener(@Nullable NoteEditorContract.ModelChangeListener modelChangeListener) {
        // Not used in current implementation.
    }

    @Override
    public void setLastNoteColor(int color) {
        annotationPreferences.setColor(AnnotationTool.NOTE, toolVariant, color);
    }

    @Override
    public void setLastNoteIcon(@NonNull String icon) {
        annotationPreferences.setNoteAnnotationIcon(AnnotationTool.NOTE, toolVariant, icon);
    }

    @Nullable
    @Override
    public String getCurrentIconName() {
        return getEditedAnnotationCardItem().getIconName();
    }

    @NonNull
    @Override
    public Observable<List<NoteEditorContentCard>> getCommentThreadObservable() {
        if (!allowsShowingCommentThreads()) {
            // Display just the edited annotation if replies are not allowed.
            return Observable.just(Collections.<NoteEditorContentCard>singletonList(getEditedAnnotationCardItem()));

        }
        // By flattening the annotation list, only one depth level of annotation replies will be shown.
        return annotationProvider.getFlattenedAnnotationRepliesAsync(editedAnnotation).map(replies -> {
            // The list has room for the edited annotation plus every reply, with the edited
            // annotation always first.
            List<NoteEditorContentCard> comments = new ArrayList<>(replies.size() + 1);
            comments.add(getEditedAnnotationCardItem());
            for (Annotation reply : replies) {
                comments.add(createCardItemForAnnotation(reply));
            }
            return comments;
        }).toObservable();
    }

    @ColorInt
    @Override
    public List<Integer> getStyleBoxPickerColors() {
        // This returns the internal mutable list, so any change a caller makes to it alters the
        // picker colors.
        return noteColors;
    }

    @Override
    public List<String> getStyleBoxPickerIcons() {
        return noteIcons;
    }

    // region Editing API

    @Override
    public void appendAnnotationStateChange(@NonNull NoteEditorAnnotationContentCard card,
                                            @NonNull AnnotationStateChange annotationStateChange) {
        final Annotation modifiedAnnotation = card.getAnnotation();
        // The recorder has to be switched to this annotation before the change, so that the change
        // is recorded against it.
        updateCurrentlyEditedAnnotation(modifiedAnnotation);
        annotationProvider.appendAnnotationState(modifiedAnnotation, annotationStateChange);
        // The review summary is recomputed after the state is appended, so the card shows the new
        // state.
        card.setAnnotationReviewSummary(annotationProvider.getReviewSummary(modifiedAnnotation, annotationPreferences.getAnnotationCreator()));
    }

    @Override
    public void updateAnnotationContents(@NonNull NoteEditorContentCard card,
                                         @Nullable String contentText) {
        final Annotation annotation = card.getAnnotation();
        if (annotation == null) {
            return;
        }
        updateCurrentlyEditedAnnotation(annotation);
        // The annotation is updated first and then the card, so the two stay in step.
        annotation.setContents(contentText);
        card.setContentText(contentText);
    }

    @Override
    public void updateAnnotationIconName(@NonNull NoteEditorAnnotationContentCard card,
                                         @NonNull String iconName) {
        final Annotation annotation = card.getAnnotation();
        updateCurrentlyEditedAnnotation(annotation);
        if (annotation instanceof NoteAnnotation) {
            ((NoteAnnotation) annotation).setIconName(iconName);
        }
        // The card takes the icon name even when the annotation is not a note and so has no icon.
        card.setIconName(iconName);
    }

    @Override
    public void updateAnnotationColor(@NonNull NoteEditorAnnotationContentCard card, @ColorInt int color) {
        final Annotation annotation = card.getAnnotation();
        updateCurrentlyEditedAnnotation(annotation);
        annotation.setColor(color);
        card.setColor(color);
    }

    @NonNull
    @Override
    public NoteEditorAnnotationContentCard createNewEmptyReplyAnnotationCardItem() {
        // Create a new reply to annotation.
        final Annotation reply = new NoteAnnotation(
                editedAnnotation.getPageIndex(),
                editedAnnotation.getBoundingBox(),
                "",
                null
        );
        // Setting in-reply-to before the reply is added means the new annotation is stored as part
        // of this thread.
        reply.setInReplyTo(editedAnnotation);
        reply.setCreator(getCurrentAuthorName());
        reply.setCreatedDate(Calendar.getInstance().getTime());

        // Hide the reply and apply the current tool variant.
        final EnumSet<AnnotationFlags> flags = reply.getFlags();
        // The reply is added hidden so it does not show as a separate note icon on the page.
        flags.add(AnnotationFlags.HIDDEN);
        reply.setFlags(flags);
        reply.getInternal().setVariant(toolVariant);

        // Save it to the document.
        annotationProvider.addAnnotationToPage(reply);

        // Start recording edits of the reply.
        updateCurrentlyEditedAnnotation(reply);

        return createCardItemForAnnotation(reply);
    }

    @Override
    public void saveCurrentEdits() {
        // Not used in the current implementation.
    }

    @Override
    public void discardCurrentEdits() {
        // Not used in the current implementation.
    }

    /**
     * Keeps at most one recorder active. Switching annotations first stamps the tool variant on
     * the old one and stops its recorder, so its edits become one recorded change. Passing null
     * only stops recording. Passing the same annotation again does nothing.
     */
    private void updateCurrentlyEditedAnnotation(@Nullable Annotation newAnnotation) {
        if (lastEditedAnnotation == newAnnotation) {
            return;
        }

        if (currentRecorder != null && lastEditedAnnotation != null) {
            lastEditedAnnotation.getInternal().setVariant(toolVariant);
            // The variant is set before stopRecording, so the variant change is included in the
            // finished recording.
            currentRecorder.stopRecording();
            currentRecorder = null;
        }
        lastEditedAnnotation = newAnnotation;
        if (lastEditedAnnotation != null) {
            currentRecorder = AnnotationPropertyEditRecorder.forAnnotation(lastEditedAnnotation, onEditRecordedListener);
            currentRecorder.startRecording();
        }
    }

    @Override
    public void saveAnnotation(@NonNull NoteEditorContentCard contentCard) {
        saveAnnotations(Collections.singletonList(contentCard));
    }

    @Override
    public void saveAnnotations(@NonNull List<NoteEditorContentCard> cards) {
        // Without the annotation editing license feature, nothing is written and the active
        // recorder is left running.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING)) {
            return;
        }

        for (NoteEditorContentCard card : cards) {
            // A null card throws here, after the earlier cards have already been applied.
            Preconditions.requireArgumentNotNull(card, "contentCard");
            Annotation annotation = card.getAnnotation();
            if (annotation == null) {
                continue;
            }
            updateCurrentlyEditedAnnotation(annotation);
            // Only bother with updating if the text content changed.
            String contentText = card.getContentText();
            // A null card text is always written, which clears the annotation's contents.
            if (contentText == null || !contentText.equals(annotation.getContents())) {
                annotation.setContents(card.getContentText());
            }

            // Set the current tool variant if it differs.
            if (annotation.getInternal().getVariant() != toolVariant) {
                annotation.getInternal().setVariant(toolVariant);
            }

            // Save style box changes, if any.
            if (annotation.getColor() != card.getColor()) {
                annotation.setColor(card.getColor());
            }
            if (annotation instanceof NoteAnnotation) {
                NoteAnnotation noteAnnotation = (NoteAnnotation) annotation;
                // This assumes a note annotation's icon name is never null. A null icon name on
                // the card is passed on to the annotation.
                if (!noteAnnotation.getIconName().equals(card.getIconName())) {
                    noteAnnotation.setIconName(card.getIconName());
                }
            }
        }

        // Stopping here turns all edits made in this save into the last recorded change.
        if (currentRecorder != null) {
            currentRecorder.stopRecording();
            currentRecorder = null;
            lastEditedAnnotation = null;
        }
    }

    @Override
    public boolean deleteAnnotation(@NonNull NoteEditorContentCard card) {
        final Annotation annotation = card.getAnnotation();
        if (annotation == null) {
            return false;
        }
        // Non-note annotations, such as markup with a comment, keep their place on the page. Only
        // their contents are cleared, and the recorder is not switched to them.
        if (annotation.getType() != AnnotationType.NOTE) {
            // Non-note annotations only get their contents cleared.
            annotation.setContents(null);
            return true;
        }

        // Remove the entire annotation.
        annotationProvider.removeAnnotationFromPage(annotation);

        // Stop recording edits of the removed annotation.
        updateCurrentlyEditedAnnotation(null);

        return true;
    }

    @Override
    public void deleteAnnotationReplies(@NonNull NoteEditorContentCard card) {
        final Annotation annotation = card.getAnnotation();
        if (annotation == null) {
            return;
        }

        // The callable runs on the subscribing thread and no scheduler is set, so the replies are
        // removed synchronously before this method returns. Errors are not handled.
        Single.fromCallable(() -> annotationProvider.getFlattenedAnnotationReplies(annotation, true)).subscribe(replies -> {
            for (Annotation reply : replies) {
                annotationProvider.removeAnnotationFromPage(reply);
            }
        });
    }

    // endregion Editing API

    @Nullable
    private AnnotationReviewSummary getReviewSummary(@NonNull Annotation annotation) {
        return annotationProvider.getReviewSummary(annotation, annotationPreferences.getAnnotationCreator());
    }

    @NonNull
    private NoteEditorAnnotationContentCard createCardItemForAnnotation(@NonNull Annotation annotation) {
        // A card can be edited only when editing is enabled, it is not free text, and its contents
        // are not locked. Review summaries are loaded only when comment threads are allowed.
        return new NoteEditorAnnotationContentCard(annotation,
                allowsShowingCommentThreads() ? getReviewSummary(annotation) : null,
                isAnnotationEditingEnabled() && annotation.getType() != AnnotationType.FREETEXT && !annotation.hasLockedContents());
    }
}
