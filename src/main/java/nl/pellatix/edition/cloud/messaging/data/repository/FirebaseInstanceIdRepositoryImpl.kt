package nl.pellatix.edition.cloud.messaging.data.repository

import com.google.firebase.installations.FirebaseInstallations
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository

class FirebaseInstanceIdRepositoryImpl @Inject constructor(
    private val firebaseInstallations: FirebaseInstallations,
) : FirebaseInstanceIdRepository {

    /**
     * Suspends until the Firebase Installations task completes; a failed task rethrows its
     * exception here rather than returning a fallback id.
     */
    override suspend fun getFirebaseInstanceId(): String {
        return firebaseInstallations.id.await()
    }
}
