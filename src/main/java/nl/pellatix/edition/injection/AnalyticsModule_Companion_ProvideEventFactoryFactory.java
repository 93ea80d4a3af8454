package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory;
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository;

public abstract class AnalyticsModule_Companion_ProvideEventFactoryFactory implements Factory<EventFactory> {
  /**
   * The event factory reads from the analytics state repository, which must be bound in the same
   * graph.
   */
  public static EventFactory provideEventFactory(
      AnalyticsStateRepository analyticsStateRepository) {
    // A null result throws immediately, so callers can assume a non-null factory.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideEventFactory(analyticsStateRepository));
  }
}
