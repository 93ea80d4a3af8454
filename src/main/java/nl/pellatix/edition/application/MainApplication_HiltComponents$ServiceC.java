package nl.pellatix.edition.application;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.edition.cloud.messaging.service.CloudMessagingService_GeneratedInjector;

/**
 * Service-scoped component; at present only the cloud messaging service receives injection through
 * it.
 */
public abstract class MainApplication_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent, CloudMessagingService_GeneratedInjector {
  /**
   * Created through the singleton component's service builder entry point.
   */
  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
  }
}
