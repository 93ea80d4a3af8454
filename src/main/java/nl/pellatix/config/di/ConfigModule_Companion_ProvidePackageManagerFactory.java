package nl.pellatix.config.di;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ConfigModule_Companion_ProvidePackageManagerFactory implements Factory<PackageManager> {
  // A null manager from the companion provider fails here instead of reaching dependents.
  public static PackageManager providePackageManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.Companion.providePackageManager(context));
  }
}
