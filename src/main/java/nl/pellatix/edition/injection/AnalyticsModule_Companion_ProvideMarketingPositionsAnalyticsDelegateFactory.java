package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate;

public abstract class AnalyticsModule_Companion_ProvideMarketingPositionsAnalyticsDelegateFactory implements Factory<TemptationAnalyticsDelegate> {
  /**
   * The binding is named for marketing positions but yields a TemptationAnalyticsDelegate built on
   * the dispatcher.
   */
  public static TemptationAnalyticsDelegate provideMarketingPositionsAnalyticsDelegate(
      AnalyticsDispatcher analyticsDispatcher) {
    // Fails fast with a NullPointerException if the module provider returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideMarketingPositionsAnalyticsDelegate(analyticsDispatcher));
  }
}
