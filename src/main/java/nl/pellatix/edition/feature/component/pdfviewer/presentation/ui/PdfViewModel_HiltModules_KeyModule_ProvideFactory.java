package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PdfViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Wraps the constant key with a null check so the key binding can never yield null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PdfViewModel_HiltModules$KeyModule.provide());
  }
}
