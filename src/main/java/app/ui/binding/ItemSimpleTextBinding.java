/*
 * Binds a simple text row. It maps the inflated view into four slots, passes slot 3 up as
 * ItemOptionBinding's label, and keeps a dirty-flag word for the rebind cycle. That cycle only
 * sets and clears the flag; executing the bindings updates no view.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSimpleTextBinding extends ItemOptionBinding {
  public static final SparseIntArray idToIndex;
  static {idToIndex=new SparseIntArray();idToIndex.put(2131363835,1);idToIndex.put(2131363061,2);idToIndex.put(2131363747,3);}
  /**
   * Starting at -1 keeps the binding pending until the constructor's invalidateAll sets it to 2.
   */
  public long dirtyFlags=-1;
  public ItemSimpleTextBinding(View view){
    // The array length is 4, for slots 0 to 3, one more than the largest value in idToIndex.
    this(view,ViewDataBinding.mapBindings(null, view,4,null,idToIndex));
  }
  // Receives the views already mapped from the layout.
  private ItemSimpleTextBinding(View view,Object[] bindings){
    // Slot 3 must hold an AppCompatTextView, or the cast throws ClassCastException before any tag
    // is touched.
    super(null,view,(AppCompatTextView)bindings[3]);
    LinearLayoutCompat optionLayout=(LinearLayoutCompat)bindings[2];
    AppCompatTextView titleLabel=(AppCompatTextView)bindings[1];
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  @Override public void invalidateAll(){
    synchronized(this){
      dirtyFlags=2;
    }
    requestRebind();
  }
  @Override public boolean hasPendingBindings(){
    synchronized(this){
      if(dirtyFlags==0){
        return false;
      }
    }
    return true;
  }
  @Override protected void executeBindings(){
    synchronized(this){
      dirtyFlags=0;
    }
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
