package net.pellatix.pipoidcsdk.api

import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * What a login request asks for: the appearance of the login pages and extra query parameters for
 * the authorize call.
 */
sealed class RequestInfo {
    abstract val appearance: Appearance?
    abstract val additionalQueryParameters: HashMap<String, String>?

    /**
     * A login that shows the login pages to the user.
     */
    class Interactive(
        override val appearance: Appearance? = null,
        queryParams: HashMap<String, String>? = null,
    ) : RequestInfo() {
        override val additionalQueryParameters: HashMap<String, String>? = queryParams
    }
}
