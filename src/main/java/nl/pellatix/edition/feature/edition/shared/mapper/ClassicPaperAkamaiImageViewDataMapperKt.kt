@file:JvmName("ClassicPaperAkamaiImageViewDataMapperKt")

package nl.pellatix.edition.feature.edition.shared.mapper

import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperAkamaiImage

/**
 * Float division: 1200 by 1600 gives 0.75. A zero height gives Infinity or NaN rather than
 * throwing.
 */
fun ClassicPaperAkamaiImage.toImageAspectRatio() =
    originalWidth.toFloat() / originalHeight

/**
 * Only spaces are replaced: "Het Blad" becomes "het_blad"; other characters stay.
 */
fun String.toSeoSlug(): String = lowercase().replace(" ", "_")
