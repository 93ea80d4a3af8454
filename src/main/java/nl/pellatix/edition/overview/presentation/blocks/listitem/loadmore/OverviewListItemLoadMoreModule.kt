package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * This module declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
interface OverviewListItemLoadMoreModule
