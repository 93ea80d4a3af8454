package nl.pellatix.edition.cloud.messaging.domain.repository

interface FirebaseInstanceIdRepository {
    /**
     * Returns null when no instance id is available.
     */
    suspend fun getFirebaseInstanceId(): String
}
