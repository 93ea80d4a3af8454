package nl.pellatix.edition.cloud.messaging.data.repository

import android.content.SharedPreferences
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.PushTokenLocalDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository

class PushTokenRepositoryImpl(
    prefs: SharedPreferences,
    private val firebaseMessagingTokenDataSource: FirebaseMessagingTokenDataSource,
    private val updateTokenDataSource: UpdatePushTokenDataSource,
    private val coco: CoroutineContext,
) : PushTokenRepository {

    private val pushTokenPreferences = PushTokenLocalDataSource(prefs)

    /**
     * Created during construction, so its init block starts a Firebase refresh and pending
     * migration as soon as the repository exists.
     */
    private val migration = PushTokenMigration()

    override fun setPushToken(newToken: String) {
        val oldToken = getPushToken()
        if (oldToken != newToken) {
            Tolbaaken.logger?.let {
                Tolbaaken.log(it, null, "Received new token: $newToken", null, TolbaakenLogLevel.Debug)
            }
            pushTokenPreferences.storeNewToken(newToken)
        }
        // Runs even when the token is unchanged: with equal tokens the migration path just clears
        // any stored previous token.
        migration.maybeMigrateTokenAsync(newToken, oldToken)
    }

    override fun getPushToken(): String? = pushTokenPreferences.pushToken

    override suspend fun fetchPushToken(): String? {
        val pushToken = getPushToken()
        // Falls back to Firebase only when nothing is stored; the fetched token is not stored
        // here.
        return if (pushToken == null) firebaseMessagingTokenDataSource.getFirebaseToken()
        else pushToken
    }

    inner class PushTokenMigration {

        init {
            // Refresh the stored token from Firebase, then migrate away from a previous token if one is left.
            CoroutineScope(coco).launch {
                checkTokenInternally()
                migrateIfNeeded()
            }
        }

        fun maybeMigrateTokenAsync(newToken: String, oldToken: String?) {
            CoroutineScope(coco).launch {
                checkTokensAndMigrateIfNeeded(newToken, oldToken)
            }
        }

        private fun migrateIfNeeded() {
            val previousPushToken = pushTokenPreferences.previousPushToken
            val newToken = getPushToken()
            // With no stored token there is nothing to migrate to, so the previous token is left
            // in place.
            newToken?.let {
                checkTokensAndMigrateIfNeeded(newToken, previousPushToken)
            }
        }

        private suspend fun checkTokenInternally() {
            val firebaseToken = firebaseMessagingTokenDataSource.getFirebaseToken()
            firebaseToken?.let { pushTokenPreferences.storeNewToken(firebaseToken) }
        }

        private fun checkTokensAndMigrateIfNeeded(newToken: String, oldToken: String?) {
            // Migrates only when a previous token exists and differs; a null or identical old
            // token just clears the previous-token record.
            if (oldToken != null && newToken != oldToken) {
                migrateToken(newToken, oldToken)
            } else {
                pushTokenPreferences.clearPreviousToken()
            }
        }

        private fun migrateToken(newToken: String, oldToken: String) {
            CoroutineScope(coco).launch {
                val result = updateTokenDataSource.updatePushToken(newToken, oldToken)
                // The previous token is cleared only after the update call succeeds; if it fails or throws,
                // the previous token stays stored and the next startup migration retries it.
                if (result.isSuccess) pushTokenPreferences.clearPreviousToken()
            }
        }
    }
}
