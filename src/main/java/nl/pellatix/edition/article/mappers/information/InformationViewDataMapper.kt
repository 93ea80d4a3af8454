package nl.pellatix.edition.article.mappers.information

import nl.pellatix.edition.article.domain.model.Action
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.article.model.information.UrlActionViewData

/**
 * A null Information maps to null, so callers can pass an optional field straight through; the
 * when is exhaustive over the sealed type, so a new subtype fails to compile here.
 */
internal fun Information?.toViewData(): InformationViewData? = when (this) {
    is Information.DisclaimerInformation -> toViewData()
    is Information.HighlightInformation -> toViewData()
    null -> null
}

/**
 * Disclaimers never carry an action, only their description as HTML.
 */
private fun Information.DisclaimerInformation.toViewData(): InformationViewData =
    InformationViewData(description = description, urlAction = null)

private fun Information.HighlightInformation.toViewData() = InformationViewData(
    description = description,
    urlAction = action?.toViewData(),
)

/**
 * Exhaustive over Action; adding an Action subtype forces a mapping here.
 */
private fun Action.toViewData(): UrlActionViewData = when (this) {
    is Action.UrlAction -> UrlActionViewData(
        label = label,
        destinationUrl = url,
    )
}
