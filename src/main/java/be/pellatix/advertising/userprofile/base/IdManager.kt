package be.pellatix.advertising.userprofile.base

import android.content.Context

/**
 * Gives the user ids of a user profile service, keyed by id type.
 */
interface IdManager {
    val userIds: Map<String, String>

    fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context)
}
