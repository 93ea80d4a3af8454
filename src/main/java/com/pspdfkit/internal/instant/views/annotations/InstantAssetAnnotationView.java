package com.pspdfkit.internal.instant.views.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.internal.annotations.resources.AnnotationResource;
import com.pspdfkit.internal.instant.annotations.resources.InstantAssetAnnotationResource;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.threading.ThreadingHelpersKt;
import com.pspdfkit.internal.views.annotations.RenderedAnnotationView;

/**
 * View used to draw annotations with asset annotation resources.
 */
public class InstantAssetAnnotationView extends RenderedAnnotationView implements InstantAssetAnnotationResource.OnAssetLoadedListener {

    /** Delay before the in-progress or error state is shown. */
    private static final int UI_STATE_UPDATE_DELAY_MS = 300;

    /** Size of the error text view in density-independent pixels. */
    private static final int ERROR_TEXT_SIZE_DP = 24;

    /** Background color used for error and in-progress states. */
    @ColorInt private final int statusBackgroundColor;

    /** Annotation resource for this annotation. */
    @Nullable private InstantAssetAnnotationResource annotationResource;

    /** Progressbar (downloading) and error text view instances. */
    @Nullable private ProgressBar progressBar;
    @Nullable private TextView errorView;

    /** {@link Runnable} that is scheduled to set the UI as "in-progress" or "error" if the download takes too long. */
    @Nullable private Runnable updateUiStateRunnable;

    public InstantAssetAnnotationView(@NonNull Context context, @NonNull PdfConfiguration configuration,
                                      @NonNull PdfDocument document) {
        super(context, configuration, document);

        this.statusBackgroundColor = ThemeUtils.getThemeColorOrDefault(getContext(), R.attr.pspdf__backgroundColor,
                              R.color.pspdf__color_white);
    }

    @Override
    public void setAnnotation(@NonNull final Annotation annotation) {
        // Skipping an equal annotation avoids re-registering listeners and rescheduling the status
        // UI on repeated binds.
        if(annotation.equals(getAnnotation())) {
            return;
        }

        super.setAnnotation(annotation);
        this.refreshAnnotationResource();
    }

    /**
     * The resource state is read before the base refresh so listeners and delayed status updates
     * are in place before rendering starts.
     */
    @Override
    public void refresh() {
        this.refreshAnnotationResource();
        super.refresh();
    }

    private void refreshAnnotationResource() {
        final Annotation annotation = getAnnotation();
        if(annotation == null) {
            return;
        }

        // Only asset resources need download tracking; any other resource leaves
        // annotationResource as it was.
        final AnnotationResource resource = annotation.getInternal().getProperties().getAnnotationResource();
        if(resource instanceof InstantAssetAnnotationResource) {
            this.annotationResource = (InstantAssetAnnotationResource) resource;

            // A loaded resource needs no listener or status UI, so that state is not handled here.
            switch (this.annotationResource.getAssetLoadState()) {
                case DOWNLOADING:
                    // Listening lets the view refresh itself once the download completes.
                    this.annotationResource.addOnResourceLoadedListener(this);
                    this.updateUiStateDelayed(this::showProgressBar);
                    break;

                case NOT_LOADED:
                case ERROR:
                    // Registering in the error states too means a later retry's start, failure or
                    // finish still reaches this view.
                    this.annotationResource.addOnResourceLoadedListener(this);
                    this.updateUiStateDelayed(this::showErrorView);
                    break;
            }
        }
    }

    @Override
    public void onAssetDownloadStarted(@NonNull InstantAssetAnnotationResource assetAnnotationResource) {
        this.updateUiStateDelayed(this::showProgressBar);
    }

    @Override
    public void onAssetDownloadFailed(@NonNull InstantAssetAnnotationResource assetAnnotationResource, @NonNull InstantException instantException) {
        this.updateUiStateDelayed(this::showErrorView);
    }

    /**
     * The resource may report from a background thread, so the work is moved to the main thread. A
     * recycled view has a null resource and ignores the event.
     */
    @Override
    public void onAssetDownloadFinished(@NonNull InstantAssetAnnotationResource assetAnnotationResource) {
        ThreadingHelpersKt.runOnMainThread(() -> {
            if(this.annotationResource != null) {
                this.annotationResource.removeOnResourceLoadedListener(this);
                this.refresh();
            }
        });
    }

    @Override
    @UiThread
    public void onRenderedBitmapReady(@NonNull Bitmap bitmap) {
        // A bitmap rendered while the asset is still missing is dropped, so the pending progress
        // or error state stays in place until the loaded render arrives.
        if(this.annotationResource == null || this.annotationResource.isLoaded()) {
            super.onRenderedBitmapReady(bitmap);

            if(this.annotationResource != null) {
                this.annotationResource.removeOnResourceLoadedListener(this);
            }

            // Cancelling the pending update first stops a delayed progress or error view from
            // appearing over the finished render.
            this.removeScheduledUiStateUpdate();
            this.hideProgressBar();
            this.hideErrorView();
        }
    }

    /**
     * Detaching from the resource stops a reused view from reacting to the previous annotation's
     * download events.
     */
    @Override
    public void recycle() {
        super.recycle();

        if(annotationResource != null) {
            this.annotationResource.removeOnResourceLoadedListener(this);
            this.annotationResource = null;
        }

        this.removeScheduledUiStateUpdate();
        this.hideProgressBar();
        this.hideErrorView();
    }

    /**
     * Only one status view is visible at a time; the views are created lazily and afterwards only
     * toggled.
     */
    private void showProgressBar() {
        this.hideErrorView();

        if(this.progressBar == null) {
            this.progressBar = new ProgressBar(getContext());
            this.progressBar.setIndeterminate(true);
            this.addView(this.progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }

        this.refreshBackgroundColor();
    }

    private void hideProgressBar() {
        if(this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

        this.refreshBackgroundColor();
    }

    private void showErrorView() {
        this.hideProgressBar();

        if(this.errorView == null) {
            this.errorView = new TextView(getContext());
            this.errorView.setText("\u2715"); // An 'x'.
            this.errorView.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            // The dp size is converted to pixels, but setTextSize reads its argument as scaled
            // pixels, so the text is scaled twice on dense screens.
            this.errorView.setTextSize(ViewUtils.dpToPx(getContext(), ERROR_TEXT_SIZE_DP));
            this.errorView.setGravity(Gravity.CENTER);

            this.addView(this.errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            this.errorView.setVisibility(View.VISIBLE);
        }

        this.refreshBackgroundColor();
    }

    private void hideErrorView() {
        if(this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }

        this.refreshBackgroundColor();
    }

    /**
     * The background is tied to the status views: the theme color while either is visible, none
     * otherwise, so a rendered annotation shows through.
     */
    private void refreshBackgroundColor() {
        // Set if the progress bar or error view is visible, reset otherwise.
        if(this.errorView != null && this.errorView.getVisibility() == View.VISIBLE ||
           this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
            this.setBackgroundColor(this.statusBackgroundColor);
        } else {
            this.setBackground(null);
        }
    }

    private void removeScheduledUiStateUpdate() {
        if(this.updateUiStateRunnable != null) {
            this.removeCallbacks(this.updateUiStateRunnable);
            this.updateUiStateRunnable = null;
        }
    }

    /**
     * At most one status update is pending; the newest request replaces the older one, and a
     * download that settles within 300 ms shows no status at all.
     */
    private void updateUiStateDelayed(@NonNull final Runnable updateStateRunnable) {
        this.removeScheduledUiStateUpdate();

        this.updateUiStateRunnable = updateStateRunnable;
        this.postDelayed(this.updateUiStateRunnable, UI_STATE_UPDATE_DELAY_MS);
    }
}
