package nl.pellatix.edition.integration

import javax.inject.Inject

/**
 * Each consent change leads to the external user ids being pushed again.
 */
class UserProfileSdkIntegration @Inject constructor(
    private val userProfileHandler: UserProfileHandler
) {
    fun onConsentUpdated() {
        userProfileHandler.updateUserIds()
    }
}
