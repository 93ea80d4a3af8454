// Stand-in for the PDF SDK's com.pspdfkit.annotations.VerticalTextAlignment: vertical alignment of free-text annotation text.
package com.pspdfkit.annotations;

public enum VerticalTextAlignment {
    TOP, CENTER, BOTTOM
}
