// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.PageRenderer: renders pages into bitmaps off the main thread
// through the native page renderer.
package com.pspdfkit.internal.rendering;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.jni.NativePage;
import com.pspdfkit.internal.jni.NativePageRenderingConfig;
import com.pspdfkit.internal.jni.NativeRenderResult;
import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig;
import com.pspdfkit.internal.rendering.options.RenderOptions;
import com.pspdfkit.internal.rendering.options.RenderRegion;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PageRenderer {
    /** Annotation types that page renderings leave out unless asked for. */
    public static final Set<AnnotationType> DEFAULT_EXCLUDED_ANNOTATION_TYPES = Collections.unmodifiableSet(EnumSet.of(AnnotationType.LINK));

    private PageRenderer() {
    }

    @NonNull
    public static Single<Bitmap> renderPage(@NonNull RenderOptions options) {
        return Single.fromCallable(() -> render(options)).subscribeOn(Schedulers.computation());
    }

    @NonNull
    public static Single<Bitmap> renderEditorPage(@NonNull RenderOptions options) { return renderPage(options); }

    @NonNull
    public static Single<Bitmap> renderFullPage(@NonNull InternalPageRenderConfig config) { return renderPage(config.getOptions()); }

    @NonNull
    public static Single<Bitmap> renderDocumentEditorPage(@NonNull InternalPageRenderConfig config) { return renderPage(config.getOptions()); }

    @NonNull
    static Bitmap render(@NonNull RenderOptions options) throws PageRenderingException {
        Bitmap bitmap = options.getBitmap();
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(1, options.getSize().getWidth()), Math.max(1, options.getSize().getHeight()), Bitmap.Config.ARGB_8888);
        }
        NativePage page = options.getDocument().getPage(options.getPageIndex());
        if (page == null) throw new PageRenderingException(options.getPageIndex(), null);
        RenderRegion region = options.getRenderRegion();
        int startX = region == null ? 0 : -region.getOffset().x;
        int startY = region == null ? 0 : -region.getOffset().y;
        int fullWidth = region == null ? bitmap.getWidth() : region.getPageSize().getWidth();
        int fullHeight = region == null ? bitmap.getHeight() : region.getPageSize().getHeight();
        NativePageRenderingConfig config = new NativePageRenderingConfig(options.getPaperColor(), options.getToGrayscale(), options.getInvertColors(), null);
        NativeRenderResult result = page.renderPage(bitmap, startX, startY, fullWidth, fullHeight, config, 0);
        if (result.getError() != null) throw new PageRenderingException(options.getPageIndex(), result.getError());
        return bitmap;
    }
}
