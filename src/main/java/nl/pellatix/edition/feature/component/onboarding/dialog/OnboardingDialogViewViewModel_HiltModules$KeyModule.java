package nl.pellatix.edition.feature.component.onboarding.dialog;

public abstract class OnboardingDialogViewViewModel_HiltModules$KeyModule {
  /**
   * The key is the fully qualified ViewModel class name and must match it exactly for the
   * ViewModel to be found.
   */
  public static String provide() {
    return "nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialogViewViewModel";
  }
}
