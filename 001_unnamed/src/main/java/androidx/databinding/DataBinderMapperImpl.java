package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name. The app module's own mapper
 * (ai.sync.call.DataBinderMapperImpl, which adds these through collectDependencies) is not built
 * yet, so the module mappers that are built are added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ai.sync.base.DataBinderMapperImpl());
    addMapper(new ai.sync.fullreport.DataBinderMapperImpl());
    addMapper(new ai.sync.network_monitor.DataBinderMapperImpl());
  }
}
