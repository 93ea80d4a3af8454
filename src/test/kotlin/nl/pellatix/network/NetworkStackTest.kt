/*
 * Builds the app's three OkHttp clients and its Retrofit builder from the DI modules, each client
 * wrapped with a network interceptor that records outgoing requests in sent. Tests call a real
 * service against a local server on a free port, send a bare request through each auth type's
 * client, and route failing calls through the Result, ResultOf and RepositoryResult adapters to
 * check the domain errors. token is a mutable field, so a test can drop the user's token before
 * making calls.
 */
package nl.pellatix.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.shortName
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.toDomainError
import nl.pellatix.edition.bookmark.data.BookmarkDataModule
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.injection.NetworkModule
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.util.httpnetwork.AppVersionInterceptor
import nl.pellatix.edition.util.httpnetwork.BasicAuthHeaderProvider
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.interceptor.AdvertisementIdAdderInterceptor
import nl.pellatix.ui.di.DpgBrandModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET
import stubs.server.StandInServer
import nl.pellatix.network.di.NetworkModule as RetrofitModule

@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer()
    private val base = "http://127.0.0.1:${server.start(0)}/".toHttpUrl()
    /**
     * The fake auth repository returns this field on every call, so changing it affects every
     * later request.
     */
    private var token: String? = "token-1"
    /**
     * This list accepts adds from OkHttp threads while the test thread reads it.
     */
    private val sent = CopyOnWriteArrayList<Request>()

    /** The app's three clients and its Retrofit builder, each client with a recorder of what goes on the wire. */
    private val retrofit = run {
        // Only the access token matters here; the other identity values are blank or null.
        val auth = GetAccessTokenUseCase(object : AuthRepository {
            override suspend fun getAccessToken() = token
            override suspend fun getUserInfoToken(): String? = null
            override fun getUserId() = ""
            override fun getUserEmailAddress() = ""
        })
        val ads = AdvertisementIdAdderInterceptor(AdvertisementIdProvider(CoroutineScope(Dispatchers.IO), context))
        val version = AppVersionInterceptor(DpgBrandModule().providesDpgBrand())
        val basic = NetworkModule.provideBasicAuthHelper(context)
        val chucker = NetworkModule.provideChucker(context)
        val log = NetworkModule.provideOkHttpLoggingInterceptor()
        // Network interceptors run after OkHttp's application interceptors, so a recorded request
        // carries the headers that those interceptors added.
        fun recorded(client: OkHttpClient) =
            client.newBuilder().addNetworkInterceptor { sent += it.request(); it.proceed(it.request()) }.build()
        RetrofitModule().provideRetrofitBuilder(
            RetrofitModule().provideJson(),
            recorded(NetworkModule.provideOkHttpClientWithBearerAndBasicFallback(auth, log, version, ads, basic, chucker)),
            recorded(NetworkModule.provideOkHttpClientWithBearerOnly(auth, log, version, ads, basic, chucker)),
            recorded(NetworkModule.provideOkHttpClientNone(auth, log, ads, version, basic, chucker)),
        )
    }

    @After
    fun stop() = server.stop()

    /**
     * One unknown path in three return shapes, so each result adapter handles the same 404.
     */
    private interface Failing {
        @GET("no/such/path")
        suspend fun result(): Result<ListTeaserDto>

        @GET("no/such/path")
        suspend fun resultOf(): ResultOf<ListTeaserDto, NetworkApiException>

        @GET("no/such/path")
        fun repositoryResult(): Call<RepositoryResult<ListTeaserDto>>
    }

    @Test
    fun aServiceFromTheBuilderLoadsWithTheUsersTokenAndTheAppHeaders() = runBlocking {
        val bookmarks = BookmarkDataModule.provideBookmarkApi(retrofit, base).getBookmarksList(emptyMap())

        assertEquals(emptyList<Any>(), bookmarks.getOrThrow().listTeasers)
        // Exactly one request went out, which rules out retries or a second call.
        val request = sent.single()
        assertEquals("/list/v3/bookmarks", request.url.encodedPath)
        assertEquals("Bearer token-1", request.header("Authorization"))
        assertEquals("android-7.9.0", request.header("x-app-version"))
        assertEquals(DpgBrandModule().providesDpgBrand().shortName(), request.header("x-brand"))
    }

    @Test
    fun withoutATokenOnlyTheFallbackClientSendsBasicAuth() {
        token = null
        // The calls run synchronously in AuthType.entries order, so sent[i] belongs to the i-th
        // entry. The asserts expect the fallback type first.
        AuthType.entries.forEach { retrofit.clientFor(it).newCall(Request.Builder().url(base).build()).execute().close() }

        assertEquals(BasicAuthHeaderProvider(context)(), sent[0].header("Authorization"))
        assertNull(sent[1].header("Authorization"))
        assertNull(sent[2].header("Authorization"))
    }

    @Test
    fun httpErrorsAndNoConnectionBecomeDomainErrorsThroughEachResultAdapter() = runBlocking {
        val api = retrofit.build<Failing>(base)

        // The server's 404 arrives as NetworkApiHttpException with that code, and it maps to the
        // generic Other domain error.
        val failure = api.result().exceptionOrNull() as NetworkApiException.NetworkApiHttpException
        assertEquals(404, failure.responseCode)
        assertEquals(GeneralDomainError.Other, failure.toDomainError())
        assertEquals(404, ((api.resultOf() as ResultOf.Error).error as NetworkApiException.NetworkApiHttpException).responseCode)
        // With Call<RepositoryResult>, the error comes back as a Failure body instead of an
        // exception.
        val repository = api.repositoryResult().execute().body() as RepositoryResult.Failure
        assertTrue(repository.cause is RepositoryException.UnexpectedResponse)

        // Nothing listens on port 1 (a freed ephemeral port may be taken by another server before the call).
        val closedPort = 1
        val offline = retrofit.build<Failing>("http://127.0.0.1:$closedPort/".toHttpUrl()).result().exceptionOrNull()
        // A refused connection is reported as TimeoutException, and the assertion message shows
        // the actual exception if it is not.
        assertTrue("$offline", offline is NetworkApiException.TimeoutException)
        assertEquals(GeneralDomainError.NoConnection, offline!!.toDomainError())

        // Response code 440 maps to UpdateRequired, and 401 maps to LoginRequired.
        val update = NetworkApiException.NetworkApiHttpException(body = "", responseCode = 440)
        assertEquals(GeneralDomainError.UpdateRequired, update.toDomainError())
        assertEquals(GeneralDomainError.LoginRequired, NetworkApiException.NetworkApiHttpException("", 401).toDomainError())
    }
}
