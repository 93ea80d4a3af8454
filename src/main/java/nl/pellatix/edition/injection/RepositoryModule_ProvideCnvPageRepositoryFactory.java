package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import nl.pellatix.edition.repositories.cnv.CnvPageRepository;

public abstract class RepositoryModule_ProvideCnvPageRepositoryFactory implements Factory<CnvPageRepository> {
  /**
   * The repository's storage root is the injected File, so the File binding decides where pages
   * live.
   */
  public static CnvPageRepository provideCnvPageRepository(File filesDirectory) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCnvPageRepository(filesDirectory));
  }
}
