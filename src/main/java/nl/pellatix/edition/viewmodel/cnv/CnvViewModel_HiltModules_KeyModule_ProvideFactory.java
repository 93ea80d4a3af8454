package nl.pellatix.edition.viewmodel.cnv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class CnvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // The null check makes a null key fail here, where it is provided.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CnvViewModel_HiltModules$KeyModule.provide());
  }
}
