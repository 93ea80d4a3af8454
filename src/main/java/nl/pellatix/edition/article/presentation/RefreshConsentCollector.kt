package nl.pellatix.edition.article.presentation

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any emission, true or false, triggers a consent refresh against the held activity.
 */
internal class RefreshConsentCollector(
    private val viewModel: ArticleViewModel,
    private val activity: Activity,
) : FlowCollector<Boolean> {
    /**
     * The activity is kept for this collector's lifetime, so its collection should not outlive the
     * activity.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.consentManager.refreshConsent(activity)
    }
}
