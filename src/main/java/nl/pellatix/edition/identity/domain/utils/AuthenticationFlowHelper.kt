package nl.pellatix.edition.identity.domain.utils

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.edition.identity.domain.model.LoginMedium

/**
 * Login state is exposed twice: the state flow replays the current value to new collectors, while
 * the shared flow carries only changes, so a collector there sees nothing until the state next
 * moves.
 */
interface AuthenticationFlowHelper {

    /**
     * Provides the current [LoggedInState] to the collector and all subsequent changes
     */
    val loggedInStateFlow: StateFlow<LoggedInState>

    /**
     * Provides state changes to the collector
     */
    val loggedInStateChangedFlow: SharedFlow<LoggedInState>

    /**
     * Check if logged in
     */
    fun isLoggedIn(): Boolean

    /**
     * Check if there is an SSO session.
     * @param [scope] scope to run the flow in
     * @param [activity] activity used for the check
     */
    suspend fun isSsoSessionFlow(scope: CoroutineScope, activity: FragmentActivity): Boolean

    /**
     * Login user with the given [loginMedium].
     *
     * @param [activity] activity being used for the login
     */
    suspend fun login(activity: Activity, loginMedium: LoginMedium)

    /**
     * Logout user
     */
    suspend fun logout(activity: Activity)

    /**
     * Logout user without showing a dialog.
     * Useful when you don't have an Activity at hand.
     */
    suspend fun logoutNoDialog()
}
