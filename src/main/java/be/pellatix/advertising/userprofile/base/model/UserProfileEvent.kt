package be.pellatix.advertising.userprofile.base.model

/**
 * Sealed, so a `when` over these three kinds can be exhaustive; each carries string parameters.
 */
sealed class UserProfileEvent {
    data class Performance(val parameters: Map<String, String>) : UserProfileEvent()
    data class PageView(val parameters: Map<String, String>) : UserProfileEvent()
    data class LinkUsers(val parameters: Map<String, String>) : UserProfileEvent()
}
