package nl.pellatix.edition.feature.component.tracking.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface TrackingModule {

    companion object {

        @Provides
        @CurrentMillisProvider
        fun provideCurrentMillis(): () -> Long {
            // A lambda rather than a value, so each call reads the clock afresh and tests can
            // inject a fixed clock.
            return { System.currentTimeMillis() }
        }
    }
}
