package nl.pellatix.edition.ui.launcher

import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * Host settings that a launch can carry, to point the app at other servers.
 */
interface UrlParams {
    /**
     * Whether any host given differs from the current one.
     */
    fun shouldChangeHost(apiHostRepo: ApiHostRepo): Boolean

    fun updateNewHosts(apiHostRepo: ApiHostRepo)
}
