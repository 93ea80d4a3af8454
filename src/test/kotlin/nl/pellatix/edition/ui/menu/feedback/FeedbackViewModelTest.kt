package nl.pellatix.edition.ui.menu.feedback

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    private fun viewModel(vararg args: Pair<String, Any>) = FeedbackViewModel(SavedStateHandle(mapOf(*args)))

    @Test
    fun theFeedbackFormFromTheMenuLoadsUnderItsTitle() {
        val viewModel = viewModel("form id" to "menu-form", "toolbar_content" to FeedbackToolbarContent.Title("Feedback"))

        val toolbar = (viewModel.toolbarState.value as ToolbarViewState.Content).viewData
        assertEquals(ToolbarViewData.Content.Title("Feedback"), toolbar.content)
        assertEquals(ToolbarViewData.ToolbarNavigation.Back, toolbar.toolbarNavigation)

        viewModel.initLorrovia(ApplicationProvider.getApplicationContext<Context>())
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.viewState.value !is FeedbackViewState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(viewModel.viewState.value is FeedbackViewState.Success)
    }

    @Test(expected = IllegalStateException::class)
    fun aFormIsRequired() {
        viewModel("toolbar_content" to FeedbackToolbarContent.Logo)
    }
}
