package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obrinex.ads.listapplite.EcoListAppLiteView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

/**
 * Abstract binding for a layout that hosts an app-list ad view alongside plain views and groups.
 */
public abstract class AdsBinding extends ViewDataBinding {
   public final View firstView;
   public final Group firstGroup;
   public final View ninthView;
   public final View sixthView;
   public final View fourthView;
   public final Group thirdGroup;
   public final View tenthView;
   public final Group headerGroup;
   /**
    * The constructor does not set this field, so it stays null until it is assigned.
    */
   public SettingActivity settingActivity;
   public final View secondView;
   public final ConstraintLayout rootLayout;
   public final View fifthView;
   public final Group secondGroup;
   public final View thirdView;
   public final View eighthView;
   public final EcoListAppLiteView adView;
   public final View seventhView;

   /**
    * view2 to view11 become firstView to tenthView. The first group is headerGroup, so group2 to
    * group4 become firstGroup to thirdGroup, one number lower.
    */
   public AdsBinding(Object dataBindingComponent, View view, Group group, ConstraintLayout constraintLayout, View view2, View view3, View view4, View view5, View view6, View view7, EcoListAppLiteView ecoListAppLiteView, View view8, View view9, Group group2, Group group3, Group group4, View view10, View view11) {
      super(dataBindingComponent, view, 0);
      this.firstView = view2;
      this.firstGroup = group2;
      this.ninthView = view10;
      this.sixthView = view7;
      this.fourthView = view5;
      this.thirdGroup = group4;
      this.tenthView = view11;
      this.headerGroup = group;
      this.secondView = view3;
      this.rootLayout = constraintLayout;
      this.fifthView = view6;
      this.secondGroup = group3;
      this.thirdView = view4;
      this.eighthView = view9;
      this.adView = ecoListAppLiteView;
      this.seventhView = view8;
   }

   // The setting rows by what they open (callback n of SettingBinding3 is bound to slot n).
   public View getFaqView() { return firstView; }
   public View getFeedbackView() { return secondView; }
   public View getLanguageView() { return thirdView; }
   public View getMoreAppsView() { return fourthView; }
   public View getPolicyView() { return fifthView; }
   public View getSubscriptionView() { return sixthView; }
   public View getShareView() { return seventhView; }
   public View getAboutUsView() { return eighthView; }
   public View getConsentView() { return ninthView; }
   public View getPremiumView() { return tenthView; }
}
