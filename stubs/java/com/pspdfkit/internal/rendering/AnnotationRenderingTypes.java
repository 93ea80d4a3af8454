// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.AnnotationRenderingTypes: page renderings, and the
// annotation types the page renderer draws itself (none in this stand-in: annotations are drawn by their views).
package com.pspdfkit.internal.rendering;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rendering.options.RenderOptions;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Single;

public final class AnnotationRenderingTypes {
    public static final Set<AnnotationType> renderedTypes = Collections.unmodifiableSet(EnumSet.noneOf(AnnotationType.class));

    private AnnotationRenderingTypes() {
    }

    @NonNull
    public static Single<Bitmap> render(@NonNull RenderOptions options) { return PageRenderer.renderPage(options); }

    @NonNull
    public static Single<Bitmap> renderPageBitmap(@NonNull RenderOptions options) { return PageRenderer.renderPage(options); }
}
