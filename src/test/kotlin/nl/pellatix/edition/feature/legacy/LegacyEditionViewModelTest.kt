/*
 * Tests the legacy edition view model, wired as the app's dependency modules would wire it, on top
 * of EditionStandIn's preferences, tracking and local server. The viewModel helper builds a
 * Retrofit-based edition repository and a Moshi-based archive pipeline against the same base URL.
 * It adds a read history database, preference-backed toggle, coach mark, consent and banner
 * repositories, and the teaser mapper chain, then passes them all to EditionViewModel. Each test
 * picks a toggle side, polls getViewState until edition content shows, then selects another
 * edition by id and polls for the new content.
 */
package nl.pellatix.edition.feature.legacy

import androidx.lifecycle.SavedStateHandle
import nl.pellatix.data.repository.LargeFileDownloadConsentRepositoryImpl
import nl.pellatix.domain.cnv.preferences.SetUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.eom.archive.usecase.FetchEditionArchiveUseCase
import nl.pellatix.domain.eom.archive.mapper.MobileEditionInfoToMobileEditionArchiveMapper
import nl.pellatix.edition.data.eom.AssetLocator
import nl.pellatix.edition.data.eom.archive.MobileEditionToArchiveMapper
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushSectionsDataSourceImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionToggleStateRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.PdfImageDataSourceImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.coachmark.EditionCoachMarkRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.converters.MobileEditionToReadHistoryKeysMapper
import nl.pellatix.edition.domaindata.legacy.edition.data.repository.MobileEditionRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.di.EditionModule
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionPushBannerRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.DismissEditionCoachMarkUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.DismissPushBannerUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.GetEditionToggleStateUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveEditionCoachMarkStateUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveSelectedMobileEditionUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SelectEditionByIdUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SelectLatestEditionUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.SetPreferredEditionToggleStateUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ShouldShowPushBannerUseCase
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryRepositoryImpl
import nl.pellatix.edition.domaindata.readhistory.di.ReadHistoryModule
import nl.pellatix.edition.feature.component.mappers.LabelBorderMapper
import nl.pellatix.edition.feature.component.mappers.LabelPaddingMapper
import nl.pellatix.edition.feature.component.mappers.StyleableLabelSubLabelMapper
import nl.pellatix.edition.feature.component.mappers.TeaserBorderMapper
import nl.pellatix.edition.feature.component.mappers.TeaserContentViewDataMapper
import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feature.edition.EditionStandIn
import nl.pellatix.edition.feature.legacy.edition.EditionViewModel
import nl.pellatix.edition.feature.legacy.edition.header.EditionPushBannerViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.mappers.EditionPageViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.mappers.EditionSectionViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.mappers.EditionTileViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewState
import nl.pellatix.edition.feature.legacy.edition.toolbar.EditionToolbarViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.tracking.EditionTrackingDelegateImpl
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.EditionFileSystemModule
import nl.pellatix.edition.injection.RepositoryModule
import nl.pellatix.edition.injection.UtilityModule
import nl.pellatix.edition.temptation.data.repository.PayWallRepositoryImpl
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyEditionViewModelTest {
    /**
     * Unlike the other edition tests, firstVisit is not called; each test picks the toggle side
     * itself before waiting for content.
     */
    private val standIn = EditionStandIn()

    @After
    fun stop() {
        standIn.settle()
        standIn.server.stop()
    }

    /** The edition screen the app shows while the new one is off, joined as the app's modules join it. */
    private fun viewModel() = with(standIn) {
        // One client fills every client parameter of both Retrofit builders below.
        val client = OkHttpClient()
        // The local server on EditionStandIn's bound port; the edition API and the archive data
        // source both use it.
        val base = "http://127.0.0.1:$port/".toHttpUrl()
        val builder = NetworkModule().provideRetrofitBuilder(NetworkModule().provideJson(), client, client, client)
        // Editions come from the edition API; PDF images come through the PDF fetch API built on
        // the same builder.
        val editions = MobileEditionRepositoryImpl(
            EditionModule.provideEditionApi(builder, base), PdfImageDataSourceImpl(EditionModule.provideFetchPdfFileApi(builder)),
        )
        // Archive data is fetched with the Moshi-based builder against the same base URL. The
        // archive mapper resolves entries through the edition file system under the app context,
        // given an AssetLocator that relies only on the interface's own defaults.
        val archive = FetchEditionArchiveUseCase(
            RepositoryModule.provideEomArchiveRepository(
                DataSourceModule.provideFetchEomArchiveDataSource(
                    LegacyMoshiRetrofitBuilder(UtilityModule.provideMoshiParser(), client, client, client), base,
                ),
            ),
            MobileEditionInfoToMobileEditionArchiveMapper(
                RepositoryModule.provideEomRepository(
                    EditionFileSystemModule.provideEditionFileSystem(context, object : AssetLocator {}), MobileEditionToArchiveMapper(),
                ),
            ),
        )
        // Read history from the module's database and DAO for the app context.
        // ObserveSelectedMobileEditionUseCase combines it with the edition repository and the read
        // history key mapper.
        val readHistory = ReadHistoryRepositoryImpl(
            ReadHistoryModule.provideReadHistoryDao(ReadHistoryModule.provideReadHistoryDatabase(context)),
        )
        val toggles = EditionToggleStateRepositoryImpl(preferences)
        val coachMarks = EditionCoachMarkRepositoryImpl(preferences)
        val consent = LargeFileDownloadConsentRepositoryImpl(preferences)
        // The banner repository gets no push sections and a config holding no strings, so these
        // tests never exercise the banner.
        val banner = EditionPushBannerRepositoryImpl(EditionPushSectionsDataSourceImpl(preferences), EditionStandIn.PushSections(), EditionStandIn.RemoteConfigDefaults())
        val teasers = TeaserViewDataMapper(
            brand, LabelPaddingMapper(brand), TeaserBorderMapper(brand),
            TeaserContentViewDataMapper(brand, LabelBorderMapper(brand), StyleableLabelSubLabelMapper(brand)),
        )
        // Stands in for the paywall SDK: no paywall for this reader.
        val temptation = object : TemptationInteractor {
            override suspend fun getTemptationPositions(userId: String, config: PayWallConfiguration) = TemptationPositionsState.None
        }
        // The one edition repository backs the observe, select-by-id and select-latest use cases,
        // so a selection made through one is seen by the observer.
        EditionViewModel(
            DismissEditionCoachMarkUseCase(coachMarks), DismissPushBannerUseCase(banner),
            EditionPageViewDataMapper(brand, EditionSectionViewDataMapper(EditionTileViewDataMapper(teasers))),
            EditionToolbarViewDataMapper(brand), EditionPushBannerViewDataMapper(brand), archive,
            ObserveSelectedMobileEditionUseCase(editions, readHistory, MobileEditionToReadHistoryKeysMapper()),
            GetPayWallStateUseCase(PayWallRepositoryImpl(temptation), authRepository),
            SelectEditionByIdUseCase(editions), SelectLatestEditionUseCase(editions), SetPreferredEditionToggleStateUseCase(toggles),
            SetUserConsentForLargeFileDownloadUseCase(consent), ShouldAskUserConsentForLargeFileDownloadUseCase(consent),
            EditionTrackingDelegateImpl(trackingDelegate, false, auth, authRepository, brand), trackingManager,
            GetEditionToggleStateUseCase(toggles, brand), ObserveEditionCoachMarkStateUseCase(coachMarks),
            ObserveIsLoggedInStateUseCase(auth), ObserveLoggedInStateChangeUseCase(auth), SavedStateHandle(),
            ShouldShowPushBannerUseCase(banner),
        )
    }

    /**
     * Reads getViewState as shown content, or null for any other state, so waitUntil keeps polling
     * until content arrives.
     */
    private fun EditionViewModel.shown() = getViewState().value as? EditionViewState.ShowViewData

    @Test
    fun todaysEditionShowsTheServersSectionsAsDigitalTilesAndAnotherEditionOpensWhenPicked() {
        val viewModel = viewModel()
        // Second is the digital side; it is picked before any content shows.
        viewModel.onToggleClick(ToggleSelection.Second)
        // Polls past loading, and past any classic content, until digital data appears.
        standIn.waitUntil { viewModel.shown()?.editionViewData is EditionViewData.DigitalEdition }
        val today = viewModel.shown()!!.editionViewData as EditionViewData.DigitalEdition
        // Expects the latest edition's two sections, each with at least one tile.
        assertEquals(2, today.sections.size)
        assertTrue(today.sections.all { it.tiles.isNotEmpty() })

        // Picks an older edition by id, which goes through SelectEditionByIdUseCase to the edition
        // repository.
        viewModel.selectEdition("ed-20261212")
        // That edition is expected to have one section; the safe cast returns null for other
        // states, so polling continues until it appears.
        standIn.waitUntil { (viewModel.shown()?.editionViewData as? EditionViewData.DigitalEdition)?.sections?.size == 1 }
    }

    @Test
    fun theClassicToggleShowsThatTheServerHasNoClassicPaperForTheDay() {
        val viewModel = viewModel()
        // First is the classic side of the toggle.
        viewModel.onToggleClick(ToggleSelection.First)
        // The latest edition has its classic paper (data/classic); the day before has none.
        standIn.waitUntil { viewModel.shown()?.editionViewData is EditionViewData.ClassicEdition }
        // Selecting the day before keeps the classic side, so the view data must report that no
        // classic paper is available instead of showing an error.
        viewModel.selectEdition("ed-20261213")
        standIn.waitUntil { viewModel.shown()?.editionViewData is EditionViewData.ClassicEditionNotAvailable }
    }
}
