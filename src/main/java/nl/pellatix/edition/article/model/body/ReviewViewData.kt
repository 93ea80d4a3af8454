package nl.pellatix.edition.article.model.body

import androidx.annotation.DrawableRes
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Title and description may be null. Rating is a plain Int with no range check here, and both star
 * fields hold drawable resource ids.
 */
data class ReviewViewData(
    override val blockId: String,
    val backgroundStyle: BackgroundStyle,
    val description: String?,
    val descriptionStyle: ResponsiveTextStyle,
    val isTitleUppercase: Boolean,
    val rating: Int,
    val title: String?,
    val titleStyle: ResponsiveTextStyle,
    @param:DrawableRes val ratingStarRes: Int,
    @param:DrawableRes val ratingEmptyStarRes: Int,
    val colors: ReviewColorViewData,
): BodyViewData() {
    /**
     * Sealed, so an exhaustive `when` must handle every style, and adding one forces each such
     * `when` to cover it.
     */
    sealed class BackgroundStyle {
        data object DeMorgen : BackgroundStyle()
        data object HetParool : BackgroundStyle()
        data object Humo : BackgroundStyle()
        data object Simple : BackgroundStyle()
    }
    /**
     * Every field has a neutral light/dark default, so a caller can override only the colours a
     * brand needs and keep the rest.
     */
    data class ReviewColorViewData(
        val backgroundColor: ViewDataColor = defaultReviewBackgroundColor,
        val borderColor: ViewDataColor = defaultReviewBorderColor,
        val starFilledColor: ViewDataColor = defaultReviewStarFilledColor,
        val starOutlineColor: ViewDataColor = defaultReviewStarOutlineColor,
    )
}
