package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.cnv.CnvRepository;

public abstract class RepositoryModule_ProvideCnvRepositoryFactory implements Factory<CnvRepository> {
  /**
   * State is kept in the injected SharedPreferences, so it is shared with other users of that
   * binding.
   */
  public static CnvRepository provideCnvRepository(SharedPreferences sharedPreferences) {
    // Throws a NullPointerException on a null return from the module.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCnvRepository(sharedPreferences));
  }
}
