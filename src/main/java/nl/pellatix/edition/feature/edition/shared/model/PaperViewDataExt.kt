package nl.pellatix.edition.feature.edition.shared.model

/**
 * True for every LocalContent; for LiveContent only when a classic id was supplied.
 */
fun PaperViewData.isClassicPaperAvailable(): Boolean = classicPaperId != null
