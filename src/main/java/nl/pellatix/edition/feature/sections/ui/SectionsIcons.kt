package nl.pellatix.edition.feature.sections.ui

import androidx.annotation.DrawableRes

import nl.pellatix.edition.sections.R

/**
 * Drawable resource ids for the sections screen; each value is an Android resource id, not a
 * bitmap, so it must be loaded through the resources API.
 */
object SectionsIcons {
    @DrawableRes
    val puzzles = R.drawable.ic_rubriek_puzzles
    @DrawableRes
    val bookmarking = R.drawable.ic_rubriek_bookmarking
    @DrawableRes
    val edition = R.drawable.ic_rubriek_edition
    @DrawableRes
    val newsletter = R.drawable.ic_rubriek_newsletter
    @DrawableRes
    val video = R.drawable.ic_rubriek_video
    @DrawableRes
    val about_vk = R.drawable.ic_rubriek_about_vk
    @DrawableRes
    val cooking = R.drawable.ic_rubriek_cook
    @DrawableRes
    val open_section = R.drawable.chevron_right_thin
}
