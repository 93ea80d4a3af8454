package com.pspdfkit.internal.instant.annotations.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.note.adapter.item.NoteEditorAnnotationContentCard;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.instant.annotations.InstantAnnotationProviderImpl;
import com.pspdfkit.internal.instant.annotations.comments.adapter.item.NoteEditorAddNewInstantCommentCard;
import com.pspdfkit.internal.instant.annotations.comments.adapter.item.NoteEditorInstantCommentContentCard;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Note editor model for Instant comments: each card is one server comment, with at most one local
 * draft card appended last. Annotation editing, styling and deletion are all disabled.
 */
public final class InstantCommentEditorModel
        implements NoteEditorContract.Model, AnnotationProvider.OnAnnotationUpdatedListener {

    /**
     * A dud username returned whenever no annotation creator is set.
     */
    private static final String DUD_USERNAME = "";

    @NonNull
    private final Annotation annotation;

    @NonNull
    private final String title;

    @NonNull
    private final AnnotationPreferencesManager annotationPreferences;

    @NonNull
    private final InstantAnnotationProviderImpl annotationProvider;

    @NonNull
    private final ReplaySubject<List<NoteEditorContentCard>> cardPublisher;

    @NonNull
    private final Scheduler cardRefreshScheduler;

    /**
     * Cached comment cards of the most recent fetch.
     */
    @Nullable
    private List<NoteEditorContentCard> currentCommentCards;

    /**
     * Listener which listens to all model changes.
     */
    @Nullable
    private NoteEditorContract.ModelChangeListener listener;

    /**
     * The card which is actually holding the currently edited comment draft (if any).
     */
    @Nullable
    private NoteEditorAddNewInstantCommentCard currentlyEditedCommentDraft;

    private boolean isSubscribed;

    /**
     * The ID of the most recent comment card we used, stored to make new ones.
     *
     * <p>Deleted card IDs aren't reused.
     */
    private long lastCommentCardId = 0;

    public InstantCommentEditorModel(
            @NonNull final Context context,
            @NonNull final Annotation annotation,
            @NonNull final AnnotationPreferencesManager annotationPreferences,
            @NonNull final InstantAnnotationProviderImpl annotationProvider) {

        Preconditions.requireArgumentNotNull(context, "context");
        Preconditions.requireArgumentNotNull(annotation, "annotation");
        Preconditions.requireArgumentNotNull(annotationPreferences, "annotationPreferences");
        Preconditions.requireArgumentNotNull(annotationProvider, "annotationProvider");

        this.annotation = annotation;
        this.title = context.getString(R.string.pspdf__annotation_type_instantComments);

        // Registered before the other fields are set, so an update callback arriving this early
        // would find the provider and publisher still unset.
        subscribe(annotation);

        this.annotationPreferences = annotationPreferences;
        this.annotationProvider = annotationProvider;

        // Holds only the latest card list, so a late subscriber gets the current thread without
        // replaying older lists.
        this.cardPublisher = ReplaySubject.createWithSize(1);
        this.cardRefreshScheduler = Modules.getThreading().getIoScheduler(5);
    }

    /**
     * Subscribe annotation events.
     *
     * @param annotation The commented annotation.
     */
    private void subscribe(@NonNull final Annotation annotation) {
        annotation.getInternal().addOnAnnotationUpdatedListener(this);
        this.isSubscribed = true;
    }

    //region Model

    @NonNull
    @Override
    public String getTitle() {
        return this.title;
    }

    private boolean canAddComments() {
        return true; //Currently always true.
    }

    @Override
    public boolean canAddNewComments() {
        return this.currentlyEditedCommentDraft == null && canAddComments();
    }

    @Override
    public boolean canDeleteAnnotation() {
        return false;
    }

    @Override
    public boolean allowsDeletingItemOfCard(@NonNull NoteEditorContentCard card) {
        if (card instanceof NoteEditorInstantCommentContentCard) {
            return canDeleteComment(((NoteEditorInstantCommentContentCard) card).getComment());
        }
        return false;
    }

    @Override
    public boolean allowsSettingStatusForItemOfCard(@NonNull NoteEditorContentCard card) {
        return false;
    }

    @Override
    public boolean allowsShowingCommentThreads() {
        return true;
    }

    @NonNull
    @Override
    public String getCurrentAuthorName() {
        final String author = annotationPreferences.getAnnotationCreator();
        return author == null ? DUD_USERNAME : author;
    }

    @Nullable
    @Override
    public String getCurrentIconName() {
        return null;
    }

    @NonNull
    @Override
    public NoteEditorContentCard getEditedAnnotationCardItem() {
        if (currentCommentCards != null) {
            // Returns the first card of the thread; this throws if the annotation has no comments
            // and no draft exists.
            return currentCommentCards.get(0);
        } else {
            //Pull it off.
            currentCommentCards = fetchFreshCommentCards();
            cardPublisher.onNext(currentCommentCards);
            return currentCommentCards.get(0);
        }
    }

    @Override
    public int getNoteAnnotationColor() {
        return annotation.getColor();
    }

    @Override
    public boolean hasImmediateCardItem() {
        // False until a fetch has completed, and also when the annotation has no comments and no
        // draft.
        return currentCommentCards != null && currentCommentCards.size() > 0;
    }

    @Override
    public boolean isAnnotationContentSharingEnabled() {
        return false;
    }

    @Override
    public boolean isAnnotationEditingEnabled() {
        return false;
    }

    @Override
    public boolean isAnnotationStyleColorPickerEnabled() {
        return false;
    }

    @Override
    public List<Integer> getStyleBoxPickerColors() {
        return null;
    }

    @Override
    public List<String> getStyleBoxPickerIcons() {
        return null;
    }

    @Override
    public boolean isAnnotationStyleEditingEnabled() {
        //This model is not capable to support any style editing.
        return false;
    }

    @Override
    public boolean isAnnotationStyleIconPickerEnabled() {
        //This model is not capable to support icon picking.
        return false;
    }

    /**
     * Obtains immediate card update to hold items.
     */
    @NonNull
    private List<NoteEditorContentCard> fetchFreshCommentCards() {
        @NonNull final List<InstantComment> fetchedComments
                = annotationProvider.getCommentsForAnnotation(annotation);
        return cardsFromComments(fetchedComments);
    }

    @NonNull
    private List<NoteEditorContentCard> cardsFromComments(
            @NonNull final List<InstantComment> fetchedComments) {

        Preconditions.requireArgumentNotNull(fetchedComments, "comments");

        //Build a card for every comment, followed by the current draft (if any).
        final List<NoteEditorContentCard> newCardThread = new ArrayList<>(fetchedComments.size());

        for (final InstantComment comment : fetchedComments) {
            newCardThread.add(new NoteEditorInstantCommentContentCard(comment, annotation));
        }

        if (this.currentlyEditedCommentDraft != null) {
            newCardThread.add(this.currentlyEditedCommentDraft);
        }

        return newCardThread;
    }

    /**
     * Ids start at 1 and only grow, so a deleted card's id is never handed out again.
     */
    @IntRange
    private Long makeNewCardId() {
        this.lastCommentCardId += 1;
        return this.lastCommentCardId;
    }

    /**
     * An empty author name matches comments whose author is also empty, since no creator set
     * yields the empty name.
     */
    private boolean canDeleteComment(@NonNull final InstantComment comment) {
        Preconditions.requireArgumentNotNull(comment, "comment");

        // Users can only delete their own comments.
        return comment.getAuthorName().equals(getCurrentAuthorName());
    }

    @Override
    public void updateAnnotationColor(
            @NonNull NoteEditorAnnotationContentCard editorContent, int color) {
        //Nothing here
    }

    @Override
    public void updateAnnotationIconName(
            @NonNull NoteEditorAnnotationContentCard editorContent, @NonNull String iconName) {
        //Nothing here
    }

    @NonNull
    @Override
    public Observable<List<NoteEditorContentCard>> getCommentThreadObservable() {
        if (currentCommentCards == null) {
            //Initialize for the first time.
            refreshCommentsAsync();
        }
        return cardPublisher;
    }
    //endregion

    @Override
    public void appendAnnotationStateChange(
            @NonNull NoteEditorAnnotationContentCard sender,
            @NonNull AnnotationStateChange change) {

        this.annotationProvider.appendAnnotationState(this.annotation, change);
    }

    @Override
    public void updateAnnotationContents(
            @NonNull NoteEditorContentCard sender, @Nullable String newContents) {

        // The only potentially updateable items are the comment drafts.
        if (sender == this.currentlyEditedCommentDraft) {
            //Update the current draft.
            sender.setContentText(newContents);
        }
    }

    @NonNull
    @Override
    public NoteEditorContentCard createNewEmptyReplyAnnotationCardItem() {
        // Captured before it is replaced, so the old draft can still be passed on after the field
        // points to the new one.
        final NoteEditorAddNewInstantCommentCard currentCard = this.currentlyEditedCommentDraft;
        final String authorName = getCurrentAuthorName();

        // A draft with text is rolled into a fresh draft. An empty draft is kept and returned as
        // is, so no new card or id is made.
        if (currentCard != null && !TextUtils.isEmpty(currentCard.getContentText())) {
            this.currentlyEditedCommentDraft = new NoteEditorAddNewInstantCommentCard(
                    "Note", annotation, authorName, makeNewCardId());
            // The replaced draft's text is attached as a new comment, and the refreshed thread
            // (ending with the new draft) is published when done.
            publishAsyncComments(() -> annotationProvider.attachNewCommentWithTextToAnnotation(
                    currentCard.getContentText(), authorName, annotation));
        } else if (currentCard == null) {
            this.currentlyEditedCommentDraft = new NoteEditorAddNewInstantCommentCard(
                    "Note", annotation, authorName, makeNewCardId());
            // Only notify about capability change when creating new card (not while saving successively new ones).
            if (listener != null) {
                listener.onCapabilitiesChanged(this);
            }
            // Refetched so the new draft card shows up at the end of the published thread.
            refreshCommentsAsync();
        }

        return this.currentlyEditedCommentDraft;
    }

    /**
     * Computes the cards on the IO scheduler and publishes them to the card publisher.
     */
    @SuppressLint({})
    private void publishAsyncValue(@NonNull final Callable<List<NoteEditorContentCard>> valueFetcher) {
        // Runs on the IO scheduler. A failure reaches the publisher as onError, which ends the
        // stream for all observers.
        Observable.fromCallable(valueFetcher)
                .subscribeOn(cardRefreshScheduler)
                .subscribe(cardPublisher::onNext, cardPublisher::onError);
    }

    private void publishAsyncComments(@NonNull final Callable<List<InstantComment>> commentFetcher) {
        // The provider call returns the updated comment list, which becomes the new card thread
        // without a second fetch.
        publishAsyncValue(() -> cardsFromComments(commentFetcher.call()));
    }

    @Override
    public void saveAnnotation(@NonNull NoteEditorContentCard sender) {
        //Not needed in here.
    }

    @Override
    public void saveAnnotations(@NonNull final List<NoteEditorContentCard> senders) {
        //We simply do a loop.
        for (final NoteEditorContentCard card : senders) {
            saveAnnotation(card);
        }
    }

    @Override
    public boolean deleteAnnotation(@NonNull NoteEditorContentCard sender) {
        if (sender instanceof NoteEditorInstantCommentContentCard) {

            final InstantComment comment = ((NoteEditorInstantCommentContentCard) sender).getComment();
            if (canDeleteComment(comment)) {
                // Deletion happens off the main thread; the refreshed thread is published when it
                // is done. Comments by other authors are silently left in place.
                publishAsyncComments(() ->
                        this.annotationProvider.removeCommentFromAnnotation(comment, this.annotation));
            }
        }

        //There is no annotation that can be deleted as an immediate response.
        return false;
    }

    @Override
    public void deleteAnnotationReplies(@NonNull NoteEditorContentCard sender) {
        //No annotation replies for Instant.
    }

    @Override
    public void setLastNoteColor(@ColorInt int color) {
        annotationPreferences.setColor(
                AnnotationTool.NOTE,
                annotation.getInternal().getVariant(),
                color);
    }

    @Override
    public void setLastNoteIcon(@NonNull String iconName) {
        //Nothing here
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        //Nothing here.
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        //We have to fetch updated comment stack.
        if (annotation == this.annotation) {
            refreshCommentsAsync();
        }
    }

    private void refreshCommentsAsync() {
        //Make a comment update task.
        publishAsyncValue(() -> currentCommentCards = fetchFreshCommentCards());
    }

    @Override
    public void onAnnotationZOrderChanged(
            int oldPosition,
            @NonNull List<Annotation> oldNeighbours,
            @NonNull List<Annotation> newNeighbours) {

        //No Z-order changes for Instant.
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        if (annotation == this.annotation) {
            //Our annotation is now officially deleted, we have to delete the UI immediately.
            this.currentlyEditedCommentDraft = null;
            unsubscribeAnnotation();
            if (this.listener != null) {
                this.listener.onExternalInvalidation(this);
            }
        }
    }

    @Override
    public void unsubscribeAnnotation() {
        // Guard makes this idempotent; without it the publisher would be completed twice.
        if (!isSubscribed) {
            return;
        }
        this.isSubscribed = false;
        annotation.getInternal().removeOnAnnotationUpdatedListener(this);

        //Complete the card supplier so it won't be endlessly used.
        cardPublisher.onComplete();
    }

    @Override
    public void saveCurrentEdits() {
        //Save the current draft into the annotation and refresh UI.
        final NoteEditorAddNewInstantCommentCard currentCard = this.currentlyEditedCommentDraft;
        if (currentCard == null) {
            return;
        }

        //Wipe it immediately because we already captured the saved card.
        this.currentlyEditedCommentDraft = null;
        if (this.listener != null) {
            //Invalidate us since there are no more draft cards.
            this.listener.onCapabilitiesChanged(this);
        }

        // Text and author are read when the task runs on the IO thread, not when the save was
        // requested.
        publishAsyncComments(() -> annotationProvider.attachNewCommentWithTextToAnnotation(
                currentCard.getContentText(), getCurrentAuthorName(), annotation));
    }

    @Override
    public void setModelChangeListener(@Nullable NoteEditorContract.ModelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void discardCurrentEdits() {
        // Listeners are told first; the refresh then publishes a thread without the draft.
        this.currentlyEditedCommentDraft = null;
        if (this.listener != null) {
            //Invalidate us since there are no more draft cards.
            this.listener.onCapabilitiesChanged(this);
        }

        refreshCommentsAsync();
    }
}
