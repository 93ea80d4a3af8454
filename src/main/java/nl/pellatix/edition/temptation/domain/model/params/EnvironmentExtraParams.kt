package nl.pellatix.edition.temptation.domain.model.params

/**
 * The environment sent along with a paywall request.
 */
internal sealed class EnvironmentExtraParams(val value: String) {
    val key: String = "environment"

    data object Production : EnvironmentExtraParams("production")
}
