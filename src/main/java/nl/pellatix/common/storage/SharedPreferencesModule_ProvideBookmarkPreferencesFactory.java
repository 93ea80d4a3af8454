package nl.pellatix.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class SharedPreferencesModule_ProvideBookmarkPreferencesFactory implements Factory<SharedPreferences> {
  // Fails with an exception if the module's provider returns null, instead of handing null to
  // dependents.
  public static SharedPreferences provideBookmarkPreferences(Context app) {
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideBookmarkPreferences(app));
  }
}
