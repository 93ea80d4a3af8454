package nl.pellatix.edition.component.toolbar.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the singleton component that declares no bindings, so the toolbar adds
 * nothing to the graph here.
 */
@Module
@InstallIn(SingletonComponent::class)
interface ToolbarModule
