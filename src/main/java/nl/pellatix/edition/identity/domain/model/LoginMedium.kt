package nl.pellatix.edition.identity.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class LoginMedium(val value: String) {
    /**
     * The string values are sent as tracking parameters; renaming them changes reported data.
     */
    ONBOARDING("app_onboarding"),
    TEMPTATION("temptation_mp"),
    BOOKMARK("bookmark"),
    MENU("menu"),
    SINGLE_SIGN_ON("single_sign_on"),
    OTHER("other"),
}
