/*
 * Binds a video timeline item. It maps the layout into six slots, clears the root's tag and then
 * tags the root with this binding. It keeps a dirty-flag word that invalidateAll sets and
 * executeBindings clears, and no view is updated in that cycle.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemVideoTimelineBinding extends BaseBinding {
  /**
   * Supplies slots 1 to 5 for mapBindings; slot 0 is the root, which the constructor casts to
   * ConstraintLayout.
   */
  public static final SparseIntArray idToIndex;static {idToIndex=new SparseIntArray();idToIndex.put(2131362480,1);idToIndex.put(2131363835,2);idToIndex.put(2131362228,3);idToIndex.put(2131362229,4);idToIndex.put(2131363747,5);}
  /**
   * Starting at -1 keeps the binding pending until the constructor's invalidateAll sets it to 2.
   */
  public long dirtyFlags=-1;
  public ItemVideoTimelineBinding(View view){
    // The array length is 6, for slots 0 to 5, one more than the largest value in idToIndex.
    this(view,ViewDataBinding.mapBindings(null, view,6,null,idToIndex));
  }
  // Receives the views already mapped from the layout.
  private ItemVideoTimelineBinding(View view,Object[] bindings){
    // A local field count of 0 means no observable fields are watched.
    super(null, view, 0);
    AppCompatTextView firstLabel=(AppCompatTextView)bindings[3];
    AppCompatTextView secondLabel=(AppCompatTextView)bindings[4];
    AppCompatImageView iconImage=(AppCompatImageView)bindings[1];
    AppCompatTextView thirdLabel=(AppCompatTextView)bindings[5];
    AppCompatTextView titleLabel=(AppCompatTextView)bindings[2];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Runs after every cast, so a wrong view type throws before the root is tagged.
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
  /**
   * Clears the flags under the lock; nothing else runs, so a rebind leaves each view as inflated.
   */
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
