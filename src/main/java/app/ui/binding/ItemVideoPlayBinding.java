/*
 * Keeps a dirty-flag word for a video-play item. The constructor only forwards to BaseBinding, and
 * setRootTag is widened so outside code can tag the root. invalidateAll sets the flag and
 * schedules a rebind, and executeBindings clears it without changing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ItemVideoPlayBinding extends BaseBinding {
  public static final SparseIntArray idToIndex;
  static {idToIndex=new SparseIntArray();idToIndex.put(2131363868,1);idToIndex.put(2131363866,2);}
  public long dirtyFlags;
  /**
   * The argument order differs from the base call: the local field count comes first here but last
   * in super.
   */
  public ItemVideoPlayBinding(int localFieldCount,View root,Object bindingComponent){
    super(bindingComponent,root,localFieldCount);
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
   * Assigning 2 replaces any earlier bits, and the rebind is scheduled only after the lock is
   * released.
   */
  @Override public void invalidateAll(){
    synchronized(this){
      dirtyFlags=2;
    }
    requestRebind();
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

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
