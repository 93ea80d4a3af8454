package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker;

public abstract class AnalyticsModule_Companion_ProvideCimTrackerFactory implements Factory<CimTracker> {
  /**
   * The tracker depends on both the context and the brand, so each brand binding yields its own
   * configured tracker.
   */
  public static CimTracker provideCimTracker(Context context, DpgBrand brand) {
    // The module must never return null, or this throws at injection time.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideCimTracker(context, brand));
  }
}
