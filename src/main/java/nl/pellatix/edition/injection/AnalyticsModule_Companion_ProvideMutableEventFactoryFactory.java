package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.common.resource.AndroidResourceProvider;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.MutableEventFactory;

public abstract class AnalyticsModule_Companion_ProvideMutableEventFactoryFactory implements Factory<MutableEventFactory> {
  /**
   * The enableAnalytics flag is passed through unchanged, so its value is fixed for the graph that
   * builds it.
   */
  public static MutableEventFactory provideMutableEventFactory(boolean enableAnalytics,
      AndroidResourceProvider androidResourceProvider) {
    // A null factory from the module is turned into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideMutableEventFactory(enableAnalytics, androidResourceProvider));
  }
}
