package net.pellatix.pipoidcsdk.client.oidc

/**
 * errorCode is private, so callers outside this enum can only match on the constant, not on its
 * string.
 */
enum class OidcErrorCode(private val errorCode: String) {
    NOT_LOGGED_IN("OIDC-001"),
    LOGIN_CANCELED("OIDC-002"),
    LOGOUT_CANCELED("OIDC-005"),
    INVALID_CLIENT_ID("OIDC-007"),
    VERIFICATION_TOKEN_EXPIRED("OIDC-046"),
    VERIFICATION_TOKEN_INVALID("OIDC-047"),
    DEVICE_FLOW_USER_CODE_EXPIRED("OIDC-051"),
    ACCOUNT_REGISTRATION_NOT_ALLOWED("OIDC-060"),

    /**
     * Codes from OIDC-989 up are grouped separately from the lower numbered ones above.
     */
    NO_WEB_VIEW_INSTALLED("OIDC-989"),
    LOGIN_REQUIRED("OIDC-990"),
    NO_NETWORK("OIDC-991"),
    UNAUTHORIZED_CLIENT("OIDC-992"),
    INVALID_REQUEST("OIDC-993"),
    INVALID_GRANT("OIDC-994"),
    TOKEN_EXCHANGE_FAILED("OIDC-995"),
    NO_INTERNET("OIDC-996"),
    ACCESS_DENIED("OIDC-997"),
    DEVICE_FLOW_TOKEN_ACCESS_DENIED("OIDC-998"),
    UNKNOWN_ERROR("OIDC-999"),
}
