// Stand-in for the PDF SDK's com.pspdfkit.annotations.BlendMode: the blend modes an annotation is drawn with.
package com.pspdfkit.annotations;

public enum BlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN
}
