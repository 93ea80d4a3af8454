// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationFlags: the annotation flags of the PDF specification.
package com.pspdfkit.annotations;

public enum AnnotationFlags {
    HIDDEN, NOZOOM, LOCKED, LOCKEDCONTENTS
}
