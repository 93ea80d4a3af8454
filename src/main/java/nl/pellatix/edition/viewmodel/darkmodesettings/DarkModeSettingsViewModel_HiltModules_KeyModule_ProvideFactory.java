package nl.pellatix.edition.viewmodel.darkmodesettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DarkModeSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Uses the key module's string as is, failing if it comes back null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DarkModeSettingsViewModel_HiltModules$KeyModule.provide());
  }
}
