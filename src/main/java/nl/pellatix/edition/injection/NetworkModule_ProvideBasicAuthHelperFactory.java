package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.util.httpnetwork.BasicAuthHelper;

public abstract class NetworkModule_ProvideBasicAuthHelperFactory implements Factory<BasicAuthHelper> {
  /**
   * Built from the context alone; a null result makes the call below throw.
   */
  public static BasicAuthHelper provideBasicAuthHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBasicAuthHelper(context));
  }
}
