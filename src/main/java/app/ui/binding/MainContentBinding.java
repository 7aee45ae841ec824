/*
 * Base for a data binding of a layout holding a player view, a tab layout, a switch, a progress
 * bar, two cards, two constraint layouts, a group, an image, four texts and one plain view. A
 * concrete subclass finds these views and passes them to the constructor, which stores each one in
 * a final field. The class adds no other behaviour.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.google.android.material.tabs.TabLayout;

public abstract class MainContentBinding extends ViewDataBinding {
   public final LinearLayoutCompat container;
   public final ConstraintLayout firstConstraintLayout;
   public final AppCompatImageView imageView;
   public final TabLayout tabLayout;
   public final CardView secondCardView;
   public final AppCompatTextView fourthTextView;
   public final View dividerView;
   public final PlayerView playerView;
   public final AppCompatTextView thirdTextView;
   public final ProgressBar progressBar;
   public final AppCompatTextView secondTextView;
   public final CardView firstCardView;
   public final ConstraintLayout secondConstraintLayout;
   public final SwitchCompat switchView;
   public final Group contentGroup;
   public final AppCompatTextView firstTextView;

   /**
    * Parameter order is not field order, so match them by the assignments. The zero passed to
    * super means no observable local fields are tracked.
    */
   public MainContentBinding(Object dataBindingComponent, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, CardView cardView2, Group group, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ProgressBar progressBar, SwitchCompat switchCompat, TabLayout tabLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, PlayerView playerView, View view2) {
      super(dataBindingComponent, view, 0);
      this.container = linearLayoutCompat;
      // The first CardView parameter becomes firstCardView and the second becomes secondCardView.
      // The two ConstraintLayouts and the four texts likewise keep their parameter order in the
      // first-to-fourth field names.
      this.firstCardView = cardView;
      this.secondCardView = cardView2;
      this.contentGroup = group;
      this.imageView = appCompatImageView;
      this.firstConstraintLayout = constraintLayout;
      this.secondConstraintLayout = constraintLayout2;
      this.progressBar = progressBar;
      this.switchView = switchCompat;
      this.tabLayout = tabLayout;
      this.firstTextView = appCompatTextView;
      this.secondTextView = appCompatTextView2;
      this.thirdTextView = appCompatTextView3;
      this.fourthTextView = appCompatTextView4;
      // playerView comes after the four texts in the parameters, and the last plain View parameter
      // becomes dividerView.
      this.playerView = playerView;
      this.dividerView = view2;
   }
}
