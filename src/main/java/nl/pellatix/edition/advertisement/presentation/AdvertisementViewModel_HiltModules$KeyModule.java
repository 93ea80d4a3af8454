package nl.pellatix.edition.advertisement.presentation;

/**
 * Key under which the view model's factory is registered; it is the view model's fully qualified
 * class name, so it must match that class if the class is renamed or moved.
 */
public abstract class AdvertisementViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel";
  }
}
