package nl.pellatix.edition.identity.data.repository

import javax.inject.Inject

import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.model.ValidSessionResult

import nl.pellatix.edition.identity.domain.repository.AuthRepository

class AuthRepositoryImpl @Inject constructor(
) : AuthRepository {

    override suspend fun getAccessToken(): String? =
        getValidSessionResultOrNull()?.accessToken

    override suspend fun getUserInfoToken(): String? =
        getValidSessionResultOrNull()?.userinfoToken

    /**
     * Returns an empty string, never null, when no user info is known.
     */
    override fun getUserId(): String = getUserInfo()?.accountId ?: ""

    override fun getUserEmailAddress(): String = getUserInfo()?.email ?: ""

    /**
     * Any non-success session result, including failure to refresh, yields null so callers see no
     * token rather than an error.
     */
    private suspend fun getValidSessionResultOrNull(): ValidSessionResult.Success? {
        return when (val result = PipOidc.getValidSession()) {
            is ValidSessionResult.Success -> result
            else -> null
        }
    }

    /**
     * An expired session still returns its last known user info, so id and email stay available
     * after token expiry.
     */
    private fun getUserInfo(): Userinfo? {
        return when (val result = PipOidc.checkSession()) {
            is CheckSessionResult.LoggedIn -> result.lastKnowUserinfo
            is CheckSessionResult.Expired -> result.lastKnowUserinfo
            else -> null
        }
    }
}
