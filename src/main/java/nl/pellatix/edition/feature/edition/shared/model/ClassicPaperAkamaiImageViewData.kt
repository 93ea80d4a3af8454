package nl.pellatix.edition.feature.edition.shared.model

import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * Holds what is needed to request a classic paper cover image: its id, responsive width, aspect
 * ratio and slug.
 */
data class ClassicPaperAkamaiImageViewData(
  val id: String,
  val width: ResponsiveDimension,
  val aspectRatio: Float,
  val seoSlug: String,
)
