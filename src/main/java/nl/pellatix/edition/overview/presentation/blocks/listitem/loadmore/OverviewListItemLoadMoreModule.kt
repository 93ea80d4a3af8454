package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface OverviewListItemLoadMoreModule {
    @Binds
    fun bindOverviewArchivePaginationDelegate(impl: OverviewArchivePaginationDelegateImpl): OverviewArchivePaginationDelegate
}
