package be.pellatix.advertising.userprofile.base.model

/**
 * Something that happened in the SDK that the app may act on.
 */
sealed class UserProfileSdkEvent {
    data class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
}
