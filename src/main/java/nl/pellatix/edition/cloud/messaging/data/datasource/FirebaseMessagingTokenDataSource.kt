package nl.pellatix.edition.cloud.messaging.data.datasource

import com.google.firebase.messaging.FirebaseMessaging
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseMessagingTokenDataSource(
    private val coco: CoroutineContext,
    private val firebaseMessaging: FirebaseMessaging
) {
    /**
     * Firebase token might need to be cleared of its existing value to generate a new one.
     */
    suspend fun getFirebaseToken(): String? = withContext(coco) {
        // A null from the first fetch triggers one delete and a second fetch; a null from that
        // second fetch is returned as is.
        getToken() ?: deleteAndGetToken()
    }

    private suspend fun deleteAndGetToken(): String? {
        deleteToken()
        return getToken()
    }

    private suspend fun deleteToken() {
        suspendCancellableCoroutine<Any?> { continuation ->
            try {
                // Resumes on completion whether the delete succeeded or failed, so the follow-up
                // fetch always runs.
                firebaseMessaging.deleteToken().addOnCompleteListener {
                    continuation.resume(null)
                }
            } catch (e: Exception) {
                // Only a synchronous throw lands here; the continuation is never resumed, so the
                // caller stays suspended until cancelled.
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Error clearing firebase token", e, TolbaakenLogLevel.Error)
                }
            }
        }
    }

    private suspend fun getToken(): String? = suspendCancellableCoroutine { continuation ->
        firebaseMessaging.token.addOnCompleteListener {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "firebaseInstanceId completed get token. result: $it", null, TolbaakenLogLevel.Debug)
            }
            // A failed task resumes with null instead of throwing, which is what lets the caller
            // fall back to deleting the token.
            if (it.isSuccessful) {
                val result = it.result
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "firebaseInstanceId completed successful.", null, TolbaakenLogLevel.Debug)
                }
                continuation.resume(result)
            } else {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "firebaseInstanceId unsuccessful", null, TolbaakenLogLevel.Debug)
                }
                continuation.resume(null)
            }
        }
    }
}
