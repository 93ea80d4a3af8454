// Stand-in for the PDF SDK's com.pspdfkit.annotations.BorderEffect: the border effects of shape annotations.
package com.pspdfkit.annotations;

public enum BorderEffect {
    NO_EFFECT, CLOUDY
}
