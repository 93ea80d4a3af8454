package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow.SnowplowTracker;

public abstract class AnalyticsModule_Companion_ProvideSnowplowTrackerFactory implements Factory<SnowplowTracker> {
  /**
   * Analytics enablement and remote config are both passed in, so the tracker is set up from them
   * when it is created.
   */
  public static SnowplowTracker provideSnowplowTracker(Context context, boolean enableAnalytics,
      ConfigProvider configProvider) {
    // A null tracker from the module fails here instead of at first use.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideSnowplowTracker(context, enableAnalytics, configProvider));
  }
}
