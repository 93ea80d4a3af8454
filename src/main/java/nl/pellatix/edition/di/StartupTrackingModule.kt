package nl.pellatix.edition.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.ui.main.StartupDeeplinkTrackingDelegate
import nl.pellatix.edition.ui.main.StartupDeeplinkTrackingDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface StartupTrackingModule {
    @Binds
    fun bindStartupDeeplinkTrackingDelegate(impl: StartupDeeplinkTrackingDelegateImpl): StartupDeeplinkTrackingDelegate
}
