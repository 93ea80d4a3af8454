package nl.pellatix.edition.ui.marketingposition

import android.app.Activity
import android.content.Intent

import javax.inject.Inject

import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.SubscriptionInfoActivity
import nl.pellatix.edition.ui.subscription.SubscriptionActivity

/**
 * Maps each paywall destination onto the shared Router or a direct activity start, so paywall
 * screens never build navigation themselves.
 */
class PayWallRouterImpl @Inject constructor(
    private val router: Router,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val isLoggedInUseCase: IsLoggedInUseCase,
) : PayWallRouter {
    override suspend fun navigateTo(activity: Activity, event: PayWallRouter.Destination) {
        when (event) {
            // isLogin carries the current logged-in state, read at the moment of the tap, not a
            // fixed "log in" flag.
            PayWallRouter.Destination.Login -> router.navigateTo(
                activity,
                Router.Destination.Login(
                    onboardingFlow = false,
                    isLoggedIn = isLoggedInUseCase(),
                    loginMedium = LoginMedium.TEMPTATION,
                ),
            )

            // Logs out without asking for confirmation; the activity stays open.
            PayWallRouter.Destination.Logout -> {
                authenticationFlowHelper.logoutNoDialog()
            }

            // Closes only the hosting activity; no other navigation follows.
            PayWallRouter.Destination.Dismiss -> {
                activity.finish()
            }

            PayWallRouter.Destination.LinkSubscription -> activity.startActivity(
                Intent(activity, SubscriptionInfoActivity::class.java),
            )

            is PayWallRouter.Destination.Subscribe -> {
                activity.startActivity(
                    SubscriptionActivity.createIntent(
                        SubscriptionActivity::class.java,
                        activity,
                        event.url,
                    ),
                )
            }

            is PayWallRouter.Destination.Navigate -> {
                // A Navigate or WebView event without a url is silently ignored.
                event.url?.let {
                    // Not restricting to whitelisted domains keeps the deeplink handling inside this app.
                    router.navigateTo(
                        activity,
                        Router.Destination.Deeplink(
                            url = it,
                            restrictToWhitelistedDomains = false,
                        ),
                    )
                }
            }

            is PayWallRouter.Destination.WebView -> {
                event.url?.let {
                    router.navigateTo(
                        activity,
                        Router.Destination.Url(it),
                    )
                }
            }
        }
    }
}
