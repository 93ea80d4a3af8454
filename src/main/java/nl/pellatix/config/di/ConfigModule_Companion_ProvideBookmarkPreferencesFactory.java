package nl.pellatix.config.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ConfigModule_Companion_ProvideBookmarkPreferencesFactory implements Factory<SharedPreferences> {
  // The companion's provider result is checked, so a null result fails here instead of being
  // injected.
  public static SharedPreferences provideBookmarkPreferences(Context app) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.provideBookmarkPreferences(app));
  }
}
