package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.network.httpnetwork.ApiHostResolver;

public abstract class NavigationModule_Companion_ProvideApiHostResolverFactory implements Factory<ApiHostResolver> {
  /**
   * The resolver is built from the context alone.
   */
  public static ApiHostResolver provideApiHostResolver(Context context) {
    // A null resolver from the module fails fast.
    return Preconditions.checkNotNullFromProvides(NavigationModule.Companion.provideApiHostResolver(context));
  }
}
