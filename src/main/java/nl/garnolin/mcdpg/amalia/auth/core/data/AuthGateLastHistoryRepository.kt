package nl.garnolin.mcdpg.amalia.auth.core.data

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

/**
 * Keeps the response of the last auth gate check and the content it was for.
 */
class AuthGateLastHistoryRepository {
    private var last: Pair<MCDPGAuthContent, MCDPGAuthProviderResponse>? = null

    fun set(content: MCDPGAuthContent, response: MCDPGAuthProviderResponse) {
        last = content to response
    }

    /**
     * The last response if it was for [content], else null.
     */
    fun get(content: MCDPGAuthContent): MCDPGAuthProviderResponse? =
        last?.takeIf { it.first == content }?.second
}
