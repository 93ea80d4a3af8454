package nl.pellatix.edition.consent.data.repository

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting
import androidx.core.content.edit

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger

import java.util.UUID

import javax.inject.Inject

import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository

private const val PREFS_AUTH_ID = "consent-auth-id"

private const val PREFS_LEGACY_AUTH_ID = "sp.gdpr.authId"

class ConsentConfigurationRepositoryImpl
    @Inject
    constructor(
        @SharedPreferencesModule.DefaultSharedPreferences private val prefs: SharedPreferences,
    ) : ConsentConfigurationRepository {
        // Each call makes a new random id and overwrites any stored one, so callers must only use
        // it when none exists.
        private fun generateAndStoreAuthId(): String {
            val uuid = UUID.randomUUID().toString()
            val logger: TolbaakenLogger? = Tolbaaken.logger
            if (logger != null) {
                Tolbaaken.log(logger, null, "Generated a new authId: `${uuid}`", null, TolbaakenLogLevel.Debug)
            }
            // The edit helper applies asynchronously by default. A read on this same instance
            // still sees the new value at once.
            prefs.edit {
                putString(PREFS_AUTH_ID, uuid)
            }

            return uuid
        }

        // Synchronized so two concurrent first calls cannot each generate and return a different
        // id.
        @Synchronized
        override fun getAuthId(): String {
            val existingAuthId = prefs.getString(PREFS_AUTH_ID, null)
            val nonNullAuthId = existingAuthId ?: generateAndStoreAuthId()
            val logger: TolbaakenLogger? = Tolbaaken.logger
            if (logger != null) {
                Tolbaaken.log(logger, null, "getAuthId: `$nonNullAuthId`", null, TolbaakenLogLevel.Debug)
            }
            return nonNullAuthId
        }

        @Synchronized
        override fun getLegacyMigrationAuthId(): String? {
            /*
                 This consumes the value from the preferences and only returns it if it was found.
                 If it still was there, it is automatically removed.
             */

            val maybeAuthId = prefs.getString(PREFS_LEGACY_AUTH_ID, null)
            if (maybeAuthId != null) {
                // Removing it makes later calls return null, so the legacy id is handed out at
                // most once.
                prefs.edit { remove(PREFS_LEGACY_AUTH_ID) }
            }
            return maybeAuthId
        }

        @VisibleForTesting
        companion object
    }
