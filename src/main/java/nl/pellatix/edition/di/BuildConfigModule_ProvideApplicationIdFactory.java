package nl.pellatix.edition.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Helper that returns the application id, which the module derives from the given Context.
 */
public abstract class BuildConfigModule_ProvideApplicationIdFactory implements Factory {
  public static String provideApplicationId(BuildConfigModule instance, Context context) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationId(context));
  }
}
