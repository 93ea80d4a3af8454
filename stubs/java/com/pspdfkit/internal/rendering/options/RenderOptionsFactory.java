// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.options.RenderOptionsFactory: render options for a page
// rendered into a given bitmap (thumbnails).
package com.pspdfkit.internal.rendering.options;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.internal.jni.NativeDocumentEditor;
import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.List;

public final class RenderOptionsFactory {
    private RenderOptionsFactory() {
    }

    @NonNull
    public static RenderOptions create(@NonNull NativeDocument document, int pageIndex, @NonNull Bitmap bitmap, @Nullable RenderRegion region,
            @NonNull PageRenderConfiguration configuration, int priority, @Nullable NativeDocumentEditor documentEditor,
            boolean renderAnnotations, @NonNull List<AnnotationType> excludedAnnotationTypes, @NonNull List<PdfDrawable> drawables,
            @Nullable Integer renderConfig) {
        return RenderOptions.create(document, pageIndex, new Size(bitmap.getWidth(), bitmap.getHeight()), configuration).copy(
                bitmap, bitmap, null, priority, null, null, excludedAnnotationTypes, excludedAnnotationTypes, 0, true, renderAnnotations,
                region, 10, true, 0, renderConfig == null ? 0 : renderConfig, drawables, false, documentEditor, false);
    }
}
