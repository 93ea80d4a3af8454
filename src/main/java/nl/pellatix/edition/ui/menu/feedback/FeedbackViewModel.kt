package nl.pellatix.edition.ui.menu.feedback

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.FormType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.ui.icon.DpgIcons

@HiltViewModel
class FeedbackViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Both arguments are required; a missing key fails at construction instead of leaving the
     * screen half built.
     */
    private val formId: String = savedStateHandle["form id"]
        ?: throw IllegalStateException("Form ID is required")
    private val toolbarContent: FeedbackToolbarContent = savedStateHandle["toolbar_content"]
        ?: throw IllegalStateException("Toolbar content is required")

    private val _viewState = MutableStateFlow<FeedbackViewState>(FeedbackViewState.Loading)
    val viewState: StateFlow<FeedbackViewState> = _viewState.asStateFlow()

    /**
     * Built from toolbarContent, so this must stay declared after it or the property is still null
     * here.
     */
    private val _toolbarState = MutableStateFlow<ToolbarViewState>(createToolbarViewData())
    val toolbarState: StateFlow<ToolbarViewState> = _toolbarState.asStateFlow()

    private var lorroviaStarted = false

    fun initLorrovia(context: Context) {
        // The screen calls this on each recomposition; the form loads once.
        if (lorroviaStarted) return
        lorroviaStarted = true
        launch {
            // The form load runs only from the ready callback, since Lorrovia must finish
            // initializing before a form can load.
            initLorrovia(context) {
                loadLorroviaForm(formId = formId)
            }
            // Runs after initialization returns and suspends for the rest of the ViewModel scope,
            // because the shared flow never completes.
            collectLorroviaEvents()
        }
    }

    private suspend fun initLorrovia(context: Context, onReady: () -> Unit) {
        // Initialization runs on the IO dispatcher; onReady then sets view state from whatever
        // thread the SDK calls back on.
        withContext(Coroutines.IO) {
            Lorrovia.initialize(context, callback = object : LorroviaReadyCallback {
                override fun onLorroviaInitialized() {
                    onReady()
                }
            })
        }
    }

    private fun loadLorroviaForm(formId: String) {
        Lorrovia.loadFeedbackForm(formId, callback = object : LorroviaFormCallback {
            override fun formLoadSuccess(form: FormClient) {
                _viewState.value = FeedbackViewState.Success(form)
            }

            override fun formLoadFail() {
                // Any load failure maps to one generic message; the SDK gives no reason to show.
                _viewState.value = FeedbackViewState.Error(R.string.Loader_error_unknown_message)
            }

            override fun mainButtonTextUpdated(text: String) {
                // This method is no-op since we are not using it.
            }
        })
    }

    private suspend fun collectLorroviaEvents() {
        // collectLatest drops handling of an older event if a new one arrives first.
        Lorrovia.sharedFlowClosingForm.collectLatest { data ->
            when (data.formType) {
                // This event fires before a campaign appears, not on close, so it is only logged.
                FormType.CAMPAIGN_BEFORE_SHOW -> {
                    Tolbaaken.debug { "Form components data ${data.feedbackResult}" }
                }
                // Only these two form types close the screen; any other type leaves the state
                // unchanged.
                FormType.CAMPAIGN, FormType.PASSIVE_FEEDBACK -> {
                    _viewState.value = FeedbackViewState.Closed
                }
                else -> {
                    // do nothing
                }
            }
        }
    }
    private fun createToolbarViewData(): ToolbarViewState.Content {
        return ToolbarViewState.Content(
            ToolbarViewData(
                toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                content = when (toolbarContent) {
                    is FeedbackToolbarContent.Logo -> ToolbarViewData.Content.Image(
                        drawable = DpgIcons.logo.logoLargeDrawableAlt
                    )
                    is FeedbackToolbarContent.Title -> ToolbarViewData.Content.Title(
                        text = toolbarContent.text
                    )
                }
            )
        )
    }
}
