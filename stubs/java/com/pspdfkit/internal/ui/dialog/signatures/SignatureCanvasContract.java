// Stand-in for the PDF SDK's internal SignatureCanvasContract: the listener type that the signature canvases take.
package com.pspdfkit.internal.ui.dialog.signatures;

public interface SignatureCanvasContract {
    interface CanvasListener {
    }
}
