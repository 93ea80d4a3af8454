// Stand-in for the PDF SDK's com.pspdfkit.annotations.ShapeAnnotation: the base of the geometric shape annotations.
package com.pspdfkit.annotations;

public abstract class ShapeAnnotation extends Annotation {
    protected ShapeAnnotation(int pageIndex) {
        super(pageIndex);
    }
}
