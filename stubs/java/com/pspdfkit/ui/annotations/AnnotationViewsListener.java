// Stand-in for the PDF SDK's com.pspdfkit.ui.annotations.AnnotationViewsListener.
package com.pspdfkit.ui.annotations;

public class AnnotationViewsListener {
}
