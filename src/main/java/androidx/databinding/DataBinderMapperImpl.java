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
        addMapper(new com.jalnorex.screenrecorder.screenrecording.videoeditor.DataBinderMapperImpl());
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

    /** ViewDataBinding.setRootTag for the app's mapper, which finishes the bindings it builds itself. */
    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    /** Links an included layout's binding back to the binding that contains it. */
    public static void setContainedBinding(ViewDataBinding container, ViewDataBinding included) {
        container.setContainedBinding(included);
    }
}
