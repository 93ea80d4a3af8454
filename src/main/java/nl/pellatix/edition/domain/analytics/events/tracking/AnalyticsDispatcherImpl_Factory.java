package nl.pellatix.edition.domain.analytics.events.tracking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilter;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.FacebookTracker;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow.SnowplowTracker;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker;
import nl.pellatix.edition.integration.UserProfileSdkIntegration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsDispatcherImpl_Factory implements Factory<AnalyticsDispatcherImpl> {
  private final Provider<CimTracker> cimTrackerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<FacebookTracker> facebookTrackerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<SnowplowTracker> snowplowTrackerProvider;

  private final Provider<LorroviaTracker> lorroviaTrackerProvider;

  private final Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider;

  private final Provider<TrackingEventFilter> trackingEventFilterProvider;

  // Parameter order matches newInstance and the AnalyticsDispatcherImpl constructor; reordering
  // any of the three breaks positional wiring.
  public AnalyticsDispatcherImpl_Factory(Provider<CimTracker> cimTrackerProvider,
      Provider<ConfigProvider> configProvider, Provider<FacebookTracker> facebookTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<SnowplowTracker> snowplowTrackerProvider,
      Provider<LorroviaTracker> lorroviaTrackerProvider,
      Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider,
      Provider<TrackingEventFilter> trackingEventFilterProvider) {
    this.cimTrackerProvider = cimTrackerProvider;
    this.configProvider = configProvider;
    this.facebookTrackerProvider = facebookTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.snowplowTrackerProvider = snowplowTrackerProvider;
    this.lorroviaTrackerProvider = lorroviaTrackerProvider;
    this.userProfileSdkIntegrationProvider = userProfileSdkIntegrationProvider;
    this.trackingEventFilterProvider = trackingEventFilterProvider;
  }

  @Override
  public AnalyticsDispatcherImpl get() {
    // Each provider is resolved on every call, so each dispatcher gets whatever instance the
    // provider returns at that moment.
    return newInstance(cimTrackerProvider.get(), configProvider.get(), facebookTrackerProvider.get(), firebaseTrackerProvider.get(), snowplowTrackerProvider.get(), lorroviaTrackerProvider.get(), userProfileSdkIntegrationProvider.get(), trackingEventFilterProvider.get());
  }

  // Static entry point that the generated component uses to build this factory.
  public static AnalyticsDispatcherImpl_Factory create(
      Provider<CimTracker> cimTrackerProvider, Provider<ConfigProvider> configProvider,
      Provider<FacebookTracker> facebookTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<SnowplowTracker> snowplowTrackerProvider,
      Provider<LorroviaTracker> lorroviaTrackerProvider,
      Provider<UserProfileSdkIntegration> userProfileSdkIntegrationProvider,
      Provider<TrackingEventFilter> trackingEventFilterProvider) {
    return new AnalyticsDispatcherImpl_Factory(cimTrackerProvider, configProvider, facebookTrackerProvider, firebaseTrackerProvider, snowplowTrackerProvider, lorroviaTrackerProvider, userProfileSdkIntegrationProvider, trackingEventFilterProvider);
  }

  // Builds a dispatcher directly from resolved dependencies, without providers.
  public static AnalyticsDispatcherImpl newInstance(CimTracker cimTracker,
      ConfigProvider configProvider, FacebookTracker facebookTracker, FirebaseTracker firebaseTracker,
      SnowplowTracker snowplowTracker, LorroviaTracker lorroviaTracker,
      UserProfileSdkIntegration userProfileSdkIntegration, TrackingEventFilter trackingEventFilter) {
    return new AnalyticsDispatcherImpl(cimTracker, configProvider, facebookTracker, firebaseTracker, snowplowTracker, lorroviaTracker, userProfileSdkIntegration, trackingEventFilter);
  }
}
