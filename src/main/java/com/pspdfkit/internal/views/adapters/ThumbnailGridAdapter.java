package com.pspdfkit.internal.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.SharedModules;
import com.pspdfkit.internal.jni.NativeDocumentEditor;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.rendering.PageRenderer;
import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig;
import com.pspdfkit.internal.rendering.options.InternalPageRenderConfigHelperKt;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.rx.SimpleSingleObserver;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridItemStyleConfiguration;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridItemView;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridItemViewHolder;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridPageSelectionManager;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView;
import com.pspdfkit.internal.views.drawables.BoundedColorDrawable;
import com.pspdfkit.internal.views.drawables.FadeInDrawable;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Adapter that shows thumbnails of the pages of a document in a grid.
 */
public class ThumbnailGridAdapter extends RecyclerView.Adapter<ThumbnailGridItemViewHolder> {

    /**
     * One queued render request. It carries the holder and the fitted bitmap size computed at bind
     * time.
     */
    public static final class PageRenderJob {
        final ThumbnailGridItemViewHolder holder;
        final int pageIndex;
        final int renderW;
        final int renderH;

        public PageRenderJob(final ThumbnailGridItemViewHolder holder, final int pageIndex, final int renderW, final int renderH) {
            this.holder = holder;
            this.pageIndex = pageIndex;
            this.renderW = renderW;
            this.renderH = renderH;
        }
    }

    /**
     * Delay before the pending page render requests are processed.
     */
    private static final long PAGE_RENDER_DELAY_MS = 100L;

    /**
     * Threshold in milliseconds: pages whose rendering took longer than this fade in over
     * their placeholder drawable.
     */
    private static final long PAGE_RENDER_FADE_DELAY_MS = 50L;

    private static final int INVALID_ADAPTER_POSITION = -1;

    @NonNull
    private final Context context;
    @NonNull
    private final InternalPdfDocument document;
    private final ThumbnailGridItemStyleConfiguration thumbnailGridItemStyleConfiguration;
    @NonNull
    private final PageRenderConfiguration pageRenderConfiguration;
    @Nullable
    private final ThumbnailGridRecyclerView.Listener thumbnailGridListener;
    @NonNull
    private final ThumbnailGridPageSelectionManager thumbnailGridPageSelectionManager;
    private final int estimatedItemWidth;
    private final ArrayList<AnnotationType> excludedAnnotationTypes;
    /**
     * Whether redaction annotations are rendered in preview mode.
     */
    private boolean redactionAnnotationPreviewEnabled;
    /**
     * Whether the page labels or the page numbers should be displayed.
     */
    private boolean showPageLabels;
    private int highlightedItemPosition = INVALID_ADAPTER_POSITION;
    /**
     * Holds all page rendering requests. Each request when completed initializes the rendering of
     * next one. This way we have a better control over how often and how soon rendering is performed.
     */
    @NonNull
    private final PriorityQueue<PageRenderJob> pendingPagesToRender =
            new PriorityQueue<>(15, (o1, o2) -> o1.pageIndex < o2.pageIndex ? -1 : (o1.pageIndex == o2.pageIndex ? 0 : 1));
    /**
     * Handler used to defer rendering tasks execution.
     */
    @NonNull
    private final Handler handler = new Handler();
    /**
     * List of pdf drawable providers. Drawable providers added here will provide drawables to be rendered above pages.
     */
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    /**
     * Holds the document editor to perform all the rendering of pages in edit state.
     */
    @Nullable
    private NativeDocumentEditor nativeDocumentEditor;
    /**
     * Re-usable runnable that will execute pending page rendering request.
     */
    @NonNull
    private final Runnable renderPendingPagesRunnable = this::renderNextPendingPage;

    public ThumbnailGridAdapter(@NonNull final Context context,
                                @NonNull final InternalPdfDocument document,
                                @NonNull final ThumbnailGridItemStyleConfiguration thumbnailGridItemStyleConfiguration,
                                @Nullable final ThumbnailGridRecyclerView.Listener thumbnailGridListener,
                                @NonNull final ThumbnailGridPageSelectionManager thumbnailGridPageSelectionManager,
                                @NonNull final PdfConfiguration pdfConfiguration,
                                final int estimatedItemWidth,
                                final boolean showPageLabels,
                                final boolean redactionAnnotationPreviewEnabled) {
        this.context = context;
        this.document = document;
        this.thumbnailGridItemStyleConfiguration = thumbnailGridItemStyleConfiguration;
        this.pageRenderConfiguration = PdfThemeConfigurations.createPageRenderConfiguration(pdfConfiguration, document);
        this.showPageLabels = showPageLabels;

        this.thumbnailGridListener = thumbnailGridListener;
        this.thumbnailGridPageSelectionManager = thumbnailGridPageSelectionManager;
        this.estimatedItemWidth = estimatedItemWidth;
        this.excludedAnnotationTypes = new ArrayList<>(pdfConfiguration.getExcludedAnnotationTypes());
        this.redactionAnnotationPreviewEnabled = redactionAnnotationPreviewEnabled;
    }

    @Override
    public long getItemId(final int position) {
        // The id equals the position, so ids move with positions when pages are reordered.
        return position;
    }

    /**
     * Set the currently highlighted item in the adapter. If the adapter is currently in
     * document editing mode, this method has no effect.
     *
     * @param position The adapter position of the new highlighted item.
     */
    public void setHighlightedItem(@IntRange final int position, @NonNull final RecyclerView recyclerView) {
        // While editing, the highlight is not changed. onBindViewHolder also shows no highlight in
        // that mode.
        if (nativeDocumentEditor != null) {
            // We don't want to change the highlight state if we're currently editing the document.
            return;
        }

        final int oldHighlightedPosition = highlightedItemPosition;
        // Re-selecting the current item is a no-op. With no previous highlight (-1), any position,
        // including -1, proceeds.
        if (oldHighlightedPosition > -1 && position == oldHighlightedPosition) {
            return;
        }

        highlightedItemPosition = position;

        // Only visible children are updated here. Off-screen items pick up the highlight state in
        // onBindViewHolder.
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = recyclerView.getChildAt(i);
            final int childPosition = recyclerView.getChildAdapterPosition(child);
            if (childPosition == position || childPosition == oldHighlightedPosition) {
                final ThumbnailGridItemViewHolder gridItemViewHolder =
                        (ThumbnailGridItemViewHolder) recyclerView.getChildViewHolder(child);
                gridItemViewHolder.getDocumentEditorPageView().setHighlighted(childPosition == position);
            }
        }
    }

    @Override
    public ThumbnailGridItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ThumbnailGridItemView itemView = new ThumbnailGridItemView(context);
        return new ThumbnailGridItemViewHolder(itemView, thumbnailGridListener, thumbnailGridPageSelectionManager);
    }

    @Override
    public void onBindViewHolder(final ThumbnailGridItemViewHolder holder, final int position) {
        // A recycled holder may still have a job queued for its previous position. Drop it first
        // so the old page is not rendered into this view.
        removePendingPageRenderRequest(holder);

        // Cancel any render in flight for this holder, so a late result for the previous page
        // cannot land here.
        holder.disposable = RxJavaUtils.safelyDispose(holder.disposable);

        final ThumbnailGridItemView pageView = holder.getDocumentEditorPageView();
        final boolean inDocumentEditingMode = nativeDocumentEditor != null;

        // Page labels are only used outside edit mode. While editing, pages show 1-based
        // positions, since the editor's page order may differ from the document.
        if (!inDocumentEditingMode && showPageLabels) {
            pageView.setItemLabelText(document.getPageLabel(position, true));
        } else {
            pageView.setItemLabelText(String.valueOf(position + 1));
        }

        pageView.setItemLabelStyle(thumbnailGridItemStyleConfiguration.itemLabelTextStyle);
        pageView.setItemLabelBackground(thumbnailGridItemStyleConfiguration.itemLabelBackgroundDrawableRes);
        pageView.setHighlighted(!inDocumentEditingMode && position == highlightedItemPosition);

        // Set the page dimension.
        final Size pageSize = inDocumentEditingMode
                ? nativeDocumentEditor.getRotatedPageSize(position)
                : document.getPageSize(position);
        final float pageWidth = pageSize.width;
        final float pageHeight = pageSize.height;

        // Don't even try to set the thumbnail size unless we know what size it is. If width or height
        // is 0, default to a color drawable as a placeholder.
        if (pageWidth == 0f || pageHeight == 0f) {
            pageView.setThumbnailDrawable(new ColorDrawable(Color.WHITE));
            return;
        }

        // Derive the item height from the page aspect ratio at the fixed estimated width. For
        // example, a width of 120 with a 600 x 800 page gives 160.
        final int itemHeight = (int) (estimatedItemWidth * (pageHeight / pageWidth));
        int renderW = estimatedItemWidth;
        int renderH = itemHeight;

        // Compare the item's height scale with its width scale so the page fits inside the item
        // box. The shorter side takes the smaller scale and the other is recomputed. For example,
        // with a 100 px item width and a 200 x 300 page, itemHeight is 150, both scales are 0.5,
        // and the render size stays 100 x 150. The division is float because pageHeight is a
        // float, so integer truncation does not skew the comparison.
        if (itemHeight / pageHeight < estimatedItemWidth / pageWidth) {
            renderW = (int) (pageWidth * ((double) itemHeight / pageHeight));
        } else {
            renderH = (int) (pageHeight * ((double) estimatedItemWidth / pageWidth));
        }

        final ViewGroup.LayoutParams itemParams = pageView.getThumbnailView().getLayoutParams();
        // The check compares against the render size, but the layout params are set to the item
        // size. The thumbnail view therefore always gets the full estimated width and height, and
        // the rendered bitmap may be smaller than it.
        if (itemParams.width != renderW || itemParams.height != renderH) {
            itemParams.width = estimatedItemWidth;
            itemParams.height = itemHeight;
            pageView.getThumbnailView().setLayoutParams(itemParams);
        }

        final Drawable placeholderDrawable =
                new BoundedColorDrawable(
                        pageRenderConfiguration.invertColors
                                ? DrawingUtils.invertColor(pageRenderConfiguration.paperColor)
                                : pageRenderConfiguration.paperColor,
                        estimatedItemWidth,
                        itemHeight);
        pageView.setThumbnailDrawable(placeholderDrawable);

        // Add content description for a11y services.
        pageView.setContentDescription(
                LocalizationUtils.getLocalizedString(context, R.string.pspdf__page_with_number, pageView, position + 1));

        // Set the position tag for later recognition (required to store the drawable for a specific position).
        pageView.setTag(position);

        // Add requests to render queue and process it.
        pendingPagesToRender.add(new PageRenderJob(holder, position, renderW, renderH));

        // Reschedule job: cancel any pending task and schedule a new one.
        handler.removeCallbacks(renderPendingPagesRunnable);
        handler.postDelayed(renderPendingPagesRunnable, PAGE_RENDER_DELAY_MS);

        thumbnailGridPageSelectionManager.refreshViewHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final ThumbnailGridItemViewHolder holder) {
        // This stops any running animation so a detached view is not left mid-animation when it is
        // reused.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // Read the field once so the null check and the call use the same editor.
        final NativeDocumentEditor documentEditor = nativeDocumentEditor;
        return documentEditor != null ? documentEditor.getPageCount() : document.getPageCount();
    }

    @NonNull
    private List<PdfDrawable> getPdfDrawablesForGivenPage(final Context context, final int pageIndex) {
        final List<PdfDrawable> pdfDrawableList = new ArrayList<>();
        if (document != null) {
            for (final PdfDrawableProvider drawableProvider : drawableProviders) {
                final List<? extends PdfDrawable> providedPdfDrawables = drawableProvider.getDrawablesForPage(context, document, pageIndex);
                if (providedPdfDrawables != null && !providedPdfDrawables.isEmpty()) {
                    pdfDrawableList.addAll(providedPdfDrawables);
                }
            }
        }
        return pdfDrawableList;
    }

    /**
     * Start document editing mode in the adapter.
     */
    public void startEditing(@NonNull final NativeDocumentEditor editor, @NonNull final RecyclerView recyclerView) {
        // Only the highlighted holder is updated here; the rest of the grid is not rebound.
        nativeDocumentEditor = editor;
        if (highlightedItemPosition > -1) {
            final ThumbnailGridItemViewHolder highlightedHolder =
                    (ThumbnailGridItemViewHolder) recyclerView.findViewHolderForLayoutPosition(highlightedItemPosition);
            if (highlightedHolder != null) {
                highlightedHolder.getDocumentEditorPageView().setHighlighted(false);
            }
        }
    }

    /**
     * Stop document editing mode in the adapter.
     */
    public void stopEditing() {
        nativeDocumentEditor = null;
        // Page count and labels change back to the document's, so every item is rebound.
        notifyDataSetChanged();
    }

    private void removePendingPageRenderRequest(@NonNull final ThumbnailGridItemViewHolder holder) {
        final Iterator<PageRenderJob> iterator = pendingPagesToRender.iterator();
        while (iterator.hasNext()) {
            final PageRenderJob pageToRender = iterator.next();
            if (pageToRender.holder == holder) {
                iterator.remove();
            }
        }
    }

    private void renderNextPendingPage() {
        final PageRenderJob pageToRender = pendingPagesToRender.poll();
        if (pageToRender != null) {
            renderPage(pageToRender.holder, pageToRender.pageIndex, pageToRender.renderW, pageToRender.renderH);
        }
    }

    private void renderPage(@NonNull final ThumbnailGridItemViewHolder holder,
                            final int pageIndex,
                            final int renderW,
                            final int renderH) {
        final ThumbnailGridItemView pageView = holder.getDocumentEditorPageView();
        final Drawable placeholderDrawable = pageView.getThumbnailDrawable();
        // The start time is captured when the job starts on the main thread, so the measured
        // duration includes scheduling delay as well as render time.
        final long renderStartTimestamp = SystemClock.uptimeMillis();

        holder.disposable =
                Single.defer(renderPageBitmap(holder, pageIndex, renderW, renderH))
                        .map(mapToFadeInDrawableIfTookLong(placeholderDrawable, renderStartTimestamp))
                        .subscribeOn(Modules.getThreading().getBackgroundScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(setThumbnailAndStartRenderingNextPage(holder, pageIndex));
    }

    @NonNull
    private SimpleSingleObserver<FadeInDrawable> setThumbnailAndStartRenderingNextPage(
            @NonNull final ThumbnailGridItemViewHolder holder,
            final int pageIndex) {
        return new SimpleSingleObserver<FadeInDrawable>() {
            @Override
            public void onSuccess(final FadeInDrawable renderedPageDrawable) {
                // The holder may have been rebound to another page while rendering ran off the
                // main thread. Only apply the drawable if the view's position tag still matches.
                // The tag is set in onBindViewHolder; a view that was never tagged would fail here
                // on unboxing.
                final boolean isViewAttached = (int) holder.getDocumentEditorPageView().getTag() == pageIndex;
                if (isViewAttached) {
                    holder.getDocumentEditorPageView().setThumbnailDrawable(renderedPageDrawable);
                }

                // Continue with the next queued page.
                renderNextPendingPage();
            }
        };
    }

    @NonNull
    private Function<Bitmap, FadeInDrawable> mapToFadeInDrawableIfTookLong(
            final Drawable placeholderDrawable,
            final long renderStartTimestamp) {
        return renderedPage -> {
            final long renderingDuration = SystemClock.uptimeMillis() - renderStartTimestamp;
            // The fade is only requested when rendering exceeded PAGE_RENDER_FADE_DELAY_MS. Fast
            // renders swap in without a visible transition.
            final boolean tookLong = renderingDuration > PAGE_RENDER_FADE_DELAY_MS;

            return new FadeInDrawable(context.getResources(), renderedPage, placeholderDrawable, tookLong);
        };
    }

    @NonNull
    private Supplier<SingleSource<? extends Bitmap>> renderPageBitmap(
            @NonNull final ThumbnailGridItemViewHolder holder,
            final int pageIndex,
            final int renderW, final int renderH) {
        return () -> {
            // Return the previous bitmap to the pool and take a new one for this render.
            final SharedModules sharedModules = SharedModules.INSTANCE;
            sharedModules.getBitmapPool().putBitmap(holder.pageBitmap);
            holder.pageBitmap = sharedModules.getBitmapPool().getBitmap(renderW, renderH);

            final boolean inDocumentEditingMode = nativeDocumentEditor != null;
            // Edit mode and normal mode use different flag sets. The values are passed through
            // unchanged.
            final int renderFlags = inDocumentEditingMode ? 10 : 5;

            final InternalPageRenderConfig renderConfig = InternalPageRenderConfigHelperKt.createRenderOptionsFromJava(
                    document.getRenderingHelper(),
                    pageIndex,
                    holder.pageBitmap,
                    null,
                    pageRenderConfiguration,
                    renderFlags,
                    nativeDocumentEditor,
                    redactionAnnotationPreviewEnabled,
                    excludedAnnotationTypes,
                    inDocumentEditingMode ? Collections.emptyList() : getPdfDrawablesForGivenPage(context, pageIndex),
                    inDocumentEditingMode ? null : Integer.valueOf(0)
            );

            // Render the page to the bitmap.
            return inDocumentEditingMode
                    ? PageRenderer.renderDocumentEditorPage(renderConfig)
                    : PageRenderer.renderFullPage(renderConfig);
        };
    }

    public boolean isRedactionAnnotationPreviewEnabled() {
        return redactionAnnotationPreviewEnabled;
    }

    public void setRedactionAnnotationPreviewEnabled(boolean redactionAnnotationPreviewEnabled) {
        // This only takes effect for pages rendered afterwards; no rebind is triggered.
        this.redactionAnnotationPreviewEnabled = redactionAnnotationPreviewEnabled;
    }

    public void setShowPageLabels(boolean showPageLabels) {
        // No rebind is triggered; existing items keep their label until rebound.
        this.showPageLabels = showPageLabels;
    }

    public void setDrawableProviders(List<PdfDrawableProvider> drawableProviders) {
        this.drawableProviders.clear();
        this.drawableProviders.addAll(drawableProviders);
        // Overlay drawables affect rendered thumbnails, so all items are rebound to re-render.
        notifyDataSetChanged();
    }
}
