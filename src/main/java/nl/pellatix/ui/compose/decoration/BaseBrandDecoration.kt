package nl.pellatix.ui.compose.decoration

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Base class for all brand specific decorations.
 */
public abstract class BaseBrandDecoration {
    /**
     * If the image should be right aligned. Defaults to left aligned.
     */
    public abstract val isImageRightAligned: Boolean

    /**
     * The size of the toolbar shadow layer.
     */
    public abstract val toolbarShadow: Dp

    /**
     * The padding of the toolbar shadow layer.
     */
    public abstract val toolbarShadowPadding: Dp

    /**
     * Hook for brands to transform the push box title text; the default returns it unchanged.
     */
    public open fun String.pushBoxTitleModifier(): String = this

    /**
     * If push box types should draw square brackets around the title.
     */
    public abstract val pushBoxBackgroundBracketsEnabled: Boolean

    /**
     * Whether the push box title has a divider on its end side.
     */
    public open val pushBoxTitleDividerEnd: Boolean = false

    /**
     * The width of the push box title underline.
     */
    public open val pushBoxTitleUnderlineWidth: Dp = 0.dp

    /**
     * The corner radius of the push box item.
     */
    public open val pushBoxItemCornerRadius: Dp = 0.dp

    /**
     * The thickness of the separator under the push box title.
     */
    public open val underTitleSeparatorThickness: Dp = 0.dp

    /**
     * Decoration values and components used in the timeline.
     */
    public open val timelineDecoration: BaseTimelineDecoration = BaseTimelineDecoration()
}
