package be.pellatix.advertising.cxense.models

import io.piano.android.cxense.model.UserIdentity

/**
 * Builds Cxense user identities from ids and their types.
 */
internal object CxenseUserIdentifier {
    fun asUserIdentity(id: String, type: String): UserIdentity = UserIdentity(id, type)

    /**
     * Each entry maps an id to its type.
     */
    fun asUserIdentities(idsToTypes: Map<String, String>): List<UserIdentity> =
        idsToTypes.map { (id, type) -> asUserIdentity(id, type) }
}
