package nl.pellatix.edition.domain.data.classic.paper.data.datasource;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.internal.storage.file.FileSystemStorage;

/**
 * Dagger factory for ClassicPaperLocalDataSourceImpl, combining file storage and
 * SharedPreferences.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClassicPaperLocalDataSourceImpl_Factory implements Factory<ClassicPaperLocalDataSourceImpl> {
  private final Provider<FileSystemStorage> fileSystemStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ClassicPaperLocalDataSourceImpl_Factory(
      Provider<FileSystemStorage> fileSystemStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.fileSystemStorageProvider = fileSystemStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ClassicPaperLocalDataSourceImpl get() {
    // Both dependencies are resolved on each get(), file storage first, then preferences, matching
    // the constructor order.
    return newInstance(fileSystemStorageProvider.get(), sharedPreferencesProvider.get());
  }

  public static ClassicPaperLocalDataSourceImpl_Factory create(
      Provider<FileSystemStorage> fileSystemStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ClassicPaperLocalDataSourceImpl_Factory(fileSystemStorageProvider, sharedPreferencesProvider);
  }

  /**
   * Direct construction path; callers must supply both storage and preferences in this order.
   */
  public static ClassicPaperLocalDataSourceImpl newInstance(FileSystemStorage fileSystemStorage,
      SharedPreferences sharedPreferences) {
    return new ClassicPaperLocalDataSourceImpl(fileSystemStorage, sharedPreferences);
  }
}
