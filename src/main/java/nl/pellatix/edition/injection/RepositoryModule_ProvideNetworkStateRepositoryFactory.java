package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.common.network.NetworkStateProvider;
import nl.pellatix.edition.repositories.ConnectivityManagerWrapper;

/**
 * Binds NetworkStateProvider, built from the connectivity wrapper, despite the "Repository" naming
 * of the method.
 */
public abstract class RepositoryModule_ProvideNetworkStateRepositoryFactory implements Factory<NetworkStateProvider> {
    public static NetworkStateProvider provideNetworkStateRepository(ConnectivityManagerWrapper connectivityManagerWrapper) {
        // The wrapper comes from the utility module, so network state depends on that provider
        // being available.
        NetworkStateProvider provideNetworkStateRepository = RepositoryModule.INSTANCE.provideNetworkStateRepository(connectivityManagerWrapper);
        // Throws if the module yields null, keeping the provider non-null for consumers.
        Preconditions.checkNotNullFromProvides(provideNetworkStateRepository);
        return provideNetworkStateRepository;
    }
}
