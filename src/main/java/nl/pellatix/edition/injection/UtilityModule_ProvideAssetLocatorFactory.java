package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.data.eom.AssetLocator;
import nl.pellatix.edition.repositories.DownloadArticleRepository;
import nl.pellatix.edition.repositories.DownloadRepository;

/**
 * The asset locator needs both the file and article download repositories, so both bindings must
 * exist.
 */
public abstract class UtilityModule_ProvideAssetLocatorFactory implements Factory<AssetLocator> {
    public static AssetLocator provideAssetLocator(DownloadRepository downloadRepository, DownloadArticleRepository downloadArticleRepository) {
        // Construction is delegated to the utility module singleton.
        AssetLocator provideAssetLocator = UtilityModule.INSTANCE.provideAssetLocator(downloadRepository, downloadArticleRepository);
        // Rejects a null locator before injection.
        Preconditions.checkNotNullFromProvides(provideAssetLocator);
        return provideAssetLocator;
    }
}
