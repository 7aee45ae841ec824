package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.view.BindingHolder;

/**
 * listAdapterHolder carries the binding whose pending work FrameListBinding.z runs.
 */
public abstract class FrameListBindingBase extends N0.g_2 {
   public final FrameLayout tabLayout;
   public final LinearLayout listLayout;
   public final BindingHolder listAdapterHolder;

   public FrameListBindingBase(N0.b_2 bindingComponent, View root, FrameLayout tabLayout, LinearLayout listLayout, BindingHolder listAdapterHolder) {
      super(0, root, bindingComponent);
      this.tabLayout = tabLayout;
      this.listLayout = listLayout;
      this.listAdapterHolder = listAdapterHolder;
   }
}
