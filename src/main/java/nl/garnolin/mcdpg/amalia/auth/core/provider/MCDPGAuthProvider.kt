package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * Interface that allows implementers to do asynchronous authorisation
 */
public interface MCDPGAuthProvider {

    /**
     * Checks if current playback content is authorised
     *
     * @param content The content to check permission for.
     * @return [MCDPGAuthProviderResponse] object with the result of the authorisation check.
     */
    public suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse

    /**
     * Queries for current playback content authorisation requirements
     *
     * @param content The content to check permission for.
     * @return [MCDPGAuthProviderResponse] object with the result of the authorisation request.
     */
    public suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse
}
