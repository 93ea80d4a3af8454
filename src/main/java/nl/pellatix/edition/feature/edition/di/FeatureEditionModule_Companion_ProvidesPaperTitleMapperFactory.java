package nl.pellatix.edition.feature.edition.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.edition.shared.mapper.PaperTitleMapper;

public abstract class FeatureEditionModule_Companion_ProvidesPaperTitleMapperFactory implements Factory<PaperTitleMapper> {
  /**
   * The application context is passed through unchanged, and a null result from the companion
   * throws right away.
   */
  public static PaperTitleMapper providesPaperTitleMapper(Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(FeatureEditionModule.Companion.providesPaperTitleMapper(applicationContext));
  }
}
