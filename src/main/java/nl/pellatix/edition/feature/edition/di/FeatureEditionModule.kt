package nl.pellatix.edition.feature.edition.di

import android.content.Context

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import nl.pellatix.edition.feature.edition.archive.tracking.EditionArchiveTrackingDelegate
import nl.pellatix.edition.feature.edition.archive.tracking.EditionArchiveTrackingDelegateImpl
import nl.pellatix.edition.feature.edition.shared.mapper.PaperTitleMapper
import nl.pellatix.edition.feature.edition.tracking.EditionTrackingDelegate
import nl.pellatix.edition.feature.edition.tracking.EditionTrackingDelegateImpl

/**
 * Installed in the ViewModel component, so a mapper built here lives only as long as the ViewModel
 * that requests it.
 */
@Module
@InstallIn(ViewModelComponent::class)
interface FeatureEditionModule {
    @Binds
    fun bindEditionTrackingDelegate(impl: EditionTrackingDelegateImpl): EditionTrackingDelegate

    @Binds
    fun bindEditionArchiveTrackingDelegate(impl: EditionArchiveTrackingDelegateImpl): EditionArchiveTrackingDelegate

    companion object {
        @Provides
        fun providesPaperTitleMapper(
            @ApplicationContext context: Context
        ): PaperTitleMapper = PaperTitleMapper(context = context)
    }
}
