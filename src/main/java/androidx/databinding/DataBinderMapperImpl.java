package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name: the data-binding compiler writes it to merge the
 * app module's mapper (and, through its dependencies, the library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new nl.pellatix.edition.DataBinderMapperImpl());
  }
}
