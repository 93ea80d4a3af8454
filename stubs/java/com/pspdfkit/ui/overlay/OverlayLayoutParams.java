// Stand-in for the PDF SDK's com.pspdfkit.ui.overlay.OverlayLayoutParams.
package com.pspdfkit.ui.overlay;

public class OverlayLayoutParams {
}
