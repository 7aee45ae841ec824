/*
 * Base binding for a card with an icon, an image, a loading bar, an unlock text, a container and
 * two buttons, plus an OptionDialog variable. Most views arrive through the constructor. The two
 * buttons are not passed in but are looked up by id inside the root view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.dialog.OptionDialog;

public abstract class ProgressCardBinding extends ViewDataBinding {

    /**
     * Found with findViewById on the root, so it is null if the inflated layout lacks that id.
     */
    public final android.view.View btnUpgrade;

    public final android.view.View btnWatchVideo;
   public final LinearLayoutCompat container;
   public final ConstraintLayout rootLayout;
   public final AppCompatImageView leftIcon;
   public final AppCompatImageView imgWatch;
   public final ProgressBar progressLoading;
   /**
    * Mutable and never assigned in this class, so it stays null until a subclass or a caller sets
    * it.
    */
   public OptionDialog viewModel;
   public final AppCompatTextView txtUnlock;

   public ProgressCardBinding(Object dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ProgressBar progressBar, AppCompatTextView appCompatTextView) {
      super(dataBindingComponent, view, 0);
      // Both lookups run right after super, on the view passed in as the root.
      this.btnUpgrade = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.btn_upgrade);
      this.btnWatchVideo = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.btn_watch_video);
      this.container = linearLayoutCompat;
      this.rootLayout = constraintLayout;
      this.leftIcon = appCompatImageView;
      this.imgWatch = appCompatImageView2;
      this.progressLoading = progressBar;
      this.txtUnlock = appCompatTextView;
   }
}
