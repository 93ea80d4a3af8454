/*
 * Checks under Robolectric that NewspaperViewModel, built from NewspaperActivity's own intent
 * extras, ends in the Error state for the newspaper id "cp-20261214" and still shows the title
 * passed in the intent. The helper copies the intent's extras into a SavedStateHandle. It wires
 * the PDF lookup through NewspaperRepositoryImpl over NewspaperDataStorage, with a reader who is
 * signed out.
 */
package nl.pellatix.edition.feature.newspaper

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.newspaper.data.converters.NewspaperDtoMapper
import nl.pellatix.edition.domain.data.newspaper.data.repository.NewspaperRepositoryImpl
import nl.pellatix.edition.domain.data.newspaper.domain.useCase.GetNewspaperPdfUriUseCase
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.local.NewspaperDataStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewspaperViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The view model as NewspaperActivity gets it: its saved state holds the activity's intent extras. */
    private fun viewModel(newspaperId: String, title: String?): NewspaperViewModel {
        val extras = NewspaperActivity.createIntent(context, newspaperId, title).extras!!
        return NewspaperViewModel(
            ToolbarProfileActionMapper(), ObserveIsLoggedInStateUseCase(SignedOut),
            SavedStateHandle(extras.keySet().associateWith { extras.getString(it) }),
            GetNewspaperPdfUriUseCase(NewspaperRepositoryImpl(NewspaperDataStorage(context), NewspaperDtoMapper())),
        )
    }

    @Test
    fun aPaperThatTheAppDoesNotCarryShowsTheErrorUnderItsTitle() {
        val viewModel = viewModel("cp-20261214", "Maandag 14 december")
        // Runs the work queued on the main looper, so what the view model posted there at creation
        // has run before its state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.viewState.value is NewspaperViewState.Error)
        assertEquals(ToolbarViewData.Content.Title("Maandag 14 december"), viewModel.toolbarTitle)
    }
}
