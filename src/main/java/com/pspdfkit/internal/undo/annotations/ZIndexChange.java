package com.pspdfkit.internal.undo.annotations;

import java.util.Objects;

/**
 * A z-order move of one annotation from originalIndex to targetIndex on its page.
 */
public final class ZIndexChange extends AnnotationEdit {
    final int originalIndex;
    final int targetIndex;

    public ZIndexChange(int pageIndex, int objectNumber, int targetIndex, int originalIndex) {
        super(pageIndex, objectNumber);
        this.targetIndex = targetIndex;
        this.originalIndex = originalIndex;
    }

    /**
     * Equality and hash look only at the two indices. Page index and object number are ignored, so
     * moves on different annotations can compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ZIndexChange.class == obj.getClass()) {
            ZIndexChange zIndexChange = (ZIndexChange) obj;
            if (this.targetIndex != zIndexChange.targetIndex || this.originalIndex != zIndexChange.originalIndex) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.targetIndex, this.originalIndex);
    }
}
