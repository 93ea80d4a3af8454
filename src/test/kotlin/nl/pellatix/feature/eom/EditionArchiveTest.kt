/*
 * Runs the edition archive use case over an HTTP source built from the app's DI modules, and maps
 * its result to screen states through EditionArchiveViewStateMapper. A server on a port chosen by
 * the system answers the listing test. A closed port and a fake API that fails cover the error
 * cases. The offline side reads the app's real edition file system, so a file written at an
 * edition's zip path marks that edition as available.
 */
package nl.pellatix.feature.eom

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.entity.MobileEditionInfo
import nl.pellatix.domain.eom.archive.mapper.MobileEditionInfoToMobileEditionArchiveMapper
import nl.pellatix.domain.eom.archive.usecase.FetchEditionArchiveUseCase
import nl.pellatix.edition.data.eom.AssetLocator
import nl.pellatix.edition.data.eom.archive.EomArchiveRepositoryImpl
import nl.pellatix.edition.data.eom.archive.MobileEditionToArchiveMapper
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.EditionFileSystemModule
import nl.pellatix.edition.injection.RepositoryModule
import nl.pellatix.edition.injection.UtilityModule
import nl.pellatix.edition.repositories.article.EditionResourceLocator
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.feature.eom.archive.EditionArchiveViewStateMapper
import nl.pellatix.feature.eom.archive.EomArchiveScreenState
import nl.pellatix.network.api.edition.FetchEomArchiveApi
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.ui.di.DpgBrandModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class EditionArchiveTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer()
    /**
     * Port 0 lets the system pick a free port, and the value start returns goes into the base URL.
     */
    private val base = "http://127.0.0.1:${server.start(0)}/"
    private val mapper = EditionArchiveViewStateMapper(DpgBrandModule().providesDpgBrand())
    /**
     * This mapper goes through the app's real edition file system, so files the test writes under
     * the files dir are visible to it.
     */
    private val offline = MobileEditionInfoToMobileEditionArchiveMapper(
        RepositoryModule.provideEomRepository(
            EditionFileSystemModule.provideEditionFileSystem(context, object : AssetLocator {}),
            MobileEditionToArchiveMapper(),
        ),
    )

    /**
     * JUnit creates a new test instance, and so a new server, for each test. This stops that
     * instance's server.
     */
    @After
    fun stop() = server.stop()

    /**
     * A real Retrofit stack built by the DI modules and pointed at url, with one OkHttpClient
     * filling all three client slots. The returned use case is invoked later with ().
     */
    private fun archiveFrom(url: String) = FetchEditionArchiveUseCase(
        RepositoryModule.provideEomArchiveRepository(
            DataSourceModule.provideFetchEomArchiveDataSource(
                OkHttpClient().let { LegacyMoshiRetrofitBuilder(UtilityModule.provideMoshiParser(), it, it, it) },
                url.toHttpUrl(),
            ),
        ),
        offline,
    )

    /**
     * The API answers with a failed Result carrying the given error, which tests error mapping
     * without any network.
     */
    private fun archiveFailing(error: Throwable) = FetchEditionArchiveUseCase(
        EomArchiveRepositoryImpl(object : FetchEomArchiveApi {
            override suspend fun fetchEditionArchive(platformIdentifier: String, applicationMode: String) =
                Result.failure<List<MobileEditionInfo>>(error)
        }, Dispatchers.Unconfined),
        offline,
    )

    @Test
    fun theArchiveListsTheServersEditionsWithTheOpenedAndDownloadedOnesMarked() = runBlocking {
        // The edition of the 13th was downloaded: its zip is on the device.
        val downloaded = MobileEditionToArchiveMapper().map(MobileEditionInfo("ed-20261213", "Zaterdag 13 december"))
        // A file is written at the zip path the locator derives for that edition, after its parent
        // directories are created. The content is not a real zip.
        EditionResourceLocator.ofEditionZip(EditionResourceLocator.StorageRoot.getFilesInstance(context), downloaded).zipPath
            .apply { parentFile!!.mkdirs() }.writeText("zip")

        // The second argument is the id of the opened edition, which the mapper marks as selected.
        val state = mapper(archiveFrom(base)(), "ed-20261212") as EomArchiveScreenState.Success

        assertEquals(listOf("ed-20261214", "ed-20261213", "ed-20261212"), state.archiveItems.map { it.id })
        assertEquals(RawString("Maandag 14 december"), state.archiveItems[0].title.text)
        // Only the 13th has a file on the device, so only it is offline available.
        assertEquals(listOf(false, true, false), state.archiveItems.map { it.offlineAvailable })
        assertEquals(listOf(false, false, true), state.archiveItems.map { it.isEditionSelected })
    }

    @Test
    fun aFailedFetchShowsItsErrorAndAnUpdateOrAnEmptyArchiveTheirOwnState() = runBlocking {
        // The socket binds a free port and is closed right away, so connecting to that port is
        // expected to fail.
        val closedPort = ServerSocket(0).use { it.localPort }
        val unreachable = mapper(archiveFrom("http://127.0.0.1:$closedPort/")(), null) as EomArchiveScreenState.Error
        // A connection failure is not treated as a forced update.
        assertFalse(unreachable.errorViewData.isUpdateRequired)

        // Response code 440 marks the error as update-required, while NoResponseException maps to
        // EmptyArchive instead of Error.
        val update = NetworkApiException.NetworkApiHttpException(body = "", responseCode = 440)
        assertTrue((mapper(archiveFailing(update)(), null) as EomArchiveScreenState.Error).errorViewData.isUpdateRequired)
        assertEquals(EomArchiveScreenState.EmptyArchive, mapper(archiveFailing(NetworkApiException.NoResponseException)(), null))
    }
}
