/*
 * Gives tests a fixed AuthenticationFlowHelper for a reader who is not signed in, as one object
 * shared by every test that uses it. Its state flow stays Anonymous unless a test sets it. Login,
 * both logouts and the SSO check do nothing or return false.
 */
package nl.pellatix.edition.identity

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState

/** Stands in for the login SDK in the tests: a reader who is not signed in. */
object SignedOut : AuthenticationFlowHelper {
    override val loggedInStateFlow = MutableStateFlow<LoggedInState>(LoggedInState.Anonymous)
    /**
     * A shared flow with no replay or buffer: nothing is emitted from here, and collectors see
     * only values a test emits after they subscribe.
     */
    override val loggedInStateChangedFlow = MutableSharedFlow<LoggedInState>()
    override fun isLoggedIn() = false
    override suspend fun isSsoSessionFlow(scope: CoroutineScope, activity: FragmentActivity) = false
    override suspend fun login(activity: Activity, loginMedium: LoginMedium) = Unit
    override suspend fun logout(activity: Activity) = Unit
    override suspend fun logoutNoDialog() = Unit
}
