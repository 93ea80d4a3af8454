package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public abstract class NetworkModule_ProvideOkHttpLoggingInterceptorFactory implements Factory<Interceptor> {
  /**
   * Takes no inputs, so every injection site gets the interceptor the module builds without
   * arguments.
   */
  public static Interceptor provideOkHttpLoggingInterceptor() {
    // A null interceptor throws here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpLoggingInterceptor());
  }
}
