package nl.pellatix.edition.di;

import be.pellatix.advertising.userprofile.base.IdManager;
import be.pellatix.advertising.userprofile.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static helper for the user-profile IdManager; it depends on the user-profile InitConfigHandler.
 */
public abstract class UserProfileModule_ProvideUserProfileIdManagerFactory implements Factory {
  public static IdManager provideUserProfileIdManager(UserProfileModule instance,
      InitConfigHandler initConfigHandler) {
    // A null from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileIdManager(initConfigHandler));
  }
}
