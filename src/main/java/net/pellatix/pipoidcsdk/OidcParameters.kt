package net.pellatix.pipoidcsdk

class OidcParameters {
    /**
     * Value of the OIDC prompt parameter: NONE forbids any login page, SELECT_ACCOUNT always shows
     * the account choice.
     */
    enum class Prompt(val value: String) {
        NONE("none"),
        SELECT_ACCOUNT("select_account")
    }
}
