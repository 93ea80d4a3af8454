package nl.pellatix.edition.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import unnamed.DialogMessageCategory
import unnamed.newDialogMessageEvent

/**
 * Reports shown error dialogs to analytics.
 */
@HiltViewModel
class ErrorViewModel @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
) : ViewModel() {

    /**
     * Sends the text as a plain string, with the category always Unknown, since no category is
     * passed in.
     */
    fun trackDialog(messageText: CharSequence) {
        with(analyticsDispatcher) {
            newDialogMessageEvent(
                category = DialogMessageCategory.Unknown,
                message = messageText.toString(),
            )
        }
    }
}
