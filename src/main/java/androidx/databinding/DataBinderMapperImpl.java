package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: it hands each layout on to the app's own mapper,
 * com.jalnorex.screenrecorder.screenrecording.videoeditor.DataBinderMapperImpl, loaded by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jalnorex.screenrecorder.screenrecording.videoeditor.DataBinderMapperImpl");
    }
}
