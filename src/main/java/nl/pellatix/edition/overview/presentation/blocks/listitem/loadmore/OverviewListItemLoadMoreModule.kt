package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import dagger.Module
import dagger.hilt.InstallIn

/**
 * This module declares no bindings.
 */
@Module
@InstallIn
interface OverviewListItemLoadMoreModule
