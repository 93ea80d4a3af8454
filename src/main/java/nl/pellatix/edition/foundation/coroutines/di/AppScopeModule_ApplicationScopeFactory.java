package nl.pellatix.edition.foundation.coroutines.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory that hands out the application-wide coroutine scope held by the module singleton.
 */
public abstract class AppScopeModule_ApplicationScopeFactory implements Factory<CoroutineScope> {
  /**
   * Every call reads the same module instance, so callers share one scope rather than each getting
   * a fresh one.
   */
  public static CoroutineScope applicationScope() {
    // Throws if the module returns null, so no consumer starts coroutines on a missing scope.
    return Preconditions.checkNotNullFromProvides(AppScopeModule.INSTANCE.applicationScope());
  }
}
