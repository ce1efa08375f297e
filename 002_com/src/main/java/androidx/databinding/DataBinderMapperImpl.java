package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates: the meeting module's mapper and, through its
 * dependencies, those of the common library and the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.soldenia.doctor.mobile_video.DataBinderMapperImpl());
    }
}
