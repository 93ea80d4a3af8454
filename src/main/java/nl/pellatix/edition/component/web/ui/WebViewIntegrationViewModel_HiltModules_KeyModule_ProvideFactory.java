package nl.pellatix.edition.component.web.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebViewIntegrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static String provide() {
    // Throws a NullPointerException if the key provider ever returns null.
    return Preconditions.checkNotNullFromProvides(WebViewIntegrationViewModel_HiltModules$KeyModule.provide());
  }
}
