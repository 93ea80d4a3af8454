/*
 * Checks FeedbackViewModel built from a SavedStateHandle. Given a form id and a toolbar title, it
 * shows that title with back navigation, and once loading starts the state must end in the
 * unknown-error message. Because loading is asynchronous, the test idles the main looper in 10 ms
 * steps until the state leaves Loading or 5 seconds pass. Without a form id the constructor throws
 * IllegalStateException.
 */
package nl.pellatix.edition.ui.menu.feedback

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    /**
     * Spreads the pairs into the handle's initial map, the way navigation arguments arrive.
     */
    private fun viewModel(vararg args: Pair<String, Any>) = FeedbackViewModel(SavedStateHandle(mapOf(*args)))

    @Test
    fun theFeedbackFormFromTheMenuShowsItsTitleAndTheErrorWhenItsHostIsOutOfReach() {
        val viewModel = viewModel("form id" to "menu-form", "toolbar_content" to FeedbackToolbarContent.Title("Feedback"))

        val toolbar = (viewModel.toolbarState.value as ToolbarViewState.Content).viewData
        assertEquals(ToolbarViewData.Content.Title("Feedback"), toolbar.content)
        assertEquals(ToolbarViewData.ToolbarNavigation.Back, toolbar.toolbarNavigation)

        viewModel.initLorrovia(ApplicationProvider.getApplicationContext<Context>())
        // An upper bound, so a load that never ends fails on the assert below instead of hanging
        // the test.
        val deadline = System.currentTimeMillis() + 5_000
        // A plain application has no routing to the forms host, so the form fails to load (FeedbackStartTest loads one).
        while (viewModel.viewState.value is FeedbackViewState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Error carries the unknown-error string resource rather than a message from the failure.
        assertEquals(FeedbackViewState.Error(R.string.Loader_error_unknown_message), viewModel.viewState.value)
    }

    @Test(expected = IllegalStateException::class)
    fun aFormIsRequired() {
        // Only toolbar content and no "form id" key, so construction must throw.
        viewModel("toolbar_content" to FeedbackToolbarContent.Logo)
    }
}
