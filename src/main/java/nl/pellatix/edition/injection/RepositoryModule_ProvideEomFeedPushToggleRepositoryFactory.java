package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigManager;
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushBannerRepository;
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushSectionsDataSource;
import nl.pellatix.edition.push.repository.PushRepository;

/**
 * The bound type is the push banner repository, even though the provider name says feed push
 * toggle.
 */
public abstract class RepositoryModule_ProvideEomFeedPushToggleRepositoryFactory implements Factory<EditionPushBannerRepository> {
    /**
     * The argument order must match the module method's signature, since all three are passed
     * through positionally.
     */
    public static EditionPushBannerRepository provideEomFeedPushToggleRepository(EditionPushSectionsDataSource editionPushSectionsDataSource, PushRepository pushRepository, ConfigManager configManager) {
        // Sections source, push repository and config manager are combined only inside the module.
        EditionPushBannerRepository provideEomFeedPushToggleRepository = RepositoryModule.INSTANCE.provideEomFeedPushToggleRepository(editionPushSectionsDataSource, pushRepository, configManager);
        // Rejects a null repository before it can be injected.
        Preconditions.checkNotNullFromProvides(provideEomFeedPushToggleRepository);
        return provideEomFeedPushToggleRepository;
    }
}
