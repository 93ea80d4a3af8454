package be.pellatix.advertising.cxense

import io.piano.android.cxense.CredentialsProvider

class CxenseCredentialProvider(
    private val cxUser: String,
    private val cxApiKey: String
) : CredentialsProvider {
    override fun getUsername(): String = cxUser
    override fun getApiKey(): String = cxApiKey
    /**
     * No DMP push persistent id is supplied.
     */
    override fun getDmpPushPersistentId(): String = ""

    /**
     * Equality and hash depend only on the user and key, so two providers with the same
     * credentials are interchangeable.
     */
    override fun equals(other: Any?): Boolean =
        other != null &&
            other is CxenseCredentialProvider &&
            this.cxUser == other.cxUser &&
            this.cxApiKey == other.cxApiKey

    override fun hashCode(): Int = this.cxUser.hashCode() + this.cxApiKey.hashCode()
}
