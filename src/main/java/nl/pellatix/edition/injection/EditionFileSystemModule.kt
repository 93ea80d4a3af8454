package nl.pellatix.edition.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.data.eom.AssetLocator
import nl.pellatix.edition.data.eom.EditionFileSystem
import nl.pellatix.edition.data.eom.EditionFileSystemImpl
import nl.pellatix.edition.repositories.article.EditionResourceLocator

@Module
@InstallIn(SingletonComponent::class)
object EditionFileSystemModule {

    /**
     * Only one file system exists, rooted at the files-instance storage root from the application
     * context. Every caller shares the same root and AssetLocator.
     */
    @Provides
    @Singleton
    fun provideEditionFileSystem(
        @ApplicationContext context: Context,
        assetLocator: AssetLocator
    ): EditionFileSystem =
        EditionFileSystemImpl(
            EditionResourceLocator.StorageRoot.getFilesInstance(context),
            assetLocator
        )
}
