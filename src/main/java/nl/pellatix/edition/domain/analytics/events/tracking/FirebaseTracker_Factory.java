package nl.pellatix.edition.domain.analytics.events.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<EventFactory> eventFactoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseTracker_Factory(Provider<EventFactory> eventFactoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.eventFactoryProvider = eventFactoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseTracker get() {
    // The EventFactory is resolved before FirebaseAnalytics, matching the constructor order.
    return newInstance(eventFactoryProvider.get(), firebaseAnalyticsProvider.get());
  }

  // Static entry point used by the generated component.
  public static FirebaseTracker_Factory create(Provider<EventFactory> eventFactoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseTracker_Factory(eventFactoryProvider, firebaseAnalyticsProvider);
  }

  // Builds a tracker directly from already resolved dependencies.
  public static FirebaseTracker newInstance(EventFactory eventFactory,
      FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseTracker(eventFactory, firebaseAnalytics);
  }
}
