package nl.pellatix.edition.repositories.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle

@Module
@InstallIn(SingletonComponent::class)
abstract class CnvDataModule {
    @Binds
    abstract fun bindFileDataSource(impl: CacheFileDataSource): FileDataSource

    companion object {
        /**
         * One adapter is shared app-wide; KotlinJsonAdapterFactory lets Moshi build
         * ArticleDataBundle through reflection.
         */
        @Singleton
        @Provides
        fun provideArticleDataBundleJsonAdapter(): JsonAdapter<ArticleDataBundle> {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ArticleDataBundle::class.java)
        }
    }

}
