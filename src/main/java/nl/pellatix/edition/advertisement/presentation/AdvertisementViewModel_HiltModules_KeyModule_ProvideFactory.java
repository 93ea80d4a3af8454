package nl.pellatix.edition.advertisement.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdvertisementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Wraps the key in a non-null check, so a null key fails here at injection time instead of later
   * at lookup.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AdvertisementViewModel_HiltModules$KeyModule.provide());
  }
}
