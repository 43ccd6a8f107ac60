package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data binding compiler writes it per app; this
 * build has none): the app's layouts through com.uc.android.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.uc.android.DataBinderMapperImpl());
    }
}
