package androidx.databinding;

/**
 * The mapper DataBindingUtil builds first: it merges the app's own mapper
 * (com.bratebex.android.DataBinderMapperImpl) and, through its collectDependencies, the mappers of
 * the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bratebex.android.DataBinderMapperImpl());
    }
}
