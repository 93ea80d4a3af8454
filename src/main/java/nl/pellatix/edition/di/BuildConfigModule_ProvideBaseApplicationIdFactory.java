package nl.pellatix.edition.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Helper that returns the base application id, which the module derives from the given Context.
 */
public abstract class BuildConfigModule_ProvideBaseApplicationIdFactory implements Factory {
  public static String provideBaseApplicationId(BuildConfigModule instance, Context context) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApplicationId(context));
  }
}
