package nl.pellatix.edition.feature.component.onboarding.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OnboardingDialogViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * checkNotNullFromProvides throws if provide() returns null; the returned value is a constant,
   * so it never does.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardingDialogViewViewModel_HiltModules$KeyModule.provide());
  }
}
