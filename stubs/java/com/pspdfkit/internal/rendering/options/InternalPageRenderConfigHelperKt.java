// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.options.InternalPageRenderConfigHelperKt: full-page render
// configurations for callers written in Java.
package com.pspdfkit.internal.rendering.options;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.internal.jni.NativeDocumentEditor;
import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.List;

public final class InternalPageRenderConfigHelperKt {
    private InternalPageRenderConfigHelperKt() {
    }

    @NonNull
    public static InternalPageRenderConfig createRenderOptionsFromJava(@NonNull NativeDocument document, int pageIndex, @NonNull Bitmap bitmap,
            @Nullable RenderRegion region, @NonNull PageRenderConfiguration configuration, int priority, @Nullable NativeDocumentEditor documentEditor,
            boolean redactionAnnotationPreviewEnabled, @NonNull List<AnnotationType> excludedAnnotationTypes, @NonNull List<PdfDrawable> drawables,
            @Nullable Integer renderConfig) {
        RenderOptions options = RenderOptionsFactory.create(document, pageIndex, bitmap, region, configuration, priority, documentEditor, true,
                excludedAnnotationTypes, drawables, renderConfig);
        return new InternalPageRenderConfig(options.copy(bitmap, bitmap, null, priority, null, null, excludedAnnotationTypes,
                excludedAnnotationTypes, 0, true, true, region, 10, true, 0, renderConfig == null ? 0 : renderConfig, drawables, false,
                documentEditor, redactionAnnotationPreviewEnabled));
    }
}
