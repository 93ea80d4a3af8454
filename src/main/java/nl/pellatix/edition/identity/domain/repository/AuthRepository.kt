package nl.pellatix.edition.identity.domain.repository

interface AuthRepository {

    /**
     * Both token getters suspend and may yield null, so callers must handle a missing token rather
     * than assume a signed-in user.
     */
    suspend fun getAccessToken(): String?
    suspend fun getUserInfoToken(): String?

    fun getUserId(): String
    fun getUserEmailAddress(): String

}
