/*
 * Tells Hilt, in the app-wide singleton component, which class to build when the classic paper
 * code asks for its repository, its data source or the file system storage. Each interface is
 * bound to its Impl class with a plain @Binds and no scope, so whether one instance is shared
 * depends on the implementation classes.
 */
package nl.pellatix.edition.domain.data.classic.paper.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.domain.data.classic.paper.data.repository.ClassicPaperRepositoryImpl
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository
import nl.pellatix.edition.internal.storage.file.FileSystemStorage
import nl.pellatix.edition.internal.storage.file.FileSystemStorageImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface ClassicPaperDomainModule {
    @Binds
    fun bindClassicPaperRepository(impl: ClassicPaperRepositoryImpl): ClassicPaperRepository

    @Binds
    fun bindClassicPaperDataSource(impl: ClassicPaperLocalDataSourceImpl): ClassicPaperDataSource

    @Binds
    fun bindFileSystemStorage(impl: FileSystemStorageImpl): FileSystemStorage
}
