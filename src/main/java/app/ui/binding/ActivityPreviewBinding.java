/*
 * Binds the preview screen. It maps the inflated layout into slots, hands most views to
 * PreviewBinding, and routes four clicks back to the preview activity held in the inherited
 * activity field. The constructor builds one ClickListener per clickable view, each with this
 * binding and an id that matches a case in onClick. It ends with invalidateAll, so the first
 * executeBindings attaches those listeners. In onClick, ids 1 and 3 call handleClick, 2 plays the
 * output file once the permission check passes, and 4 starts a share; each case does nothing while
 * activity is null.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.Analytics;
import callback.ClickHandler;
import callback.ClickListener;
import app.util5.ActionHelper;
import overlay.OverlayControls;
import app.merge.preview.ShareVideoCoroutineKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity;

public final class ActivityPreviewBinding extends PreviewBinding implements ClickHandler {
  /**
   * mapBindings matches these keys against view ids and puts each view in slots 5 through 16.
   * Slots 0 to 4 are not listed; mapBindings fills those from the views' binding tags, which the
   * constructor then clears.
   */
  public static final SparseIntArray idToIndex;static {idToIndex=new SparseIntArray();idToIndex.put(2131362947,5);idToIndex.put(2131362160,6);idToIndex.put(2131363847,7);idToIndex.put(2131363612,8);idToIndex.put(2131362977,9);idToIndex.put(2131362686,10);idToIndex.put(2131363070,11);idToIndex.put(2131363076,12);idToIndex.put(2131363093,13);idToIndex.put(2131362936,14);idToIndex.put(2131362923,15);idToIndex.put(2131361885,16);}
  public final CardView primaryCard;
  public final CardView secondaryCard;
  public final ClickListener primaryCardListener,secondaryCardListener,toggleListener,playListener;
  /**
   * Starting at -1 sets every bit, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 4.
   */
  public long dirtyFlags=-1;
  public ActivityPreviewBinding(View view){
    // 17 is the array length: slots 0 to 16, where 16 is the largest value in idToIndex.
    this(view,ViewDataBinding.mapBindings(null, view,17,null,idToIndex));
  }
  // Receives the views already mapped from the layout.
  private ActivityPreviewBinding(View view,Object[] bindings){
    // Each cast assumes its slot holds the stated view type, or it throws ClassCastException. Slot
    // 5 is wrapped with OverlayControls.bind only when present; otherwise null is passed.
    super(null,view,(AppCompatImageView)bindings[2],(View)bindings[6],(AppCompatImageView)bindings[1],(AppCompatImageView)bindings[10],(RelativeLayout)bindings[14],bindings[5]!=null?OverlayControls.bind((View)bindings[5]):null,(FrameLayout)bindings[9],(AppCompatImageView)bindings[8],(AppCompatTextView)bindings[7]);
    ViewAdsCrossBanner adsBanner=(ViewAdsCrossBanner)bindings[16];
    LinearLayout bottomLayout=(LinearLayout)bindings[15];
    LinearLayout firstRowLayout=(LinearLayout)bindings[11];
    LinearLayoutCompat secondRowLayout=(LinearLayoutCompat)bindings[12];
    LinearLayout thirdRowLayout=(LinearLayout)bindings[13];
    iconStart.setTag(null);
    iconOne.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    primaryCard=(CardView)bindings[3];
    primaryCard.setTag(null);
    secondaryCard=(CardView)bindings[4];
    secondaryCard.setTag(null);
    setRootTag(view);
    primaryCardListener=new ClickListener(this,3);
    secondaryCardListener=new ClickListener(this,4);
    toggleListener=new ClickListener(this,1);
    playListener=new ClickListener(this,2);
    // Sets bit 0x4 and schedules a rebind, and that rebind is what attaches the click listeners.
    invalidateAll();
  }
  @Override public void invalidateAll(){
    synchronized(this){
      // 0x4 is the only bit executeBindings tests, so assigning 4 outright is enough.
      dirtyFlags=4;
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
    long dirtyFlags=0;
    // Copies and clears the flags under the lock, then works on the copy, so an invalidateAll that
    // arrives meanwhile sets fresh bits for the next pass instead of being lost.
    synchronized(this){
      dirtyFlags=this.dirtyFlags;
      this.dirtyFlags=0;
    }
    // Example: after invalidateAll the copy is 4, and 4 & 0x4 is nonzero, so all four listeners
    // are set; on a later pass with flags 0, nothing is set.
    if((dirtyFlags&0x4)!=0){
      iconStart.setOnClickListener(playListener);
      iconOne.setOnClickListener(toggleListener);
      primaryCard.setOnClickListener(primaryCardListener);
      secondaryCard.setOnClickListener(secondaryCardListener);
    }
  }
  @Override public final void onClick(int i) {
    switch(i){
      case 1: {
        EvveNiaPreviewActivity previewActivity=activity;
        if(previewActivity!=null){
          previewActivity.handleClick();
        }
        break;
      }
      case 2: {
        EvveNiaPreviewActivity previewActivity=activity;
        if(previewActivity!=null){
          // The toast and event fire only when permission is missing and the device runs below API
          // 34; on 34 and above, playback goes ahead. The break leaves the switch before
          // playVideoPreview.
          if(!previewActivity.getPermissionHelper().hasPermission()&&Build.VERSION.SDK_INT<34){
            Toast.makeText(previewActivity,2131952648,0).show();
            Analytics.logEvent("PlayVideoPreview_NoPermis_Show");
            break;
          }
          ((ActionHelper)previewActivity.binding2.getValue()).playVideoPreview(previewActivity.outputPath);
        }
        break;
      }
      case 3: {
        EvveNiaPreviewActivity previewActivity=activity;
        if(previewActivity!=null){
          previewActivity.handleClick();
        }
        break;
      }
      case 4: {
        EvveNiaPreviewActivity previewActivity=activity;
        if(previewActivity!=null){
          Analytics.logEvent("PreviewScr_ShareButton_Clicked");
          LifecycleCoroutineScope scope=LifecycleOwnerKt.getLifecycleScope(previewActivity);
          // Runs shareVideoCoroutine on the IO dispatcher within the activity's lifecycle scope,
          // so the job is cancelled when that lifecycle is destroyed.
          BuildersKt.launch(scope,Dispatchers.getIO(),CoroutineStart.DEFAULT,(s,c)->ShareVideoCoroutineKt.shareVideoCoroutine(s,previewActivity,c));
        }
        break;
      }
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
