package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

/**
 * Size and placement of a view. Width and height are a number or a percentage such as "50%".
 */
@JsonClass(generateAdapter = true)
data class Layout(
    val width: String?,
    val height: String?,
    val widthRatio: Float?,
    val heightRatio: Float?,
    val alignment: Alignment?,
    val alignmentHorizontal: AlignmentHorizontal?,
    val alignmentVertical: AlignmentVertical?,
    val paddings: Paddings?,
    val margins: Margins?,
) {
    /**
     * Fields of the given layout win when non-null.
     */
    fun overrideNonNullParams(layout: Layout): Layout = Layout(
        width = layout.width ?: width,
        height = layout.height ?: height,
        widthRatio = layout.widthRatio ?: widthRatio,
        heightRatio = layout.heightRatio ?: heightRatio,
        alignment = layout.alignment ?: alignment,
        alignmentHorizontal = layout.alignmentHorizontal ?: alignmentHorizontal,
        alignmentVertical = layout.alignmentVertical ?: alignmentVertical,
        paddings = layout.paddings ?: paddings,
        margins = layout.margins ?: margins,
    )

    /**
     * The same layout with sizes, paddings and margins converted from dp to px; percentages stay.
     */
    fun withUnitsInPx(density: Float): Layout = copy(
        width = width?.let { toPx(it, density) },
        height = height?.let { toPx(it, density) },
        paddings = paddings?.let {
            Paddings(it.top?.times(density), it.bottom?.times(density), it.left?.times(density), it.right?.times(density))
        },
        margins = margins?.let {
            Margins(it.top?.times(density), it.bottom?.times(density), it.left?.times(density), it.right?.times(density))
        },
    )

    private fun toPx(size: String, density: Float): String =
        if (size.contains("%")) size else size.toFloatOrNull()?.let { (it * density).toString() } ?: size
}
