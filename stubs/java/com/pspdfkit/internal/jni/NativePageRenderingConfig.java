// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePageRenderingConfig: the options of one page rendering.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativePageRenderingConfig {
    public final int paperColor;
    public final boolean toGrayscale;
    public final boolean invertColors;
    @Nullable public final NativeFormRenderingConfig formRenderingConfig;

    public NativePageRenderingConfig(int paperColor, boolean toGrayscale, boolean invertColors, @Nullable NativeFormRenderingConfig formRenderingConfig) {
        this.paperColor = paperColor;
        this.toGrayscale = toGrayscale;
        this.invertColors = invertColors;
        this.formRenderingConfig = formRenderingConfig;
    }
}
