package nl.pellatix.network.di

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import nl.pellatix.common.DpgBrand
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostRepoSharedPrefs
import nl.pellatix.network.retrofit.BearerOnlyType
import nl.pellatix.network.retrofit.BearerWithFallbackType
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.NoAuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.ZonedDateTimeSerializer
import nl.pellatix.network.url.ArticleAkamaiBaseUrl
import nl.pellatix.network.url.ClassicPaperAkamaiBaseUrl
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Reusable
    fun providesApiHostRepo(
        @ApplicationContext context: Context,
    ): ApiHostRepo {
        // Host overrides persist in a private preferences file, so they survive restarts and stay
        // visible only to this app.
        val sharedPrefs = context.getSharedPreferences(
            "HostSharedPrefs",
            Context.MODE_PRIVATE
        )
        return ApiHostRepoSharedPrefs(sharedPrefs)
    }

    /**
     * Unscoped, so each injection re-reads the repo; a host change made at runtime reaches objects
     * created after it.
     */
    @ArticleAkamaiBaseUrl
    @Provides
    fun providesArticleAkamaiBaseUrl(
        apiHostRepo: ApiHostRepo,
        brand: DpgBrand,
    ): String = apiHostRepo.getArticleAkamaiBaseHost(brand)

    @ClassicPaperAkamaiBaseUrl
    @Provides
    fun providesClassicPaperAkamaiBaseUrl(
        apiHostRepo: ApiHostRepo,
        brand: DpgBrand,
    ): String = apiHostRepo.getClassicPaperAkamaiBaseHost(brand)

    @Provides
    @Reusable
    fun provideJson() = Json {
        // Lets responses carry fields the models lack without failing deserialization.
        ignoreUnknownKeys = true
        prettyPrint = false
        serializersModule = SerializersModule {
            // Fields typed ZonedDateTime and marked @Contextual are resolved through this module;
            // without it, deserializing them fails at runtime.
            contextual(ZonedDateTime::class, ZonedDateTimeSerializer)
        }
    }

    /**
     * All three clients are handed over together so each service can pick its auth flavour: bearer
     * with fallback, bearer only, or none.
     */
    @Provides
    @Reusable
    fun provideRetrofitBuilder(
        json: Json,
        @BearerWithFallbackType bearerWithFallbackTypeClient: OkHttpClient,
        @BearerOnlyType bearerOnlyTypeClient: OkHttpClient,
        @NoAuthType noAuthClient: OkHttpClient,
    ) = RetrofitBuilder(
        bearerWithFallbackClient = bearerWithFallbackTypeClient,
        bearerOnlyTypeClient = bearerOnlyTypeClient,
        noAuthClient = noAuthClient,
        json = json,
    )

    /**
     * Same client set as the Json builder, but parsing with Moshi for services not yet moved to
     * kotlinx.serialization.
     */
    @Provides
    @Reusable
    fun provideLegacyMoshiRetrofitBuilder(
        moshiParser: Moshi,
        @BearerWithFallbackType bearerWithFallbackTypeClient: OkHttpClient,
        @BearerOnlyType bearerOnlyTypeClient: OkHttpClient,
        @NoAuthType noAuthClient: OkHttpClient,
    ) = LegacyMoshiRetrofitBuilder(
        moshiParser = moshiParser,
        bearerWithFallbackClient = bearerWithFallbackTypeClient,
        bearerOnlyTypeClient = bearerOnlyTypeClient,
        noAuthClient = noAuthClient
    )

}
