// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.BorderStylePreset.
package com.pspdfkit.ui.inspector.views;

public enum BorderStylePreset {
    CLOUDY, DASHED_3_3, SOLID
}
