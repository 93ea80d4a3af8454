package nl.pellatix.edition.feature.component.tracking.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domain.analytics.events.tracking.AnalyticsDispatcherImpl
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilter
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilterImpl

@Module
@InstallIn(SingletonComponent::class)
interface TrackingModule {
    @Binds
    fun bindTrackingDelegate(impl: TrackingDelegateImpl): TrackingDelegate

    @Binds
    fun bindAnalyticsDispatcher(impl: AnalyticsDispatcherImpl): AnalyticsDispatcher

    @Binds
    fun bindTrackingEventFilter(impl: TrackingEventFilterImpl): TrackingEventFilter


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
