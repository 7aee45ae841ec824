/*
 * View binding for a layout whose root is a ConstraintLayout. bind looks up each required child by
 * id in a fixed chain and stops at the first one that is missing. On success it builds the binding
 * from the fifteen children it keeps plus the root. Fourteen other lookups only require their view
 * to exist: two cards, four guidelines, two image views, two rows, two progress bars and two
 * texts. A missing id throws a NullPointerException that names that id's resource, so a layout
 * that drops a view fails at bind time rather than when the view is first used.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public final class ContentMainBinding implements ViewBinding {
   /**
    * Kept private and exposed through getRoot, as the ViewBinding interface requires.
    */
   private final ConstraintLayout rootView;
   /**
    * Each public field holds the view bind found at one id. The constructor's parameter order
    * differs from the field order, so match parameters to fields by the assignments, not by
    * position.
    */
   public final FrameLayout contentFrame;
   public final FrameLayout secondaryFrame;
   public final Group contentGroup;
   public final AppCompatImageView leftIcon;
   public final AppCompatTextView titleText;
   public final ConstraintLayout topLayout;
   public final AppCompatImageView topIcon;
   public final ConstraintLayout bottomLayout;
   public final AppCompatImageView bottomIcon;
   public final AppCompatTextView subtitleText;
   public final AppCompatImageView rightIcon;
   public final AppCompatTextView valueText;
   public final AppCompatTextView actionText;
   public final AppCompatTextView captionText;
   public final AppCompatTextView footerText;

   /**
    * Takes views that have already been found and does no null checks of its own. Only bind
    * guarantees that every field is non-null.
    */
   public ContentMainBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, Group group, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView3, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
      this.rootView = constraintLayout;
      this.contentFrame = frameLayout;
      this.secondaryFrame = frameLayout2;
      this.contentGroup = group;
      this.leftIcon = appCompatImageView;
      // The second image parameter goes to rightIcon, not to topIcon. The pairing follows the
      // order in which bind passes its arguments: left icon, right icon, top layout, top icon,
      // bottom layout, bottom icon.
      this.rightIcon = appCompatImageView2;
      this.topLayout = constraintLayout2;
      this.topIcon = appCompatImageView3;
      this.bottomLayout = constraintLayout3;
      this.bottomIcon = appCompatImageView4;
      // The six texts arrive in the order title, subtitle, caption, value, action, footer, which
      // matches the order of the lookups in bind.
      this.titleText = appCompatTextView;
      this.subtitleText = appCompatTextView2;
      this.captionText = appCompatTextView3;
      this.valueText = appCompatTextView4;
      this.actionText = appCompatTextView5;
      this.footerText = appCompatTextView6;
   }

   /**
    * Walks twenty-nine ids in a fixed order, and each lookup runs only after the previous view was
    * found. It returns only when all of them are present. findChildViewById looks only below the
    * given view, never at the view itself.
    */
   public static ContentMainBinding bind(View view) {
      // Id of the view being looked up, named in the error if it is missing.
      int id = 2131362087;
      // The cast happens before the null check. If a view with this id exists but is not a
      // CardView, a ClassCastException is thrown instead of the NullPointerException at the end.
      CardView card = (CardView)ViewBindings.findChildViewById(view, 2131362087);
      if (card != null) {
         id = 2131362088;
         // The same local is reused for the second card, because only whether the view is present
         // matters here.
         card = (CardView)ViewBindings.findChildViewById(view, 2131362088);
         if (card != null) {
            id = 2131362382;
            FrameLayout contentFrame = (FrameLayout)ViewBindings.findChildViewById(view, 2131362382);
            if (contentFrame != null) {
               id = 2131362383;
               FrameLayout secondaryFrame = (FrameLayout)ViewBindings.findChildViewById(view, 2131362383);
               if (secondaryFrame != null) {
                  id = 2131362410;
                  Group contentGroup = (Group)ViewBindings.findChildViewById(view, 2131362410);
                  if (contentGroup != null) {
                     id = 2131362437;
                     // The four guidelines are required but not kept. The one local is overwritten
                     // at each step, and each step fails if its guideline is absent.
                     Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362437);
                     if (guideline != null) {
                        id = 2131362438;
                        guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362438);
                        if (guideline != null) {
                           id = 2131362439;
                           guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362439);
                           if (guideline != null) {
                              id = 2131362440;
                              guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362440);
                              if (guideline != null) {
                                 id = 2131362500;
                                 AppCompatImageView leftIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362500);
                                 if (leftIcon != null) {
                                    id = 2131362501;
                                    AppCompatImageView rightIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362501);
                                    if (rightIcon != null) {
                                       id = 2131362693;
                                       // These two image views are required for the binding to
                                       // succeed, but they are not passed to the constructor.
                                       AppCompatImageView otherIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362693);
                                       if (otherIcon != null) {
                                          id = 2131362694;
                                          AppCompatImageView otherIcon2 = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362694);
                                          if (otherIcon2 != null) {
                                             id = 2131362837;
                                             // The two rows are checked the same way: a missing
                                             // row ends the chain with its own id in the error.
                                             LinearLayoutCompat row = (LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131362837);
                                             if (row != null) {
                                                id = 2131362838;
                                                row = (LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131362838);
                                                if (row != null) {
                                                   id = 2131362893;
                                                   ConstraintLayout topLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362893);
                                                   if (topLayout != null) {
                                                      id = 2131362894;
                                                      AppCompatImageView topIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362894);
                                                      if (topIcon != null) {
                                                         id = 2131362895;
                                                         ConstraintLayout bottomLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362895);
                                                         if (bottomLayout != null) {
                                                            id = 2131362896;
                                                            AppCompatImageView bottomIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362896);
                                                            if (bottomIcon != null) {
                                                               id = 2131363294;
                                                               // Both progress bars must exist, but neither is
                                                               // stored. For example, if the second is absent, id
                                                               // already holds that second id when the throw below
                                                               // runs.
                                                               ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, 2131363294);
                                                               if (progress != null) {
                                                                  id = 2131363295;
                                                                  progress = (ProgressBar)ViewBindings.findChildViewById(view, 2131363295);
                                                                  if (progress != null) {
                                                                     id = 2131363672;
                                                                     // The first two texts in the chain are required but
                                                                     // not stored. The texts found after them are the
                                                                     // ones the binding keeps.
                                                                     AppCompatTextView otherText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363672);
                                                                     if (otherText != null) {
                                                                        id = 2131363673;
                                                                        otherText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363673);
                                                                        if (otherText != null) {
                                                                           id = 2131363676;
                                                                           // From here on, each text that is found is kept, in
                                                                           // the same order the constructor expects its text
                                                                           // parameters.
                                                                           AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363676);
                                                                           if (titleText != null) {
                                                                              id = 2131363677;
                                                                              AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363677);
                                                                              if (subtitleText != null) {
                                                                                 id = 2131363678;
                                                                                 AppCompatTextView captionText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363678);
                                                                                 if (captionText != null) {
                                                                                    id = 2131363679;
                                                                                    AppCompatTextView valueText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363679);
                                                                                    if (valueText != null) {
                                                                                       id = 2131363718;
                                                                                       AppCompatTextView actionText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363718);
                                                                                       if (actionText != null) {
                                                                                          id = 2131363719;
                                                                                          AppCompatTextView footerText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363719);
                                                                                          if (footerText != null) {
                                                                                             // The root is cast to ConstraintLayout only here. A
                                                                                             // root of another type throws a ClassCastException
                                                                                             // after every child has already been found.
                                                                                             return new ContentMainBinding((ConstraintLayout)view, contentFrame, secondaryFrame, contentGroup, leftIcon, rightIcon, topLayout, topIcon, bottomLayout, bottomIcon, titleText, subtitleText, captionText, valueText, actionText, footerText);
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null, and id still holds that lookup's id, so the
      // message names the first missing view. For example, if the cards and contentFrame are
      // present but secondaryFrame is not, the message names the id set just before the
      // secondaryFrame lookup. getResourceName throws Resources.NotFoundException if the id has no
      // name in these resources.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public ConstraintLayout getRoot() {
      // Returns the root passed to the constructor. When the binding comes from bind, that is the
      // view that was searched.
      return rootView;
   }
}
