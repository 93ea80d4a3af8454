package nl.pellatix.edition.viewmodel.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PushOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Uses the key module's string as is, failing if it comes back null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PushOnboardingViewModel_HiltModules$KeyModule.provide());
  }
}
