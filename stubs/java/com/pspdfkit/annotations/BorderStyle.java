// Stand-in for the PDF SDK's com.pspdfkit.annotations.BorderStyle: the border styles of annotations.
package com.pspdfkit.annotations;

public enum BorderStyle {
    NONE, SOLID, DASHED
}
