// Stand-in for the PDF SDK's internal z-order edit com.pspdfkit.internal.undo.annotations.AnnotationZIndexEdit: one annotation moved from oldZIndex to newZIndex on its page.
package com.pspdfkit.internal.undo.annotations;

import java.util.Objects;

public final class AnnotationZIndexEdit extends AnnotationEdit {
    final int oldZIndex;
    final int newZIndex;

    public AnnotationZIndexEdit(int pageIndex, Integer objectNumber, int oldZIndex, int newZIndex) {
        super(pageIndex, objectNumber);
        this.oldZIndex = oldZIndex;
        this.newZIndex = newZIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnnotationZIndexEdit)) {
            return false;
        }
        AnnotationZIndexEdit other = (AnnotationZIndexEdit) o;
        return pageIndex == other.pageIndex && objectNumber == other.objectNumber
                && oldZIndex == other.oldZIndex && newZIndex == other.newZIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageIndex, objectNumber, oldZIndex, newZIndex);
    }
}
