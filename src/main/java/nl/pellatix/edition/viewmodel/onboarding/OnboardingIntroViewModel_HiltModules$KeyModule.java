package nl.pellatix.edition.viewmodel.onboarding;

public abstract class OnboardingIntroViewModel_HiltModules$KeyModule {
  /**
   * Returns the view model's fully qualified class name, which serves as its key in Hilt.
   */
  public static String provide() {
    return "nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel";
  }
}
