package nl.pellatix.edition.feature.newspaper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewspaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Private constructor: the only instance is the shared one handed out by create().
  private NewspaperViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static NewspaperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null; the key is a constant, so it never
    // does.
    return Preconditions.checkNotNullFromProvides(NewspaperViewModel_HiltModules$KeyModule.provide());
  }

  // Holder idiom: the instance is built on first create() call, and class initialization makes
  // that thread-safe.
  private static final class InstanceHolder {
    static final NewspaperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewspaperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
