package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * A holder type for label paddings
 */
public class LabelPadding(
    public val top: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    public val bottom: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    public val horizontal: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
) {
    /**
     * Value equality over all three paddings; since each one defaults to Spacing.x100, two
     * instances built with no arguments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelPadding) return false

        if (top != other.top) return false
        if (bottom != other.bottom) return false
        if (horizontal != other.horizontal) return false

        return true
    }

    /**
     * Standard 31 multiplier fold, so a field's order changes the result: swapping top and bottom
     * values gives a different hash.
     */
    override fun hashCode(): Int {
        var result = top.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + horizontal.hashCode()
        return result
    }

    override fun toString(): String {
        return "LabelPadding(top=$top, bottom=$bottom, horizontal=$horizontal)"
    }
}
