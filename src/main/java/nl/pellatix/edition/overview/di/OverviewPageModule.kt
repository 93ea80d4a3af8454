package nl.pellatix.edition.overview.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import kotlinx.serialization.modules.polymorphic
import nl.pellatix.edition.overview.data.OverviewPageApi
import nl.pellatix.edition.overview.data.OverviewPageRepositoryImpl
import nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageBodyHeaderBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageContentVariantDto
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RepositoryResultAdapterFactory
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
interface OverviewPageModule {
    @Binds
    fun bindOverviewRepository(impl: OverviewPageRepositoryImpl): OverviewRepository


    companion object {

        /**
         * A single instance is shared app-wide, so every caller sees the same client, base URL and
         * JSON setup.
         */
        @Provides
        @Singleton
        fun provideOverviewSectionsApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl appBaseUrl: HttpUrl,
        ): OverviewPageApi {
            // A fixed value, so the when below always picks the bearer-with-fallback client.
            val authType = AuthType.BearerWithBasicFallback

            // Types not known to the app are decoded as the matching UnknownDto
            val serializersModule = SerializersModule {
                polymorphic(OverviewPageBlockDto::class) {
                    defaultDeserializer { OverviewPageBlockDto.UnknownDto.serializer() }
                }
                polymorphic(OverviewPageBodyHeaderBlockDto::class) {
                    defaultDeserializer { OverviewPageBodyHeaderBlockDto.UnknownDto.serializer() }
                }
                polymorphic(OverviewPageTapActionDto::class) {
                    defaultDeserializer { OverviewPageTapActionDto.UnknownDto.serializer() }
                }
                polymorphic(OverviewPageContentVariantDto::class) {
                    defaultDeserializer { OverviewPageContentVariantDto.UnknownDto.serializer() }
                }
            }

            // The when over authType must stay exhaustive; a new AuthType value will not compile
            // until a client is chosen for it here.
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }

            // Json(from) copies every setting of the shared retrofitBuilder.json, so only the
            // serializers module differs from the other APIs.
            val json = Json(retrofitBuilder.json) {
                // overwriteWith lets these default deserializers replace any registered for the
                // same base classes in the shared module instead of failing as a conflict.
                this.serializersModule = retrofitBuilder.json.serializersModule.overwriteWith(serializersModule)
            }

            // Call adapters are tried in the order added and the first one that handles a method's
            // return type wins, so the order matters when two could match.
            return Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addCallAdapterFactory(DataResultAdapterFactory())
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .client(client)
                .build()
                .create(OverviewPageApi::class.java)
        }
    }
}
