package nl.pellatix.edition.injection;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkModule_ProvideChuckerFactory implements Factory<ChuckerInterceptor> {
  /**
   * Built from the context alone; a null interceptor from the module throws.
   */
  public static ChuckerInterceptor provideChucker(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChucker(context));
  }
}
