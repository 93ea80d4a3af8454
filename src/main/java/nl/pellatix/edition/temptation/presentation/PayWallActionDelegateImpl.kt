/*
 * Adapts paywall SDK actions to PayWallRouter destinations. The two callbacks are supplied by
 * whoever shows the paywall.
 */
package nl.pellatix.edition.temptation.presentation

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.domain.ActionDelegate

/**
 * Turns the actions of a shown paywall into app destinations. Closing hides the paywall when it
 * may be dismissed; otherwise it leaves the screen.
 */
class PayWallActionDelegateImpl(
    private val canBeDismissed: Boolean,
    private val onPayWallEvent: (PayWallRouter.Destination) -> Unit,
    private val onHide: () -> Unit,
) : ActionDelegate {
    override fun onActionEvent(action: Action) {
        when (action.type) {
            ActionType.startLogin -> onPayWallEvent(PayWallRouter.Destination.Login)
            ActionType.startLogout -> onPayWallEvent(PayWallRouter.Destination.Logout)
            ActionType.linkSubscription -> onPayWallEvent(PayWallRouter.Destination.LinkSubscription)
            // Both subscription actions give Subscribe with only the action's url; nothing else
            // from the action is passed on.
            ActionType.startSubscription,
            ActionType.startSubscriptionWithParams -> onPayWallEvent(PayWallRouter.Destination.Subscribe(action.url))
            ActionType.openWebView -> onPayWallEvent(PayWallRouter.Destination.WebView(action.url))
            ActionType.navigate -> onPayWallEvent(PayWallRouter.Destination.Navigate(action.url))
            // For a dismissable paywall, close calls only onHide and never onPayWallEvent. For one
            // that cannot be dismissed, close never calls onHide.
            ActionType.close -> if (canBeDismissed) onHide() else onPayWallEvent(PayWallRouter.Destination.Dismiss)
        }
    }
}
