package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.ConnectivityManagerWrapper;

/**
 * Wraps connectivity access for the network state provider.
 */
public abstract class UtilityModule_ProvideConnectivityManagerWrapperFactory implements Factory<ConnectivityManagerWrapper> {
    public static ConnectivityManagerWrapper provideConnectivityManagerWrapper(Context context) {
        // Built from Context; the module picks how connectivity is obtained.
        ConnectivityManagerWrapper provideConnectivityManagerWrapper = UtilityModule.INSTANCE.provideConnectivityManagerWrapper(context);
        // Fails fast on a null wrapper.
        Preconditions.checkNotNullFromProvides(provideConnectivityManagerWrapper);
        return provideConnectivityManagerWrapper;
    }
}
