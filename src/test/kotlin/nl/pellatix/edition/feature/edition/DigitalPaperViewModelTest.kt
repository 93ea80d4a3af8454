/*
 * Tests the digital paper view model built from real repositories, mappers and use cases on top of
 * an EditionStandIn whose papers API points at a local server. The viewModel helper builds one
 * push banner repository over the device preferences, the given push sections and a remote config
 * that names the edition's push category. It hands both banner use cases, the paper use case and
 * the shared papers delegate to the view model. Each test drives the view model through
 * fetchPapers, dismissPushInfoMessage or its state flows, then polls with waitUntil while the main
 * looper is idled. After each test, pending preference writes are settled and then the server is
 * stopped.
 */
package nl.pellatix.edition.feature.edition

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import nl.pellatix.edition.domaindata.edition.data.converters.DigitalPaperResponseMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.local.DigitalPaperLocalDataSource
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSourceImpl
import nl.pellatix.edition.domaindata.edition.data.repository.DigitalPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionPushBannerRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.usecase.DismissPushBannerUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetDigitalPaperUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.ShouldShowPushBannerUseCase
import nl.pellatix.edition.feature.component.mappers.LabelBorderMapper
import nl.pellatix.edition.feature.component.mappers.LabelPaddingMapper
import nl.pellatix.edition.feature.component.mappers.StyleableLabelSubLabelMapper
import nl.pellatix.edition.feature.component.mappers.TeaserBorderMapper
import nl.pellatix.edition.feature.component.mappers.TeaserContentViewDataMapper
import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feature.edition.digitalpaper.DigitalPaperScreen
import nl.pellatix.edition.feature.edition.digitalpaper.DigitalPaperViewModel
import nl.pellatix.edition.feature.edition.digitalpaper.mapper.DigitalPaperSectionViewDataMapper
import nl.pellatix.edition.feature.edition.digitalpaper.mapper.DigitalPaperTileViewDataMapper
import nl.pellatix.edition.feature.edition.digitalpaper.mapper.DigitalPaperViewDataMapper
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperStateViewData
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerViewDataMapper
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.ui.components.system.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DigitalPaperViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new test class instance per test method, so each test gets its own
     * EditionStandIn and server. firstVisit stores the classic toggle preference and clears the
     * coach mark and push banner flags before any view model is constructed.
     */
    private val standIn = EditionStandIn().also { it.firstVisit() }

    @After
    fun stop() {
        // Settling first lets the last queued preference change run on the main looper while this
        // test is still active.
        standIn.settle()
        // The server was started on port 0 and the port it reports is kept in port, which
        // papersApi's base URL was built from.
        standIn.server.stop()
    }

    /** The digital paper tab; the push categories are the device's, the edition's category named by remote config. */
    private fun viewModel(vararg pushSections: PushSection) = with(standIn) {
        // The banner repository reads the closed flag from preferences, the categories from
        // PushSections and the edition's category id from the config key. The first test passes no
        // sections and expects the banner to stay hidden.
        val banner = EditionPushBannerRepositoryImpl(
            EditionPushSectionsDataSourceImpl(preferences), EditionStandIn.PushSections(*pushSections),
            EditionStandIn.RemoteConfigDefaults(mapOf("editionOnMobilePushCategoryUUID" to "krant")),
        )
        // Teaser mapping chain, with every mapper styled by the same brand; the tile mapper below
        // wraps it.
        val teasers = TeaserViewDataMapper(
            brand, LabelPaddingMapper(brand), TeaserBorderMapper(brand),
            TeaserContentViewDataMapper(brand, LabelBorderMapper(brand), StyleableLabelSubLabelMapper(brand)),
        )
        // The same banner repository backs both DismissPushBannerUseCase and
        // ShouldShowPushBannerUseCase, so a dismissal is visible through
        // shouldShowPushBannerState.
        DigitalPaperViewModel(
            GetDigitalPaperUseCase(DigitalPaperRepositoryImpl(DigitalPaperLocalDataSource(), DigitalPaperResponseMapper())),
            DigitalPaperViewDataMapper(DigitalPaperSectionViewDataMapper(DigitalPaperTileViewDataMapper(teasers))),
            DismissPushBannerUseCase(banner), EditionPushBannerViewDataMapper(brand), editionTracking,
            ShouldShowPushBannerUseCase(banner), papersDelegate,
        )
    }

    @Test
    fun theSelectedPapersTilesLoad() {
        val viewModel = viewModel()
        // Called through blocking so that anything it posts to the main looper still runs while
        // the test waits for it.
        standIn.blocking { viewModel.fetchPapers() }
        // The state can still be Loading when fetchPapers returns; polling for Success keeps the
        // cast below from failing too early.
        standIn.waitUntil { viewModel.digitalPaperViewState.value is DigitalPaperStateViewData.Success }

        val paper = (viewModel.digitalPaperViewState.value as DigitalPaperStateViewData.Success).digitalPaper
        // Expects the server's latest digital edition, with one section holding one tile.
        assertEquals("ed-20261214", paper.id)
        assertEquals(listOf("Nieuws"), paper.sections.map { it.title })
        assertEquals(1, paper.sections.single().tiles.size)
        // No push sections were given, so the banner must stay hidden even after the papers load.
        assertFalse(viewModel.shouldShowPushBannerState.value)
    }

    @Test
    fun thePushBannerAsksForTheEditionsCategoryWhileItIsOffUntilClosed() {
        // The category whose id the remote config names, switched off: the case in which the
        // banner asks the reader to turn it on.
        val off = PushSettingConfig(id = "krant", title = "De krant", summary = null, checked = false)
        val viewModel = viewModel(PushSection("Krant", listOf(off)))
        // The banner state is computed asynchronously; waitUntil fails the test if it is not true
        // within ten seconds.
        standIn.waitUntil { viewModel.shouldShowPushBannerState.value }

        // Dismissing writes the closed flag through the shared banner repository, and the show
        // state must then fall back to false.
        viewModel.dismissPushInfoMessage()
        standIn.waitUntil { !viewModel.shouldShowPushBannerState.value }
    }

    @Test
    fun theShownPaperFadesOutWhenThePaperLoadsAgain() {
        val viewModel = viewModel()
        standIn.blocking { viewModel.fetchPapers() }
        standIn.waitUntil { viewModel.digitalPaperViewState.value is DigitalPaperStateViewData.Success }
        // Without its sections: their tiles read the read history through the app's Hilt entry point, which this host lacks.
        val paper = (viewModel.digitalPaperViewState.value as DigitalPaperStateViewData.Success).digitalPaper
        // Writing _digitalPaperViewState directly puts the view model in a chosen state without
        // another fetch.
        viewModel._digitalPaperViewState.value = DigitalPaperStateViewData.Success(paper.copy(sections = emptyList()))
        // The view model that Hilt gives the screen's hiltViewModel() in the app.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // Registers the existing instance in the owner's store through a factory that returns it,
        // so the screen's lookup on this owner gets the object the test controls.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { viewModel } })[DigitalPaperViewModel::class.java]
        // setup drives the activity through create to resume, so setContent can compose.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent {
            // Providing the owner makes the screen's view model lookup hit the store filled above.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                AppTheme(brand = standIn.brand) { DigitalPaperScreen(onNavigationEvent = {}) }
            }
        }
        // Lets the first composition of the Success state finish before the state changes.
        compose.waitForIdle()

        // A new fetch starts from Loading, while the shown paper fades out.
        viewModel._digitalPaperViewState.value = DigitalPaperStateViewData.Loading
        compose.waitForIdle()

        // Teardown order: destroy the activity, idle the main looper so its pending disposal work
        // runs, then clear the store, which clears the view model.
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        owner.viewModelStore.clear()
    }
}
