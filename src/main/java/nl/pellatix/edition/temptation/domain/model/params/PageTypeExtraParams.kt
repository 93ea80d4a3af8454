package nl.pellatix.edition.temptation.domain.model.params

/**
 * The type of page a paywall is asked for, sent along with the request.
 */
sealed class PageTypeExtraParams(val value: String) {
    val key: String = "page_type"

    data object Unset : PageTypeExtraParams("unset")
}
