package nl.pellatix.configuration.debug.privacy;

/**
 * Provides the binding key of the debug consents view model.
 */
@SuppressWarnings("deprecation")
public abstract class DebugConsentsViewModel_HiltModules$KeyModule {
  public static String provide() {
    // The key equals the view model's fully qualified class name, so moving or renaming the class
    // changes it.
    return "nl.pellatix.configuration.debug.privacy.DebugConsentsViewModel";
  }
}
