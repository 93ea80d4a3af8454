package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.BottomTabBarConfigRepository;
import nl.pellatix.edition.repositories.BottomTabBarConfigRepositoryImpl;

public abstract class RepositoryModule_ProvideBottomTabBarConfigRepositoryFactory implements Factory<BottomTabBarConfigRepository> {
  /**
   * The implementation is taken as a parameter, and the module decides what it returns under the
   * interface type.
   */
  public static BottomTabBarConfigRepository provideBottomTabBarConfigRepository(
      BottomTabBarConfigRepositoryImpl configurationRepository) {
    // Fails fast on a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBottomTabBarConfigRepository(configurationRepository));
  }
}
