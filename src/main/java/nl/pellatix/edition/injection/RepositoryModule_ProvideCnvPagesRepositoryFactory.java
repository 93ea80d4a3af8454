package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.cnv.CnvPagesRepository;
import nl.pellatix.network.api.cnv.FetchCnvApi;

public abstract class RepositoryModule_ProvideCnvPagesRepositoryFactory implements Factory<CnvPagesRepository> {
  /**
   * Wraps the CNV fetch API as a repository.
   */
  public static CnvPagesRepository provideCnvPagesRepository(FetchCnvApi fetchCnvApi) {
    // A null repository from the module fails immediately.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCnvPagesRepository(fetchCnvApi));
  }
}
