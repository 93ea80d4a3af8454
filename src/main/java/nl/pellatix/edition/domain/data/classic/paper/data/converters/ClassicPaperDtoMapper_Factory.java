package nl.pellatix.edition.domain.data.classic.paper.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ClassicPaperDtoMapper, which has no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClassicPaperDtoMapper_Factory implements Factory<ClassicPaperDtoMapper> {
  @Override
  public ClassicPaperDtoMapper get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, since a factory without providers has no state to differ.
   */
  public static ClassicPaperDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClassicPaperDtoMapper newInstance() {
    return new ClassicPaperDtoMapper();
  }

  /**
   * Holder class defers creating the shared factory until create() first touches it.
   */
  public static final class InstanceHolder {
    private static final ClassicPaperDtoMapper_Factory INSTANCE = new ClassicPaperDtoMapper_Factory();

    private InstanceHolder() {}
  }
}
