package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: the app module's own mapper,
 * which adds the library modules' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ai.sync.call.DataBinderMapperImpl());
  }
}
