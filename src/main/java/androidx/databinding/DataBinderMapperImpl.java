package androidx.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * The mapper that the data binding compiler generates for the app: DataBindingUtil asks it for the
 * binding of each layout, and it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jalnorex.screenrecorder.screenrecording.videoeditor.DataBinderMapperImpl");
        addMapper(new databinding.LayoutBindingMapper());
    }

    /**
     * ViewDataBinding.mapBindings for the app's mapper, which builds some bindings itself from the
     * views that the layout's ids and tags name.
     */
    public static Object[] mapBindings(View root, int numBindings, ViewDataBinding.IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }
}
