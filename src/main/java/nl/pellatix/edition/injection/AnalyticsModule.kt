package nl.pellatix.edition.injection

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.IsReleaseBuild
import nl.pellatix.common.annotation.IsTablet
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactoryImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.MutableEventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTrackerImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTrackerNoop
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow.SnowplowTracker
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepositoryImpl
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate
import nl.pellatix.edition.ui.marketingposition.analytics.TemptationAnalyticsDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
interface AnalyticsModule {
	@Binds
	fun bindAnalyticsStateRepository(impl: AnalyticsStateRepositoryImpl): AnalyticsStateRepository


	companion object {
		@Provides
		@Singleton
		fun provideFirebaseAnalytics(
			@ApplicationContext context: Context,
		): FirebaseAnalytics {
			// Bound to the application context so the singleton does not hold an Activity.
			return FirebaseAnalytics.getInstance(context)
		}

		@Provides
		@Singleton
		fun provideMarketingPositionsAnalyticsDelegate(
			analyticsDispatcher: AnalyticsDispatcher
		): TemptationAnalyticsDelegate = TemptationAnalyticsDelegateImpl(analyticsDispatcher)

		/**
		 * The mutable factory is a singleton built once from build type and brand resources, so
		 * tablet and brand values are fixed for the process.
		 */
		@Provides
		@Singleton
		fun provideMutableEventFactory(
			@IsTablet isTablet: Boolean,
			resourceProvider: AndroidResourceProvider
		): MutableEventFactory =
			EventFactoryImpl(
				isTablet = isTablet,
				appBuildType = resourceProvider.getString(R.string.analytics_app_build_type),
				brandName = resourceProvider.getString(R.string.analytics_app_brand_name)
			)

		/**
		 * Not scoped: each injection asks the repository again, so the current event factory is
		 * returned rather than one cached at first use.
		 */
		@Provides
		fun provideEventFactory(
			analyticsStateRepository: AnalyticsStateRepository
		): EventFactory = analyticsStateRepository.eventFactory()

		@Provides
		@Singleton
		fun provideCimTracker(
			@ApplicationContext context: Context,
			brand: DpgBrand,
		): CimTracker {
			// The exhaustive when forces every new DpgBrand to choose a tracker here before the
			// module compiles.
			return when (brand) {
				DpgBrand.Volkskrant,
				DpgBrand.Parool,
				DpgBrand.Trouw,
				DpgBrand.Margriet,
				DpgBrand.Libelle,
					-> CimTrackerNoop()
				DpgBrand.DeMorgen,
				DpgBrand.Humo,
					-> {
					// Only these brands read the Gemius script id, so other brands need no value
					// for it.
					val gemiusScriptId = context.getString(R.string.cim_gemius_script_id)
					CimTrackerImpl(context, gemiusScriptId)
				}
			}
		}

		@Provides
		@Singleton
		fun provideFacebookTracker(@ApplicationContext context: Context): FacebookTracker? {
			val appId = context.getString(R.string.facebook_app_id)
			val appName = context.getString(R.string.facebook_app_name)
			// An empty Facebook app id yields null, so consumers must handle a missing tracker for
			// brands without one.
			return if (appId.isNotEmpty()) FacebookTracker(context, appId, appName) else null
		}

		@Provides
		@Singleton
		fun provideSnowplowTracker(
			@ApplicationContext context: Context,
			@IsReleaseBuild isReleaseBuild: Boolean,
			configProvider: ConfigProvider,
		): SnowplowTracker {
			val defaultPageUrl = context.getString(R.string.snowplow_default_page_url)
			val snowplowId = context.getString(R.string.snowplow_id)
			return SnowplowTracker(
				context = context,
				defaultPageUrl = defaultPageUrl,
				isEnabled = { configProvider.inAppSnowplow.enabled },
				snowplowAppId = snowplowId,
				isReleaseBuild = isReleaseBuild,
			)
		}
	}
}
