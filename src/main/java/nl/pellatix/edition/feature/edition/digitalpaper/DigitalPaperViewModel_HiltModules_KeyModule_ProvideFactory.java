package nl.pellatix.edition.feature.edition.digitalpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DigitalPaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // This delegates to the key module and throws at injection time if the returned key is null.
    return Preconditions.checkNotNullFromProvides(DigitalPaperViewModel_HiltModules$KeyModule.provide());
  }
}
