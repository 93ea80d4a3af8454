package nl.pellatix.edition.feature.newspaper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class NewspaperViewModel_HiltModules$KeyModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must equal NewspaperViewModel's fully qualified class name; this set entry marks it as a
    // view model Hilt may create.
    return "nl.pellatix.edition.feature.newspaper.NewspaperViewModel";
  }
}
