package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.data.eom.AssetLocator;
import nl.pellatix.edition.data.eom.EditionFileSystem;

public abstract class EditionFileSystemModule_ProvideEditionFileSystemFactory implements Factory<EditionFileSystem> {
  /**
   * The file system is built from the context plus an asset locator, so both must be bound in the
   * graph.
   */
  public static EditionFileSystem provideEditionFileSystem(Context context,
      AssetLocator assetLocator) {
    // A null result makes this throw immediately.
    return Preconditions.checkNotNullFromProvides(EditionFileSystemModule.INSTANCE.provideEditionFileSystem(context, assetLocator));
  }
}
