package nl.pellatix.edition.ui.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SubscriptionViewModel : ViewModel(), SubscriptionWebViewClient.Callback {

    /**
     * Holds the last state, so an observer attaching later still receives it.
     */
    val viewState = MutableLiveData<SubscriptionViewState>()

    /**
     * Any redirect reported by the client counts as success; the URL itself is not inspected.
     */
    override fun handleRedirectUrl(url: String) {
        viewState.value = SubscriptionSuccess
    }

    override fun handleError(t: Throwable) {
        viewState.value = WebViewError(t)
    }
}
