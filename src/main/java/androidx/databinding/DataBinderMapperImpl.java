package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It merges in the app's own mapper, which in turn
 * lists the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanvalin.official.DataBinderMapperImpl());
  }
}
