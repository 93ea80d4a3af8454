package be.garnolin.privacy.privacygatesdk

/**
 * A null access token means no token is available after the login attempt.
 */
class PrivacyGateSdkLoginResult(
    val accessToken: String?
)
