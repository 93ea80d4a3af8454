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
import com.pspdfkit.internal.CoreServices;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.jni.NativeDocumentEditor;
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.rendering.PageRenderer;
import com.pspdfkit.internal.rendering.options.RenderOptions;
import com.pspdfkit.internal.rendering.options.RenderOptionsFactory;
import com.pspdfkit.internal.utilities.ColorUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;
import com.pspdfkit.internal.utilities.rx.SimpleSingleObserver;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;
import com.pspdfkit.internal.views.document.editor.ItemLabelConfig;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView;
import com.pspdfkit.internal.views.document.editor.ThumbnailItemView;
import com.pspdfkit.internal.views.document.editor.ThumbnailLoader;
import com.pspdfkit.internal.views.document.editor.ThumbnailViewHolder;
import com.pspdfkit.internal.views.drawables.CrossFadeBitmapDrawable;
import com.pspdfkit.internal.views.drawables.PaperDrawable;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.utils.Size;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Grid adapter that renders page thumbnails one at a time, in ascending page order, through a
 * delayed queue; while a document editor is set it shows the editor's pages instead of the
 * document's.
 */
public class PageThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

    /**
     * One queued render: the holder to fill, the page, and the bitmap size in pixels computed at
     * bind time.
     */
    public static final class ThumbnailRequest {

        final ThumbnailViewHolder holder;
        final int pageIndex;
        final int targetWidth;
        final int targetHeight;

        public ThumbnailRequest(ThumbnailViewHolder holder, int pageIndex, int targetWidth, int targetHeight) {
            this.holder = holder;
            this.pageIndex = pageIndex;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }
    }

    @NonNull
    private final Context context;

    @NonNull
    private final InternalDocument documentSource;

    @NonNull
    private final ThumbnailLoader thumbnailLoader;

    @Nullable
    private final ThumbnailGridRecyclerView.SelectionListener selectionListener;

    // Holds the current thumbnail requests.
    @NonNull
    private final PriorityQueue<ThumbnailRequest> pendingThumbnails = new PriorityQueue<>(15,
        (o1, o2) -> o1.pageIndex < o2.pageIndex ? -1 : o1.pageIndex == o2.pageIndex ? 0 : 1);

    @NonNull
    private final Handler handler = new Handler();

    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();

    // Used to display a small delay between pending thumbnails.
    @NonNull
    private final Runnable processNextRunnable = this::processNextThumbnail;

    @Nullable
    private NativeDocumentEditor documentEditor;

    @NonNull
    private final PageRenderConfiguration renderConfiguration;


    // Adapter position of the highlighted page, or -1 if none.
    private int highlightedPosition = -1;

    private final int thumbnailWidth;
    private final ArrayList<AnnotationType> excludedAnnotationTypes;
    private final ItemLabelConfig itemLabelConfig;
    private boolean showLabels;
    private boolean renderAnnotations;


    public PageThumbnailAdapter(@NonNull final Context context, @NonNull final InternalDocument documentSource,
                                @NonNull final ItemLabelConfig itemLabelConfig,
                                @Nullable final ThumbnailGridRecyclerView.SelectionListener selectionListener,
                                @NonNull final ThumbnailLoader thumbnailLoader,
                                @NonNull final PdfConfiguration configuration,
                                final int thumbnailWidth,
                                final boolean showLabels, final boolean renderAnnotations) {
        this.context = context;
        this.documentSource = documentSource;
        this.itemLabelConfig = itemLabelConfig;
        this.renderConfiguration = PdfThemeConfigurations.createPageRenderConfiguration(configuration, documentSource);
        this.showLabels = showLabels;
        this.selectionListener = selectionListener;
        this.thumbnailLoader = thumbnailLoader;
        this.thumbnailWidth = thumbnailWidth;
        this.excludedAnnotationTypes = new ArrayList<>(configuration.getExcludedAnnotationTypes());
        this.renderAnnotations = renderAnnotations;
    }

    /**
     * Starts at most one render per call; the next one starts from the success callback, so
     * renders run one after another rather than in parallel.
     */
    private void processNextThumbnail() {
        final ThumbnailRequest nextReq = pendingThumbnails.poll();
        if (nextReq != null) {
            loadThumbnail(nextReq.holder, nextReq.pageIndex, nextReq.targetWidth, nextReq.targetHeight);
        }
    }

    /**
     * Leaves editor mode; the page count and sizes come from the document again, so every item
     * must rebind.
     */
    public void resetDocumentEditor() {
        documentEditor = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // While an editor is set, its page count is used, which can differ from the document's
        // after pages are added or removed.
        return (documentEditor == null) ? documentSource.getPageCount() : documentEditor.getPageCount();
    }

    /**
     * Only visible children are updated here; off-screen holders get the right state from
     * highlightedPosition when they are bound. Highlighting is ignored in editor mode.
     */
    public void highlightPage(@IntRange final int position, @NonNull final RecyclerView recyclerView) {
        if (documentEditor != null) {
            return;
        }

        // Re-highlighting the same page is a no-op, which also avoids redrawing both views.
        if (highlightedPosition > -1 && position == highlightedPosition) {
            return;
        }

        final int oldPosition = highlightedPosition;

        highlightedPosition = position;

        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            final View view = recyclerView.getChildAt(i);
            final int viewPosition = recyclerView.getChildAdapterPosition(view);

            if (viewPosition == position || viewPosition == oldPosition) {
                final ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.getChildViewHolder(view);

                holder.getItemView().setHighlighted(viewPosition == position);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
        // A recycled holder may still have a queued request for its old page; dropping it keeps
        // the wrong page from rendering into this view.
        cancelPendingFor(holder);

        // Cancel any pending renderings.
        holder.renderDisposable = RxUtilsKt.disposeSafely(holder.renderDisposable);

        final ThumbnailItemView pageItemView = holder.getItemView();

        final boolean multiSelectionMode = documentEditor != null;

        // Page labels are only used outside editor mode; in the editor the plain 1-based number is
        // shown, since editor pages can be reordered.
        if (!multiSelectionMode && showLabels) {
            pageItemView.setItemLabelText(documentSource.getPageLabel(position, true));
        } else {
            pageItemView.setItemLabelText(String.valueOf(position + 1));
        }

        pageItemView.setItemLabelStyle(itemLabelConfig.itemLabelStyle);
        pageItemView.setItemLabelBackground(itemLabelConfig.itemLabelBackground);
        pageItemView.setHighlighted(!multiSelectionMode && position == highlightedPosition);

        // Calculate our page's size so that we can create the appropriate size holder.
        final Size pageSize = multiSelectionMode ? documentEditor.getRotatedPageSize(position) : documentSource.getPageSize(position);
        final float pageWidth = pageSize.width;
        final float pageHeight = pageSize.height;
        // A zero dimension would divide by zero in the scale below, so a plain white tile is shown
        // and no render is queued.
        if (pageWidth == 0 || pageHeight == 0) {
            pageItemView.setThumbnailDrawable(new ColorDrawable(Color.WHITE));
            return;
        }

        // Height that keeps the page aspect ratio at the fixed thumbnail width, e.g. a 612x792
        // page at width 200 gives 258.
        final int scaledHeight = (int) (pageHeight / pageWidth * thumbnailWidth);
        int targetHeight = scaledHeight;
        int targetWidth = thumbnailWidth;

        // Pages can be either landscape or portrait, so we need to snap to the appropriate dimension (view width or view height).
        final double resultingScale;
        // Picks the smaller of the two scale factors so the bitmap fits inside thumbnailWidth x
        // scaledHeight; the int truncation above can make the height scale slightly smaller.
        if (targetHeight / pageHeight < (float) targetWidth / (float) pageWidth) {
            resultingScale = (double) targetHeight / pageHeight;
            targetWidth = (int) (pageWidth * resultingScale);
        } else {
            resultingScale = (double) targetWidth / pageWidth;
            targetHeight = (int) (pageHeight * resultingScale);
        }

        final ViewGroup.LayoutParams thumbLayoutParams = pageItemView.getThumbnailView().getLayoutParams();

        // The view itself is always sized to thumbnailWidth x scaledHeight; the target size only
        // decides whether the params are rewritten.
        if (thumbLayoutParams.width != targetWidth || thumbLayoutParams.height != targetHeight) {
            thumbLayoutParams.width = thumbnailWidth;
            thumbLayoutParams.height = scaledHeight;
            pageItemView.getThumbnailView().setLayoutParams(thumbLayoutParams);
        }

        // Initialize our thumbnail with a blank paper.
        final int paperColor;
        // Paper color is inverted along with the page content so the placeholder matches the
        // rendered thumbnail.
        if (renderConfiguration.invertColors) {
            paperColor = ColorUtils.invertColor(renderConfiguration.paperColor);
        } else {
            paperColor = renderConfiguration.paperColor;
        }
        pageItemView.setThumbnailDrawable(new PaperDrawable(paperColor, thumbnailWidth, scaledHeight));

        pageItemView.setContentDescription(
            LocalizationUtils.getLocalizedString(context, R.string.pspdf__page_with_number, pageItemView, position + 1));
        // The tag records the bound position; the render callback compares against it so a late
        // result for a recycled view is dropped.
        pageItemView.setTag(position);

        // Queue a render job for this view.
        pendingThumbnails.add(new ThumbnailRequest(holder, position, targetWidth, targetHeight));
        // Rebinding within 100 ms pushes the start back again, so rendering waits until fast
        // scrolling settles.
        handler.removeCallbacks(processNextRunnable);
        handler.postDelayed(processNextRunnable, 100);

        thumbnailLoader.onViewHolderBound(holder);
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ThumbnailItemView itemView = new ThumbnailItemView(context);
        return new ThumbnailViewHolder(itemView, selectionListener, thumbnailLoader);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final ThumbnailViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    /**
     * Deferred so the pooled bitmap is fetched and the options built on the background scheduler
     * at subscription time, not when the chain is assembled. The holder's previous bitmap goes
     * back to the pool first.
     */
    @NonNull
    private Supplier<SingleSource<? extends Bitmap>> createRenderSupplier(final ThumbnailViewHolder holder,
        final int position, final int targetWidth, final int targetHeight) {
        return () -> {
            final CoreServices services = CoreServices.INSTANCE;
            services.getBitmapPool().recycleBitmap(holder.bitmap);
            holder.bitmap = services.getBitmapPool().getBitmap(targetWidth, targetHeight);
            // Now we prepare the request and return a single for later subscription.
            RenderOptions options;
            final boolean multiSelectionMode = documentEditor != null;
            // Editor pages are rendered through the editor without page drawables; normal pages
            // include drawables from the registered providers.
            if (multiSelectionMode) {
                options = RenderOptionsFactory.create(
                    documentSource.getNativeDocument(), position, holder.bitmap, null, renderConfiguration,
                    10,
                    documentEditor, renderAnnotations, excludedAnnotationTypes, Collections.emptyList(), null);
            } else {
                options = RenderOptionsFactory.create(
                    documentSource.getNativeDocument(), position, holder.bitmap, null, renderConfiguration,
                    5, null, renderAnnotations, excludedAnnotationTypes,
                    collectPageDrawables(context, position), 0);
            }

            return multiSelectionMode ? PageRenderer.renderEditorPage(options) : PageRenderer.renderPage(options);
        };
    }

    private void loadThumbnail(final ThumbnailViewHolder holder, final int position, final int targetWidth, final int targetHeight) {

        // The current drawable, normally the paper placeholder, becomes the cross-fade start.
        final Drawable placeholderDrawable = holder.getItemView().getThumbnailDrawable();
        final long startTimeMillis = SystemClock.uptimeMillis();

        holder.renderDisposable = (Disposable) Single.defer(createRenderSupplier(holder, position, targetWidth, targetHeight))
            .map(createThumbnailMapper(placeholderDrawable, startTimeMillis))
            .subscribeOn(Modules.getThreading().getBackgroundScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createThumbnailCallback(holder, position));
    }

    @NonNull
    private SimpleSingleObserver<CrossFadeBitmapDrawable> createThumbnailCallback(final ThumbnailViewHolder holder, final int position) {
        return new SimpleSingleObserver<CrossFadeBitmapDrawable>() {
            @Override
            public void onSuccess(@NonNull CrossFadeBitmapDrawable drawable) {
                // Only applied if the view still shows this position; in both cases the queue
                // moves on to the next request.
                if ((Integer) holder.getItemView().getTag() == position) {
                    holder.getItemView().setThumbnailDrawable(drawable);
                }

                // Execute the next thumbnail during the next loop.
                processNextThumbnail();
            }
        };
    }

    @NonNull
    private Function<Bitmap, CrossFadeBitmapDrawable> createThumbnailMapper(Drawable placeholderDrawable, long startTimeMillis) {
        return bitmap -> {
            long endTime = SystemClock.uptimeMillis();
            // Results ready within 50 ms are shown without a fade, so cached or fast renders don't
            // flicker.
            boolean fadeIn = (endTime - startTimeMillis) > 50L;
            return new CrossFadeBitmapDrawable(context.getResources(), bitmap, placeholderDrawable, fadeIn);
        };
    }

    public void setShowLabels(final boolean showLabels) {
        this.showLabels = showLabels;
    }

    @NonNull
    private List<PdfDrawable> collectPageDrawables(final Context context, final int pageIndex) {
        final ArrayList<PdfDrawable> result = new ArrayList<>();
        final InternalDocument documentSource = this.documentSource;
        if (documentSource != null) {
            for (PdfDrawableProvider provider : drawableProviders) {
                final List<? extends PdfDrawable> drawables = provider.getDrawablesForPage(context, documentSource, pageIndex);
                if (drawables != null && !drawables.isEmpty()) {
                    result.addAll(drawables);
                }
            }
        }

        return result;
    }

    /**
     * Enters editor mode; the visible highlight is cleared because highlighting is suppressed
     * while an editor is set, but highlightedPosition is kept for when the editor is reset.
     */
    public void setDocumentEditor(@NonNull NativeDocumentEditor documentEditor, @NonNull RecyclerView recyclerView) {
        this.documentEditor = documentEditor;

        if (highlightedPosition > -1) {
            final RecyclerView.ViewHolder pageHolder = recyclerView.findViewHolderForLayoutPosition(highlightedPosition);
            if (pageHolder != null) {
                ((ThumbnailViewHolder)pageHolder).getItemView().setHighlighted(false);
            }
        }
    }

    public void setRenderAnnotations(boolean renderAnnotations) {
        this.renderAnnotations = renderAnnotations;
    }

    public boolean getRenderAnnotations() {
        return renderAnnotations;
    }

    /**
     * Replaces all providers and rebinds every item so thumbnails are rendered again with the new
     * drawables.
     */
    public void setDrawableProviders(@NonNull List<PdfDrawableProvider> drawableProviders) {
        this.drawableProviders.clear();
        this.drawableProviders.addAll(drawableProviders);

        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so they are only stable while pages are not reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes every queued request for this holder; needed because the queue is ordered by page,
     * not by holder.
     */
    private void cancelPendingFor(@NonNull ThumbnailViewHolder holder) {
        final Iterator<ThumbnailRequest> iterator = pendingThumbnails.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().holder == holder) {
                iterator.remove();
            }
        }
    }
}
