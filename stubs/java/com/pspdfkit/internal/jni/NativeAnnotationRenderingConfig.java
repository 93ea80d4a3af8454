// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeAnnotationRenderingConfig: how one annotation is drawn.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeAnnotationRenderingConfig {
    @NonNull public final NativeFormRenderingConfig formRenderingConfig;
    public final boolean toGrayscale;
    public final boolean invertColors;
    public final boolean drawRedactAsRedacted;

    public NativeAnnotationRenderingConfig(@NonNull NativeFormRenderingConfig formRenderingConfig, boolean toGrayscale, boolean invertColors,
            boolean drawFlattened, boolean drawAppearanceStream, boolean drawOnlyHighlights, boolean drawRedactAsRedacted) {
        this.formRenderingConfig = formRenderingConfig;
        this.toGrayscale = toGrayscale;
        this.invertColors = invertColors;
        this.drawRedactAsRedacted = drawRedactAsRedacted;
    }
}
