package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.media.MediaContent;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.document.media.MediaContentState;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.page.helpers.EditableAnnotationHitDetector;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaPlayer implements Recyclable {

    private static final EnumSet<AnnotationType> mediaAnnotationTypes;
    private static final String LOG_TAG = "PSPDFKit.MediaPlayer";
    private static final int SEEK_REWIND_AMOUNT_MS = 5000;

    @NonNull
    private final PageLayout pageLayout;
    @NonNull
    private final PdfConfiguration pdfConfiguration;
    @NonNull
    private final Map<MediaContent, MediaView> activeMedia = new HashMap<>();
    private boolean visible = false;
    private boolean areAnnotationsFetched = false;
    private boolean isStateLoaded = false;

    // If the view did not call its onPageVisible callback before the annotations were fetched,
    // runInitialActions will check this flag. Upon the first subsequent onPageVisible, initial
    // actions will be run.
    private boolean isInitialActionPending = true;

    // Holds the restored states for the media annotations.
    @Nullable
    private List<MediaContentState> states = null;

    @NonNull
    private final ActionResolver actionResolver;

    // Touches on a video play it.
    @NonNull
    private final GestureReceiver gestureReceiver;

    // A hit detector that only reports link annotations.
    @NonNull
    private final EditableAnnotationHitDetector annotationHitDetector;

    @Nullable
    private final PdfDocument pdfDocument;

    @Nullable
    private Disposable fetchAnnotationsDisposable;

    @Nullable
    private MediaView.OnMediaPlaybackChangeListener listener;

    public MediaPlayer(
            @NonNull PageLayout pageLayout,
            @NonNull InternalPdfDocument document,
            @NonNull PdfConfiguration pdfConfiguration,
            @NonNull ActionResolver actionResolver,
            @NonNull AnnotationHitDetector annotationHitDetector) {
        this.pageLayout = pageLayout;
        this.pdfConfiguration = pdfConfiguration;
        this.actionResolver = actionResolver;
        this.gestureReceiver = new VideoPlayerGestureReceiver();
        this.annotationHitDetector =
                new EditableAnnotationHitDetector(annotationHitDetector);
        // Restricting hits to links means taps on screen or rich media annotations without a link
        // are not handled by this receiver.
        this.annotationHitDetector.setAnnotationFilter(annotation -> annotation instanceof LinkAnnotation);
        this.pdfDocument = document;
    }

    public int getPageIndex() {
        return pageLayout.getState().getPageIndex();
    }

    public void bind(@NonNull final PageLayout.State pageState) {
        fetchVideoAnnotations(pdfDocument, pageState);
    }

    public void setOnMediaPlaybackChangeListener(@Nullable final MediaView.OnMediaPlaybackChangeListener listener) {
        this.listener = listener;
        for (MediaView mediaView : activeMedia.values()) {
            if (mediaView != null) {
                mediaView.setOnMediaPlaybackChangeListener(listener);
            }
        }
    }

    private void fetchVideoAnnotations(@NonNull PdfDocument document, @NonNull final PageLayout.State pageState) {
        // recycleMediaViews must run before the map is cleared. It cancels a running fetch,
        // resetting areAnnotationsFetched to false, and stops and removes every view while the
        // keys still point to them. Clearing first would leave those views attached to pageLayout.
        recycleMediaViews(); // Sets areAnnotationsFetched to false if fetch running.
        activeMedia.clear();

        // The results are delivered on the main thread, so activeMedia and the flags are only
        // touched from the UI thread. Each emitted annotation is registered without a view; views
        // are created lazily on the first play or cover request.
        fetchAnnotationsDisposable = document.getAnnotationProvider().getAllAnnotationsOfTypeAsync(
                        mediaAnnotationTypes, pageState.getPageIndex(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // The flag is set only after every annotation has been added. This means the
                    // initial actions always see the complete set of media on the page.
                    areAnnotationsFetched = true;
                    // If the page is not visible yet, the initial actions wait for the next
                    // onPageVisible call.
                    if (visible) {
                        runInitialActionsIfPending();
                    }
                })
                .subscribe(
                        this::addMediaContentForAnnotation,
                        error -> {
                            PdfLog.e(LOG_TAG, error, "Error while retrieving video annotations.");
                        });
    }

    public void setState(@NonNull final List<MediaContentState> mediaContentStates) {
        // The state counts as loaded even when the list is empty. In that case states keeps its
        // previous value, and autoplay runs unless an earlier state is still held.
        this.isStateLoaded = true;
        if (!mediaContentStates.isEmpty()) {
            states = mediaContentStates;
        }
        if (visible) {
            runInitialActionsIfPending();
        }
    }

    private void runInitialActionsIfPending() {
        // Three conditions must all hold, in any order: the state was delivered, the page became
        // visible, and the fetch completed. Whichever of setState, onPageVisible or the fetch
        // completion comes last triggers the run, and the pending flag makes it run once per
        // visibility.
        if (!isStateLoaded || !isInitialActionPending || !areAnnotationsFetched) {
            return;
        }
        if (states != null && !states.isEmpty()) {
            playVideosFromState();
        } else {
            playAutoplayVideos();
        }
        setupCovers();
        // Cleared last so setTouchableAnnotations only adds media after the initial play, pause
        // and cover pass is done.
        isInitialActionPending = false;
    }

    public void onPageVisible() {
        visible = true;
        runInitialActionsIfPending();
    }

    public void onPageNotVisible() {
        if (visible) {
            recycleMediaViews();
            visible = false;
            // Only the views are dropped; the MediaContent keys stay. The next onPageVisible
            // therefore replays autoplay or covers for the same content without refetching.
            isInitialActionPending = true;
        }
    }

    private void playAutoplayVideos() {
        for (MediaContent content : activeMedia.keySet()) {
            if (content.autoplayEnabled()) {
                play(content);
            }
        }
    }

    private void playVideosFromState() {

        if (states == null || states.isEmpty()) {
            return;
        }

        // This code iterates through the annotations on the page and compares these with the restored states.
        // If there exists a restored state and the annotation is part of the page, we restore its state.
        for (MediaContentState mediaContentState : states) {
            for (MediaContent content : activeMedia.keySet()) {
                Annotation annotation = content.getMediaAnnotation();
                // Matching uses page index and object number, not object identity, because
                // restored states outlive the annotation instances.
                if (annotation.getPageIndex() == mediaContentState.getAnnotationPageIndex()
                        && annotation.getObjectNumber() == mediaContentState.getAnnotationObjNum()) {
                    if (mediaContentState.isPlaying()) {
                        play(content);
                    } else {
                        pause(content);
                    }
                    // Play or pause runs first, which creates the view if needed, so seekTo then
                    // acts on that same view.
                    seekTo(content, mediaContentState.getOffsetMs());

                    // This is a restored media content state so we don't want this to have effect later on.
                    states = null;
                }
            }
        }
    }

    private void setupCovers() {
        for (MediaContent content : activeMedia.keySet()) {
            // Content already started by autoplay or a restored state gets no cover.
            if (content.coverMode() != MediaContent.CoverMode.NONE && !content.isPlaying()) {
                showCover(content);
            }
        }
    }

    @Override
    public void recycle() {
        recycleMediaViews();
        activeMedia.clear();
    }

    private void cancelAnnotationFetch() {
        fetchAnnotationsDisposable = RxJavaUtils.safelyDispose(
                fetchAnnotationsDisposable, () -> areAnnotationsFetched = false);
    }

    private void recycleMediaViews() {
        cancelAnnotationFetch(); // Cancel any running fetches as well.
        for (MediaContent content : activeMedia.keySet()) {
            // Replacing the value of an existing key is not a structural change to a HashMap, so
            // writing null here does not disturb the keySet iteration. The key is kept so the
            // content can get a new view later.
            MediaView mediaView = activeMedia.get(content);
            if (mediaView != null) {
                mediaView.stop();
                mediaView.setMediaContent(null);
                activeMedia.put(content, null);
                pageLayout.removeView(mediaView);
            }
        }
    }

    public void setTouchableAnnotations(@NonNull List<Annotation> annotations) {
        Observable.fromIterable(annotations)
                .filter(annotation -> mediaAnnotationTypes.contains(annotation.getType()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> {
                    // Annotations that arrive before the initial actions ran are left to
                    // runInitialActionsIfPending. Content already in the map is skipped so a
                    // second view is never created for it.
                    if (!isInitialActionPending && getActiveMediaContentForAnnotation(annotation) == null) {
                        MediaContent content = addMediaContentForAnnotation(annotation);
                        if (content != null) {
                            if (content.autoplayEnabled()) {
                                play(content);
                            } else {
                                showCover(content);
                            }
                        }
                    }
                });
    }

    @Nullable
    private MediaView addViewForMediaContent(@NonNull MediaContent mediaContent) {
        // Returns null when video playback is disabled or there is no document. Callers then do
        // nothing, so every play, pause, seek and cover call becomes a no-op.
        if (pdfDocument == null || !pdfConfiguration.isVideoPlaybackEnabled()) {
            return null;
        }

        MediaView mediaView = new MediaView(pageLayout.getContext(), pdfDocument);
        mediaView.setLayoutParams(new OverlayLayoutParams(mediaContent.getMediaAnnotation().getBoundingBox(), OverlayLayoutParams.SizingMode.LAYOUT));
        mediaView.setOnMediaPlaybackChangeListener(listener);
        mediaView.setMediaContent(mediaContent);
        // Registered before addView so lookups made during layout or attach already find this
        // view.
        activeMedia.put(mediaContent, mediaView);

        pageLayout.addView(mediaView);

        return mediaView;
    }

    private void removeViewForMediaContent(@Nullable MediaContent mediaContent) {
        for (MediaContent content : activeMedia.keySet()) {
            // Content is compared by identity, matching how the views were registered.
            if (content == mediaContent) {
                MediaView mediaView = activeMedia.get(mediaContent);
                if (mediaView == null) {
                    continue;
                }
                mediaView.stop();
                mediaView.setMediaContent(null);
                activeMedia.put(mediaContent, null);
                pageLayout.removeView(mediaView);
                break;
            }
        }
    }

    private void showCover(@NonNull MediaContent content) {
        if (content.coverMode() != MediaContent.CoverMode.NONE) {
            // MediaView will render the cover picture.
            getMediaViewForMediaContent(content);
        }
    }

    public void play(@NonNull MediaContent content) {
        MediaView view = getMediaViewForMediaContent(content);
        if (view != null && !view.isPlaying()) {
            view.resume();
        }
    }

    public void playStop(@NonNull MediaContent content) {
        MediaView view = getMediaViewForMediaContent(content);
        if (view != null) {
            if (view.isPlaying()) {
                stop(content);
            } else {
                play(content);
            }
        }
    }

    public void stop(@NonNull MediaContent content) {
        // Without a cover, the view is removed entirely, freeing the player. With a cover, the
        // view stays so the cover picture remains on the page after stopping.
        if (content.coverMode() == MediaContent.CoverMode.NONE) {
            removeViewForMediaContent(content);
        } else {
            MediaView view = getMediaViewForMediaContent(content);
            if (view != null) {
                view.stop();
            }
        }
    }

    public void pause(@NonNull MediaContent content) {
        MediaView view = getMediaViewForMediaContent(content);
        if (view != null && view.isPlaying()) {
            view.pause();
        }
    }

    public void seekTo(@NonNull MediaContent content, @IntRange int position) {
        MediaView mediaView = getMediaViewForMediaContent(content);
        if (mediaView != null) {
            mediaView.seekTo(position);
        }
    }

    public void executeRenditionAction(@NonNull RenditionAction action) {
        if (pdfDocument == null) {
            return;
        }
        action.getScreenAnnotationAsync(pdfDocument)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> {
                    MediaContent mediaContent = getMediaContentForAnnotation(annotation);
                    if (mediaContent == null) {
                        return;
                    }
                    switch (action.getRenditionActionType()) {
                        case RESUME:
                            // RESUME action is performed the same as PLAY action,
                            // in this implementation we treat them as equivalent.
                        case PLAY:
                            play(mediaContent);
                            break;
                        case PLAY_STOP:
                            playStop(mediaContent);
                            break;
                        case PAUSE:
                            pause(mediaContent);
                            break;
                        case STOP:
                            stop(mediaContent);
                            break;
                        // We have no cases for the rest of the actions, so the default behavior (which is none) will be used.
                    }
                });
    }

    public void executeRichMediaExecuteAction(@NonNull RichMediaExecuteAction action) {
        if (pdfDocument == null) {
            return;
        }
        action.getRichMediaAnnotationAsync(pdfDocument)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> {
                    MediaContent mediaContent = getMediaContentForAnnotation(annotation);
                    if (mediaContent == null) {
                        return;
                    }
                    switch (action.getRichMediaExecuteActionType()) {
                        // The default branch comes first but still applies only to types not
                        // listed below, which are started as play.
                        default:
                            play(mediaContent);
                            break;
                        case PAUSE:
                            pause(mediaContent);
                            break;
                        case SEEK:
                            // The offset is added to the current position, giving for example
                            // 12000 ms to 17000 ms. A position of 0 is used when no view could be
                            // created.
                            seekTo(mediaContent, getCurrentMediaContentPosition(mediaContent) + SEEK_REWIND_AMOUNT_MS);
                            break;
                        case REWIND:
                            // The result is passed on as computed. For example, rewinding from
                            // 3000 ms yields a seek to -2000 ms.
                            seekTo(mediaContent, getCurrentMediaContentPosition(mediaContent) - SEEK_REWIND_AMOUNT_MS);
                            break;
                    }
                });
    }

    /**
     * Gets the {@link MediaContent} associated with a given annotation. Can return null if the
     * annotation is not associated with a {@link MediaContent}.
     *
     * @param annotation Annotation to get the {@link MediaContent} for.
     * @return The {@link MediaContent} object.
     */
    @Nullable
    private MediaContent getMediaContentForAnnotation(@NonNull final Annotation annotation) {
        // Uses identity on the annotation object. If nothing matches, a fresh MediaContent is
        // returned without being added to the map. A later play then registers it through
        // addViewForMediaContent.
        for (MediaContent content : activeMedia.keySet()) {
            if (content != null && content.getMediaAnnotation() == annotation) {
                return content;
            }
        }
        return MediaContent.fromAnnotation(annotation);
    }

    @Nullable
    private MediaContent addMediaContentForAnnotation(@NonNull final Annotation annotation) {
        // Adding is idempotent: an annotation already present returns its existing content, so
        // repeated fetches or touch updates never duplicate keys.
        MediaContent mediaContent = getActiveMediaContentForAnnotation(annotation);
        if (mediaContent != null) {
            return mediaContent;
        }
        mediaContent = MediaContent.fromAnnotation(annotation);
        if (mediaContent != null) {
            activeMedia.put(mediaContent, null);
        }
        return mediaContent;
    }

    @Nullable
    private MediaContent getActiveMediaContentForAnnotation(@NonNull final Annotation annotation) {
        for (Map.Entry<MediaContent, MediaView> entry : activeMedia.entrySet()) {
            // Unlike getMediaContentForAnnotation, this lookup compares annotations with equals
            // rather than identity.
            if (entry.getKey().getAnnotation().equals(annotation)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Nullable
    private MediaView getMediaViewForMediaContent(@NonNull MediaContent mediaContent) {
        for (MediaContent content : activeMedia.keySet()) {
            if (content == mediaContent) {
                MediaView view = activeMedia.get(content);
                if (view != null) {
                    return view;
                }
            }
        }
        // Falling through creates and attaches a view. Every caller that asks for a view may
        // therefore add one to the page.
        return addViewForMediaContent(mediaContent);
    }

    public int getCurrentMediaContentPosition(@NonNull MediaContent content) {
        MediaView view = getMediaViewForMediaContent(content);
        return view != null ? view.getPosition() : 0;
    }

    @NonNull
    public GestureReceiver getGestureReceiver() {
        return gestureReceiver;
    }

    public boolean dispatchTouchEvent(@NonNull MotionEvent motionEvent) {
        boolean eventConsumed = false;
        // The loop runs over all views, but once one has consumed the event the rest are not
        // dispatched to. Only the first view, in map iteration order, that contains the point and
        // consumes the touch receives it.
        for (MediaView mediaView : activeMedia.values()) {
            if (mediaView != null) {
                // Only the first media view that consumes the event receives it.
                if (eventConsumed || (ViewUtils.isPointInView(mediaView, motionEvent) && ViewUtils.dispatchTouchEventWithOffset(mediaView, motionEvent))) {
                    eventConsumed = true;
                }
            }
        }
        return eventConsumed;
    }

    public class VideoPlayerGestureReceiver extends SimpleGestureReceiver {
        private final Matrix pdfToViewMatrix = new Matrix();
        private boolean downEventOnAnnotation;

        private VideoPlayerGestureReceiver() {}

        @Override
        public boolean isInterestedInTap(final MotionEvent e) {
            return downEventOnAnnotation;
        }

        @Override
        public void onDown(final MotionEvent event) {
            // onDown fills pdfToViewMatrix, and onTap reuses it without recomputing. A tap is
            // therefore only handled correctly after its down event was seen here.
            downEventOnAnnotation = annotationHitDetector
                    .getTouchedAnnotation(event, pageLayout.getPdfToViewTransformation(pdfToViewMatrix), true) != null;
        }

        @Override
        public boolean onTap(MotionEvent motionEvent) {
            Annotation annotation =
                    annotationHitDetector.getTouchedAnnotation(motionEvent, pdfToViewMatrix, true);
            // The hit detector only reports link annotations, so the widget branch is not taken
            // and a tap on a video link starts its media.
            if (annotation instanceof WidgetAnnotation) {
                Action action = ((WidgetAnnotation) annotation).getAction();
                if (action != null) {
                    actionResolver.executeAction(action);
                    return true;
                }
            } else if (annotation != null) {
                MediaContent mediaContent = getMediaContentForAnnotation(annotation);
                if (mediaContent != null) {
                    play(mediaContent);
                }
            }
            // Starting media does not consume the tap, so other receivers still get it.
            return false;
        }
    }

    static {
        // LINK is fetched together with SCREEN and RICHMEDIA. Only annotations for which
        // MediaContent.fromAnnotation returns content end up in activeMedia.
        mediaAnnotationTypes = EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);
    }
}
