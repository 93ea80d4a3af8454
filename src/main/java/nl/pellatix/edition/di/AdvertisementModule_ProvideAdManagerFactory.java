package nl.pellatix.edition.di;

import be.pellatix.advertising.banner.AdManager;
import be.pellatix.advertising.banner.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static helper that builds the AdManager from the module with the given init handler.
 */
public abstract class AdvertisementModule_ProvideAdManagerFactory implements Factory {
  public static AdManager provideAdManager(AdvertisementModule instance,
      InitConfigHandler initConfigHandler) {
    // A null from the module method fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAdManager(initConfigHandler));
  }
}
