package nl.pellatix.edition.ui.menu

/**
 * Sealed, so a when over a session covers Guest and LoggedIn without else.
 */
sealed class UserSession {
    data object Guest : UserSession()
    data class LoggedIn(val email: String) : UserSession()
}
