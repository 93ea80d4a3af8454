package nl.pellatix.configuration.debug;

/**
 * Provides the binding key of the debug view model.
 */
@SuppressWarnings("deprecation")
public abstract class DebugViewModel_HiltModules$KeyModule {
  public static String provide() {
    // The key equals the view model's fully qualified class name, so moving or renaming the class
    // changes it.
    return "nl.pellatix.configuration.debug.DebugViewModel";
  }
}
