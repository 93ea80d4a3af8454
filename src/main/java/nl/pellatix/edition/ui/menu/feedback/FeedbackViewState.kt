package nl.pellatix.edition.ui.menu.feedback

import androidx.annotation.StringRes
import com.lorrovia.sdk.ubform.sdk.form.FormClient

sealed class FeedbackViewState {
    data object Loading : FeedbackViewState()

    /**
     * Holds a string resource id, not text, so the view resolves it with its own context.
     */
    data class Error(@StringRes val message: Int) : FeedbackViewState()

    /**
     * Carries the loaded form client; the view state is replaced with Closed once the form reports
     * closing.
     */
    data class Success(val form: FormClient) : FeedbackViewState()

    data object Closed : FeedbackViewState()
}
