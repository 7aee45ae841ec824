/*
 * Holds direct references to the views of a settings screen layout: ten clickable rows, three
 * constraint groups plus an ads group, the root constraint layout and an app-list view. It also
 * holds the SettingActivity that the layout's bindings read. A concrete subclass finds the views
 * and passes them to the constructor, and each view field is final from then on. settingActivity
 * is the one mutable field and is filled through setSettingActivity. The getters give callers each
 * row by what it opens rather than by its field name.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obrinex.ads.listapplite.EcoListAppLiteView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

public abstract class AdsBinding extends ViewDataBinding {
   public final View faqView;
   public final Group firstGroup;
   public final View consentView;
   public final View lnManager;
   public final View moreAppsView;
   public final Group thirdGroup;
   public final View premiumView;
   public final Group groupAds;
   /**
    * Unlike the views, this is not final and starts out null. It is filled only by
    * setSettingActivity, so any code that reads it must handle null until that call.
    */
   public SettingActivity settingActivity;
   public final View feedbackView;
   public final ConstraintLayout rootLayout;
   public final View policyView;
   public final Group secondGroup;
   public final View languageView;
   public final View aboutUsView;
   public final EcoListAppLiteView listAppLite;
   public final View shareView;

   /**
    * view2 to view11 are the rows faq, feedback, language, more apps, policy, manage subscription,
    * share, about us, consent and premium. The first group is groupAds, so group2 to group4 become
    * firstGroup to thirdGroup, one number lower.
    */
   public AdsBinding(Object dataBindingComponent, View view, Group group, ConstraintLayout constraintLayout, View view2, View view3, View view4, View view5, View view6, View view7, EcoListAppLiteView ecoListAppLiteView, View view8, View view9, Group group2, Group group3, Group group4, View view10, View view11) {
      // The zero tells ViewDataBinding that this layout tracks no observable local fields, so no
      // field listeners are created for it.
      super(dataBindingComponent, view, 0);
      this.faqView = view2;
      this.firstGroup = group2;
      this.consentView = view10;
      this.lnManager = view7;
      this.moreAppsView = view5;
      this.thirdGroup = group4;
      this.premiumView = view11;
      this.groupAds = group;
      this.feedbackView = view3;
      this.rootLayout = constraintLayout;
      this.policyView = view6;
      this.secondGroup = group3;
      this.languageView = view4;
      this.aboutUsView = view9;
      this.listAppLite = ecoListAppLiteView;
      this.shareView = view8;
   }

   /**
    * Only stores the reference. It sets no dirty flag and requests no rebind, so the new activity
    * is picked up only on the next binding pass that something else triggers.
    */
   public void setSettingActivity(SettingActivity settingActivity) {
      this.settingActivity = settingActivity;
   }

   // The setting rows by what they open (callback n of SettingBinding3 is bound to slot n).
   public View getFaqView() { return faqView; }
   public View getFeedbackView() { return feedbackView; }
   public View getLanguageView() { return languageView; }
   public View getMoreAppsView() { return moreAppsView; }
   public View getPolicyView() { return policyView; }
   /**
    * The manage-subscription row is stored in the field lnManager. This getter exposes it under
    * the name of what it opens.
    */
   public View getSubscriptionView() { return lnManager; }
   public View getShareView() { return shareView; }
   public View getAboutUsView() { return aboutUsView; }
   public View getConsentView() { return consentView; }
   public View getPremiumView() { return premiumView; }
}
