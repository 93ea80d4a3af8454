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
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;
import com.pspdfkit.internal.views.document.media.MediaState;
import com.pspdfkit.internal.views.page.MediaView.OnMediaPlaybackChangeListener;
import com.pspdfkit.internal.views.page.PageView.PageState;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitFinder;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitTester;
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

/**
 * Owns the media overlay views of one page. Each media content on the page is a key in the view
 * map; its value stays null until a view is actually needed, so keys outlive released views.
 */
public final class MediaOverlayManager implements Recyclable {

    /**
     * LINK is included so links that target media are loaded along with screen and rich media
     * annotations.
     */
    @NonNull private static final EnumSet<AnnotationType> MEDIA_ANNOTATION_TYPES = EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);

    @NonNull private final PageView pageView;
    @NonNull private final PdfConfiguration configuration;
    @NonNull private final ActionResolver actionResolver;
    @NonNull private final MediaGestureListener gestureListener;
    @NonNull private final AnnotationHitFinder annotationHitFinder;

    @Nullable private final PdfDocument document;
    @NonNull private final Map<MediaContent, MediaView> mediaViews = new HashMap<>();
    @Nullable private Disposable loadDisposable;
    private boolean attached = false;
    private boolean annotationsLoaded = false;
    private boolean stateReceived = false;
    private boolean needsSync = true;

    @Nullable private List<MediaState> pendingStates = null;
    @Nullable private OnMediaPlaybackChangeListener playbackChangeListener;

    public MediaOverlayManager(@NonNull PageView pageView, @NonNull InternalDocument document,
                               @NonNull PdfConfiguration configuration, @NonNull ActionResolver actionResolver,
                               @NonNull AnnotationHitTester annotationHitTester) {
        this.pageView = pageView;
        this.configuration = configuration;
        this.actionResolver = actionResolver;
        this.gestureListener = new MediaGestureListener();
        this.annotationHitFinder = new AnnotationHitFinder(annotationHitTester);
        this.annotationHitFinder.setFilter(annotation -> annotation instanceof LinkAnnotation);

        this.document = document;
    }

    private void playAutoPlayMedia() {
        for (MediaContent mediaContent : mediaViews.keySet()) {
            if (mediaContent.isAutoPlay()) {
                playMedia(mediaContent);
            }
        }
    }

    private void applyPendingStates() {
        if (pendingStates == null || pendingStates.isEmpty()) {
            return;
        }
        for (final MediaState state : pendingStates) {
            for (final MediaContent mediaContent : mediaViews.keySet()) {
                final Annotation annotation = mediaContent.getAnnotation();
                // A state matches a content only when both the page index and the object number
                // agree.
                if (annotation.getPageIndex() != state.getPageIndex() || annotation.getObjectNumber() != state.getObjectNumber()) {
                    continue;
                }
                if (state.isActive()) {
                    playMedia(mediaContent);
                } else {
                    pauseMedia(mediaContent);
                }

                // Seeking follows play or pause, so the restored position applies to the view that
                // play or pause just created or found.
                seekTo(mediaContent, state.getSlot());
                // Clearing here ends the pending states after the first match, but the loops still
                // run to the end over the lists already being iterated.
                pendingStates = null;
            }
        }
    }

    private void releaseViews() {
        cancelLoading();
        for (final MediaContent mediaContent : mediaViews.keySet()) {
            final MediaView mediaView = mediaViews.get(mediaContent);
            if (mediaView != null) {
                mediaView.stop();
                mediaView.setMediaContent(null);
                // Only the value is nulled, not the key; the content stays known so it can get a
                // view again after attach.
                mediaViews.put(mediaContent, null);
                pageView.removeView(mediaView);
            }
        }
    }

    /**
     * Runs once per attach cycle, only after the page states were handed over and the annotations
     * finished loading; needsSync is set again by detach.
     */
    private void applyStatesIfReady() {
        if (!stateReceived || !needsSync || !annotationsLoaded) {
            return;
        }
        // Restored states win over auto play; auto play only runs when nothing was restored.
        if (pendingStates == null || pendingStates.isEmpty()) {
            playAutoPlayMedia();
        } else {
            applyPendingStates();
        }
        // Comes after play and seek so views created by them are not built twice.
        createMissingViews();
        needsSync = false;
    }

    private void createMissingViews() {
        for (final MediaContent mediaContent : mediaViews.keySet()) {
            if (mediaContent.getActivation() != MediaContent.Activation.NONE && !mediaContent.isViewCreated()) {
                ensureView(mediaContent);
            }
        }
    }

    public void attachToPage(@NonNull PageState state) {
        loadMedia(document, state);
    }

    public int getPageIndex() {
        return pageView.getState().getPageIndex();
    }

    /**
     * Views are dropped but the content keys are kept, so a later attach can sync again without
     * reloading annotations.
     */
    public void detach() {
        if (attached) {
            releaseViews();
            attached = false;
            needsSync = true;
        }
    }

    public void attach() {
        attached = true;
        applyStatesIfReady();
    }

    @Override
    public void recycle() {
        releaseViews();
        mediaViews.clear();
    }

    @Nullable
    private MediaContent resolveMediaContent(@NonNull Annotation annotation) {

        for (final MediaContent mediaContent : mediaViews.keySet()) {
            // Identity match on the annotation; with no match, a new content is built that is not
            // put into the map.
            if (mediaContent != null && mediaContent.getAnnotation() == annotation) {
                return mediaContent;
            }
        }
        return MediaContent.fromAnnotation(annotation);
    }

    public void setPlaybackChangeListener(@Nullable OnMediaPlaybackChangeListener playbackChangeListener) {
        this.playbackChangeListener = playbackChangeListener;
        for (final MediaView view : mediaViews.values()) {
            if (view != null) {
                view.setOnMediaPlaybackChangeListener(playbackChangeListener);
            }
        }
    }

    /**
     * Matches by reference; a null target or a content without a view leaves the map unchanged.
     */
    private void removeMediaView(@Nullable MediaContent targetMediaContent) {
        for (final MediaContent mediaContent : mediaViews.keySet()) {
            if (mediaContent != targetMediaContent) {
                continue;
            }
            final MediaView mediaView = mediaViews.get(mediaContent);
            if (mediaView == null) {
                continue;
            }
            mediaView.stop();
            mediaView.setMediaContent(null);
            mediaViews.put(mediaContent, null);
            pageView.removeView(mediaView);
            break;
        }
    }

    public void pauseMedia(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = findOrCreateView(mediaContent);
        if (mediaView != null && mediaView.isPlaying()) {
            mediaView.pause();
        }
    }

    private void ensureView(@NonNull MediaContent mediaContent) {
        if (mediaContent.getActivation() != MediaContent.Activation.NONE) {
            findOrCreateView(mediaContent);
        }
    }

    @Nullable
    private MediaContent findMediaContent(@NonNull Annotation annotation) {
        for (Map.Entry<MediaContent, MediaView> entry : mediaViews.entrySet()) {
            // Compares the linked annotation, which is not always the annotation itself, so a link
            // and its target resolve to one content.
            if (entry.getKey().getLinkedAnnotation().equals(annotation)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public void playMedia(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = findOrCreateView(mediaContent);
        if (mediaView != null && !mediaView.isPlaying()) {
            mediaView.play();
        }
    }

    /**
     * Any previous load is cancelled first, so stale annotations cannot add contents after the
     * page changes.
     */
    private void loadMedia(@NonNull PdfDocument document, @NonNull PageState state) {
        releaseViews();
        mediaViews.clear();
        // Each emitted annotation is added as a content with no view; views are only made on
        // demand or when states are applied.
        loadDisposable = document.getAnnotationProvider()
            .getAllAnnotationsOfTypeAsync(MEDIA_ANNOTATION_TYPES, state.getPageIndex(), 1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(() -> {
                // The flag is set only on completion; an error leaves it false, so states are
                // never applied for this page.
                annotationsLoaded = true;
                if (attached) {
                    applyStatesIfReady();
                }
            })
            .subscribe(this::getOrAddMediaContent, throwable -> {
                PdfLog.e("PSPDFKit.MediaPlayer", throwable, "Error while retrieving video annotations.");
            });
    }

    public int getMediaPosition(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = findOrCreateView(mediaContent);
        // Asking for the position creates a view when none exists; zero is returned only when no
        // view can be made.
        return mediaView != null ? mediaView.getPosition() : 0;
    }

    /**
     * Every playback call routes through here, so any call on a content without a view adds one to
     * the page.
     */
    @Nullable
    private MediaView findOrCreateView(@NonNull MediaContent mediaContent) {
        for (MediaContent key : mediaViews.keySet()) {
            if (key == mediaContent) {
                MediaView mediaView = mediaViews.get(key);
                if (mediaView != null) {
                    return mediaView;
                }
            }
        }
        return createMediaView(mediaContent);
    }

    @NonNull
    public GestureReceiver getGestureListener() {
        return gestureListener;
    }

    public void stopMedia(@NonNull MediaContent mediaContent) {
        if (mediaContent.getActivation() == MediaContent.Activation.NONE) {
            removeMediaView(mediaContent);
        } else {
            final MediaView mediaView = findOrCreateView(mediaContent);
            if (mediaView != null) {
                mediaView.stop();
            }
        }
    }

    public void togglePlayback(@NonNull MediaContent mediaContent) {
        final MediaView mediaView = findOrCreateView(mediaContent);
        if (mediaView != null) {
            if (mediaView.isPlaying()) {
                stopMedia(mediaContent);
            } else {
                playMedia(mediaContent);
            }
        }
    }

    /**
     * An empty list still counts as received, which lets auto play run; it does not clear states
     * set earlier.
     */
    public void setPendingStates(@NonNull List<MediaState> states) {
        stateReceived = true;
        if (!states.isEmpty()) {
            pendingStates = states;
        }
    }

    /**
     * Cancels annotation loading.
     */
    private void cancelLoading() {
        // Disposing resets the loaded flag, so a later sync waits for a fresh load.
        loadDisposable = RxUtilsKt.disposeSafely(loadDisposable, () -> annotationsLoaded = false);
    }

    @Nullable
    private MediaView createMediaView(@NonNull MediaContent mediaContent) {
        // Without a document or with video playback turned off, no view is made and every playback
        // call does nothing.
        if (document != null && configuration.isVideoPlaybackEnabled()) {
            final MediaView mediaView = new MediaView(pageView.getContext(), document);
            // The view is laid out by the annotation bounding box in page coordinates, so it
            // follows zoom and scroll.
            mediaView.setLayoutParams(new OverlayLayoutParams(mediaContent.getAnnotation().getBoundingBox(),
                OverlayLayoutParams.SizingMode.LAYOUT));
            mediaView.setOnMediaPlaybackChangeListener(playbackChangeListener);
            mediaView.setMediaContent(mediaContent);
            mediaViews.put(mediaContent, mediaView);
            pageView.addView(mediaView);
            return mediaView;
        } else {
            return null;
        }
    }

    public void seekTo(@NonNull MediaContent mediaContent, @IntRange int timeMillis) {
        final MediaView mediaView = findOrCreateView(mediaContent);
        if (mediaView != null) {
            mediaView.seekTo(timeMillis);
        }
    }

    public void handleRenditionAction(@NonNull RenditionAction action) {
        if (document == null) {
            return;
        }
        action.getScreenAnnotationAsync(document).observeOn(AndroidSchedulers.mainThread())
            .subscribe(annotation -> {
                final MediaContent mediaContent = resolveMediaContent(annotation);
                if (mediaContent == null) {
                    return;
                }

                switch (action.getRenditionActionType()) {
                    case PLAY:
                        playMedia(mediaContent);
                        break;
                    case PLAY_STOP:
                        togglePlayback(mediaContent);
                        break;
                    case PAUSE:
                        pauseMedia(mediaContent);
                        break;
                    case RESUME:
                        playMedia(mediaContent);
                        break;
                    case STOP:
                        stopMedia(mediaContent);
                        break;
                    default:
                }
            });
    }

    public void handleRichMediaAction(@NonNull RichMediaExecuteAction action) {
        if (document == null) {
            return;
        }
        action.getRichMediaAnnotationAsync(document).observeOn(AndroidSchedulers.mainThread())
            .subscribe(annotation -> {
                final MediaContent mediaContent = resolveMediaContent(annotation);
                if (mediaContent == null) {
                    return;
                }
                switch (action.getRichMediaExecuteActionType()) {
                    case PAUSE:
                        pauseMedia(mediaContent);
                        break;
                    case SEEK:
                        // Skips 5000 ms forward from the current position; a position of 12000
                        // seeks to 17000.
                        seekTo(mediaContent, getMediaPosition(mediaContent) + 5000);
                        break;
                    case REWIND:
                        // Can go below zero when the position is under 5000 ms; the view receives
                        // that value as it is.
                        seekTo(mediaContent, getMediaPosition(mediaContent) - 5000);
                        break;
                    // Any other action type is treated as play.
                    default:
                        playMedia(mediaContent);
                }
            });
    }

    @Nullable
    private MediaContent getOrAddMediaContent(@NonNull Annotation annotation) {
        MediaContent mediaContent = findMediaContent(annotation);
        if (mediaContent != null) {
            return mediaContent;
        } else {
            mediaContent = MediaContent.fromAnnotation(annotation);
            if (mediaContent != null) {
                mediaViews.put(mediaContent, null);
            }
        }
        return mediaContent;
    }

    /**
     * Ignored while a sync is pending, since the next sync creates the views; contents already
     * known are skipped.
     */
    public void onAnnotationsAdded(@NonNull List<Annotation> annotations) {
        Observable.fromIterable(annotations)
            .filter(annotation -> MEDIA_ANNOTATION_TYPES.contains(annotation.getType()))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(annotation -> {
            if (needsSync || findMediaContent(annotation) != null) {
                return;
            }

            MediaContent mediaContent = getOrAddMediaContent(annotation);
            if(mediaContent == null) {
                return;
            }

            // Auto play contents start right away; the others get a view only if their activation
            // is not NONE.
            if (mediaContent.isAutoPlay()) {
                playMedia(mediaContent);
            } else {
                ensureView(mediaContent);
            }
        });
    }

    public boolean isTouchOnMedia(@NonNull MotionEvent event) {
        boolean hit = false;
        // Once a view has taken the event, the remaining views are not offered it.
        for (final MediaView view : mediaViews.values()) {
            if (view != null) {
                // The views are offered the event only while no earlier view has taken it.
                if (hit || (ViewUtils.isPointInView(view, event) && ViewUtils.dispatchTouchEventWithOffset(view, event))) {
                    hit = true;
                }
            }
        }
        return hit;
    }

    /**
     * Claims a gesture only when the down event landed on a link annotation.
     */
    public class MediaGestureListener extends SimpleGestureReceiver {

        private final Matrix matrix = new Matrix();
        private boolean hitOnDown;

        private MediaGestureListener() {}

        @Override
        public boolean shouldHandleGesture(MotionEvent event) {
            return hitOnDown;
        }

        @Override
        public void onDown(MotionEvent event) {
            // Fills the shared matrix that onTap reuses, so onTap depends on onDown for the same
            // gesture having run first.
            hitOnDown = annotationHitFinder.getFirstHit(event, pageView.getDocumentMatrix(matrix), true) != null;
        }

        @Override
        public boolean onTap(MotionEvent event) {
            final Annotation annotation = annotationHitFinder.getFirstHit(event, matrix, true);

            // The hit finder filter passes only links, so in practice this widget branch is not
            // taken.
            if(annotation instanceof WidgetAnnotation) {
                Action action = ((WidgetAnnotation)annotation).getAction();
                if(action != null) {
                    actionResolver.executeAction(action);
                    return true;
                }
            } else if (annotation != null) {
                final MediaContent mediaContent = resolveMediaContent(annotation);
                if (mediaContent != null) {
                    playMedia(mediaContent);
                }
            }

            // A tap that starts media still returns false.
            return false;
        }

    }
}
