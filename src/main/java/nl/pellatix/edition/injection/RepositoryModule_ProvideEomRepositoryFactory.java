package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.domain.eom.archive.repository.EomRepository;
import nl.pellatix.edition.data.eom.EditionFileSystem;
import nl.pellatix.edition.data.eom.archive.MobileEditionToArchiveMapper;

/**
 * Supplies the repository that reads editions through the file system and maps them with the
 * archive mapper.
 */
public abstract class RepositoryModule_ProvideEomRepositoryFactory implements Factory<EomRepository> {
    public static EomRepository provideEomRepository(EditionFileSystem editionFileSystem, MobileEditionToArchiveMapper mobileEditionToArchiveMapper) {
        // Both collaborators are forwarded unchanged; all mapping behaviour is defined by the
        // module.
        EomRepository provideEomRepository = RepositoryModule.INSTANCE.provideEomRepository(editionFileSystem, mobileEditionToArchiveMapper);
        // Guarantees a non-null result; a null from the module throws here.
        Preconditions.checkNotNullFromProvides(provideEomRepository);
        return provideEomRepository;
    }
}
