// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeFormRenderingConfig: how form fields are highlighted when drawn.
package com.pspdfkit.internal.jni;

public class NativeFormRenderingConfig {
    public final int formHighlightColor;
    public final int formRequiredFieldBorderColor;
    public final int signHereOverlayBackgroundColor;
    public final int formItemHighlightColor;
    public final boolean showSignHereOverlay;

    public NativeFormRenderingConfig(int formHighlightColor, int formRequiredFieldBorderColor, int signHereOverlayBackgroundColor,
            int formItemHighlightColor, boolean showSignHereOverlay) {
        this.formHighlightColor = formHighlightColor;
        this.formRequiredFieldBorderColor = formRequiredFieldBorderColor;
        this.signHereOverlayBackgroundColor = signHereOverlayBackgroundColor;
        this.formItemHighlightColor = formItemHighlightColor;
        this.showSignHereOverlay = showSignHereOverlay;
    }
}
