/*
 * Base for FrameListBinding holding a FrameLayout, a LinearLayout and a ViewStubProxy;
 * FrameListBinding's executeBindings asks the proxy for the included binding and runs its pending
 * bindings only when one exists, which is not until the stub is inflated.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewStubProxy;

public abstract class FrameListBindingBase extends ViewDataBinding {
   public final FrameLayout tabLayout;
   public final LinearLayout listLayout;
   public final ViewStubProxy listAdapterHolder;

   public FrameListBindingBase(Object bindingComponent, View root, FrameLayout tabLayout, LinearLayout listLayout, ViewStubProxy listAdapterHolder) {
      super(bindingComponent, root, 0);
      this.tabLayout = tabLayout;
      this.listLayout = listLayout;
      this.listAdapterHolder = listAdapterHolder;
   }
}
