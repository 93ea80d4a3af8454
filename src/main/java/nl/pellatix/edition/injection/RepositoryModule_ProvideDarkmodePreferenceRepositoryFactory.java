package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository;

public abstract class RepositoryModule_ProvideDarkmodePreferenceRepositoryFactory implements Factory<DarkmodePreferenceRepository> {
  /**
   * Keeps the preference in the injected SharedPreferences, the same binding the CNV repository
   * uses.
   */
  public static DarkmodePreferenceRepository provideDarkmodePreferenceRepository(
      SharedPreferences sharedPreferences) {
    // A null repository from the module throws at injection time.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDarkmodePreferenceRepository(sharedPreferences));
  }
}
