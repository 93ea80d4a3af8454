package nl.pellatix.edition.identity.di;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate;

public abstract class IdentityFeatureModule_Companion_ProvideAuthAnalyticsDelegateFactory implements Factory<AuthAnalyticsDelegate> {
  /**
   * The tracker is taken as a Lazy, so it is only built when the delegate first uses it.
   */
  public static AuthAnalyticsDelegate provideAuthAnalyticsDelegate(
      Lazy analyticsEventTracker) {
    // A null return from the module method fails here at injection time instead of later at use.
    return Preconditions.checkNotNullFromProvides(IdentityFeatureModule.Companion.provideAuthAnalyticsDelegate(analyticsEventTracker));
  }
}
