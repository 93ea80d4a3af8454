/*
 * Carries an Int count together with a live blog id and a date-time string.
 */
package nl.pellatix.edition.article.model.button

data class MomentsCountViewData(
    val amount: Int,
    val liveBlogId: String,
    val dateTime: String,
)
