package nl.garnolin.mcdpg.amalia.auth.core.provider

/**
 * The result of an authorisation check by [MCDPGAuthProvider].
 */
public sealed class MCDPGAuthProviderResponse {

    public sealed class Success : MCDPGAuthProviderResponse() {
        public object Allowed : Success()

        public object NotAllowed : Success()
    }

    /**
     * The check could not be done.
     */
    public data class Failure(val exception: Throwable) : MCDPGAuthProviderResponse()
}
