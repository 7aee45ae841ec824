/*
 * Turns an inflated layout's root view into the typed binding object for that layout. A framework
 * layout resource id is first translated through a lookup table into a small local id from 1 to
 * 108. The root view's tag string is then checked against the tag expected for that layout, and a
 * binding class specific to the layout is built. Local ids 51 to 100 go to a separate static
 * method and all others to the switch in getDataBinder. Some bindings build themselves from the
 * root view alone; for the rest, this class pulls an array of child views from mapBindings, casts
 * each slot to its view type, passes them to the binding's constructor, then marks the binding
 * dirty, clears tags and invalidates it. The table is filled by static initializers, which run
 * before any method can read it, and a missing or mismatched tag ends in an exception instead of a
 * wrong binding.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.viewbinding.ViewBindings;

import androidx.databinding.ViewStubProxy;

import overlay.OverlayControls;

import app.layout.LayoutIds;

import app.ui.binding.ActivityDetailBinding;
import app.ui.binding.ActivityEditorBinding;
import app.ui.binding.ActivityHomeBinding;
import app.ui.binding.ActivityPreviewBinding;
import app.ui.binding.AdListBinding;
import app.ui.binding.AdsLayoutBinding;
import app.ui.binding.AnimatedHeaderBinding;
import app.ui.binding.AnimationPanelBindingImpl;
import app.ui.binding.BannerAdBinding;
import app.ui.binding.BannerCompactBinding;
import app.ui.binding.BannerSectionBinding;
import app.ui.binding.CardFrameBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardPlayerBinding;
import app.ui.binding.CardSettingsBinding;
import app.ui.binding.CheckRowBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.ColorPickerBinding;
import app.ui.binding.CompactRowBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.ControlPanelBinding2;
import app.ui.binding.CropVideoBinding;
import app.ui.binding.DetailLayoutBinding;
import app.ui.binding.DetailPanelBinding;
import app.ui.binding.EditorScreenBindingImpl;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.EmptyStateBinding2;
import app.ui.binding.ValsaZoBinding;
import app.ui.binding.FooterSectionBinding;
import app.ui.binding.FrameBannerBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.FrameBinding3;
import app.ui.binding.FrameListBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.HeaderPanelBinding;
import app.ui.binding.HeaderSectionBinding;
import app.ui.binding.HomeItemBinding;
import app.ui.binding.ImageBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.ContainerBindingBase;
import app.ui.binding.InfoBannerBinding;
import app.ui.binding.ItemEditorBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.ItemSettingsBinding;
import app.ui.binding.ItemSimpleTextBinding;
import app.ui.binding.ItemVideoPlayBinding;
import app.ui.binding.ItemVideoTimelineBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.LoadingOverlayBinding;
import app.ui.binding.LoadingOverlayBinding2;
import app.ui.binding.LottieButtonBinding;
import app.ui.binding.LottieLoaderAltBinding;
import app.ui.binding.LottieLoaderBinding;
import app.ui.binding.LottieSettingsBinding;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.MainEditorBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.MainScreenBinding2;
import app.ui.binding.MainScreenBinding3;
import app.ui.binding.PanelSectionBinding;
import app.ui.binding.PlayerBindingImpl;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.PlayerPanelBinding;
import app.ui.binding.PlayerScreenBinding;
import app.ui.binding.PreferenceGroupBinding;
import app.ui.binding.PremiumPanelBinding;
import app.ui.binding.PremiumPanelBindingImpl;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressCardBinding2;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.PurchaseItemBinding;
import app.ui.binding.PurchaseScreenBindingImpl;
import app.ui.binding.RadioGroupBinding;
import app.ui.binding.RadioGroupBinding2;
import app.ui.binding.RadioItemBinding;
import app.ui.binding.RadioOptionsBinding;
import app.ui.binding.RadioOptionsBinding2;
import app.ui.binding.RecordItemBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.RecyclerRefreshBinding;
import app.ui.binding.RefreshIndicatorBinding;
import app.ui.binding.ReportDetailBinding;
import app.ui.binding.ReportItemBinding;
import app.ui.binding.RootContainerBinding;
import app.ui.binding.RootLayoutBindingImpl;
import app.ui.binding.RoundedMediaItemBinding;
import app.ui.binding.SettingBinding;
import app.ui.binding.SettingBinding2;
import app.ui.binding.SettingBinding3;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.SettingsDialogBinding;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.SettingsPanelBinding2;
import app.ui.binding.SettingsRowBindingImpl;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.StatsItemBinding;
import app.ui.binding.StatusBarBinding;
import app.ui.binding.SummaryItemBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.TextEditBindingImpl;
import app.ui.binding.TextRowBindingImpl;
import app.ui.binding.TitleBinding2;
import app.ui.binding.ToolbarPanelBinding;
import app.ui.binding.TrimScreenBinding;
import app.ui.binding.VideoToGifBinding;
import app.ui.binding.VideoTrimBinding2;
import app.ui.binding.ViewBindingBase;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the data binding library's DataBinderMapper entry points: getDataBinder for one view
 * and for a view array, convertBrIdToString, getLayoutId and collectDependencies. Every binding it
 * returns is a new object built on that call. Nothing is cached here apart from the static lookup
 * table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 108 with no gaps, one per layout, in alphabetical order of layout
   * name. 0 is never used because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as an unknown layout. Giving a layout the id 0
   * would therefore make it unbindable.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAUDIOSETTING = 2;

  private static final int LAYOUT_ACTIVITYCHOOSETYPEAUDIO = 3;

  private static final int LAYOUT_ACTIVITYEXTRACTMUSIC = 4;

  private static final int LAYOUT_ACTIVITYFAQDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFLOATINGPIP = 6;

  private static final int LAYOUT_ACTIVITYIMAGECAPTURE = 7;

  private static final int LAYOUT_ACTIVITYLISTVIDEO = 8;

  private static final int LAYOUT_ACTIVITYLISTVIDEOTOOL = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMERGEEDITPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYMUSICPREVIEW = 12;

  private static final int LAYOUT_ACTIVITYONBOARDING = 13;

  private static final int LAYOUT_ACTIVITYPAYWALLRESOLUTION = 14;

  private static final int LAYOUT_ACTIVITYPREVIEWEDIT = 15;

  private static final int LAYOUT_ACTIVITYPURCHASE = 16;

  private static final int LAYOUT_ACTIVITYPURCHASESUCCESS = 17;

  private static final int LAYOUT_ACTIVITYSAVE = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSHOWTOUCH = 20;

  private static final int LAYOUT_ACTIVITYSSTRANSPARENT = 21;

  private static final int LAYOUT_ACTIVITYSTART = 22;

  private static final int LAYOUT_ACTIVITYTRANSPERMISSION = 23;

  private static final int LAYOUT_ACTIVITYTRANSPARENT = 24;

  private static final int LAYOUT_ACTIVITYTRIMCROPVIDEO = 25;

  private static final int LAYOUT_ACTIVITYTRIMVIDEO = 26;

  private static final int LAYOUT_ACTIVITYVIDEOCROP = 27;

  private static final int LAYOUT_ACTIVITYVIDEOTOGIF = 28;

  private static final int LAYOUT_ACTIVITYVOICECHANGER = 29;

  private static final int LAYOUT_BOTTOMNAVIGATIONEDITOR = 30;

  private static final int LAYOUT_BRUSHEDITOR = 31;

  private static final int LAYOUT_DIALOGCONFIGAPPEARONTOP = 32;

  private static final int LAYOUT_DIALOGCONVERTTOGIF = 33;

  private static final int LAYOUT_DIALOGCUSTOMFLOATINGBUTTON = 34;

  private static final int LAYOUT_DIALOGCUSTOMFLOATINGPRO = 35;

  private static final int LAYOUT_DIALOGFRAMERATE = 36;

  private static final int LAYOUT_DIALOGGRANTDRAWPERMISSION = 37;

  private static final int LAYOUT_DIALOGGUILDETURNOFFOPPIN = 38;

  private static final int LAYOUT_DIALOGHIDEVIDEOSAVED = 39;

  private static final int LAYOUT_DIALOGLANGUAGE = 40;

  private static final int LAYOUT_DIALOGORIENTATION = 41;

  private static final int LAYOUT_DIALOGPERMISSIONAUDIO = 42;

  private static final int LAYOUT_DIALOGPERMISSIONCAMERA = 43;

  private static final int LAYOUT_DIALOGPERMISSIONMIC = 44;

  private static final int LAYOUT_DIALOGPERMISSIONNOTIFICATION = 45;

  private static final int LAYOUT_DIALOGPERMISSIONSTORAGE = 46;

  private static final int LAYOUT_DIALOGQUALITYPRO = 47;

  private static final int LAYOUT_DIALOGQUALITYSALE = 48;

  private static final int LAYOUT_DIALOGRENAME = 49;

  /**
   * Highest id of the first block: (50 - 1) / 50 = 0, so dialog_render_extract_music stays in the
   * main switch of getDataBinder.
   */
  private static final int LAYOUT_DIALOGRENDEREXTRACTMUSIC = 50;

  /**
   * Lowest id routed to getBindingForSecondGroup: (51 - 1) / 50 = 1. Renumbering across this
   * boundary moves a layout from one switch to the other. Its case must move with it, or the call
   * ends in a null result instead of a binding.
   */
  private static final int LAYOUT_DIALOGSALE = 51;

  private static final int LAYOUT_DIALOGSELECTTIMECOUNTDOWN = 52;

  private static final int LAYOUT_DIALOGSETTINGQUALITY = 53;

  private static final int LAYOUT_DIALOGSYSTEMSOUND = 54;

  private static final int LAYOUT_FLOATINGMENU = 55;

  private static final int LAYOUT_FRAGMENTBOTTOMALERTNOTAUDIO = 56;

  private static final int LAYOUT_FRAGMENTBOTTOMAUDIOGOTOSETTING = 57;

  private static final int LAYOUT_FRAGMENTBOTTOMAUDIOPERMISSION = 58;

  private static final int LAYOUT_FRAGMENTBOTTOMCAMERAGOTOSETTING = 59;

  private static final int LAYOUT_FRAGMENTBOTTOMCAMERAPERMISSION = 60;

  private static final int LAYOUT_FRAGMENTBOTTOMDRAWOVER = 61;

  private static final int LAYOUT_FRAGMENTBOTTOMGOTOMIC = 62;

  private static final int LAYOUT_FRAGMENTBOTTOMGUILDEPERMISS = 63;

  private static final int LAYOUT_FRAGMENTBOTTOMGUILDERECORD = 64;

  private static final int LAYOUT_FRAGMENTBOTTOMPERMISSIONMIC = 65;

  private static final int LAYOUT_FRAGMENTBOTTOMRECORDINGPERMISSION = 66;

  private static final int LAYOUT_FRAGMENTBOTTOMSTORAGEGOTOSETTING = 67;

  private static final int LAYOUT_FRAGMENTBOTTOMSTORAGEPERMISSION = 68;

  private static final int LAYOUT_FRAGMENTEXTRACTMUSIC = 69;

  private static final int LAYOUT_FRAGMENTHOME = 70;

  private static final int LAYOUT_FRAGMENTSCREENSHOT = 71;

  private static final int LAYOUT_FRAGMENTTOOLS = 72;

  private static final int LAYOUT_FRAGMENTVIDEO = 73;

  private static final int LAYOUT_ITEMLANGUAGE = 74;

  private static final int LAYOUT_ITEMPWAVATAR = 75;

  private static final int LAYOUT_ITEMVIDEOCORRUPT = 76;

  private static final int LAYOUT_ITEMVIDEORECORD = 77;

  private static final int LAYOUT_LAYOUTCHOOSEMUSIC = 78;

  private static final int LAYOUT_LAYOUTINFOPURCHASEWHITE = 79;

  private static final int LAYOUT_LAYOUTMAIN = 80;

  private static final int LAYOUT_LAYOUTPURCHASE1 = 81;

  private static final int LAYOUT_LAYOUTPURCHASE2 = 82;

  private static final int LAYOUT_LAYOUTPURCHASEDARK = 83;

  private static final int LAYOUT_LAYOUTPURCHASEDARK1 = 84;

  private static final int LAYOUT_LAYOUTPURCHASEGOLD = 85;

  private static final int LAYOUT_LAYOUTPURCHASEGOLDBG = 86;

  private static final int LAYOUT_LAYOUTPURCHASEGOLDOPTION = 87;

  private static final int LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION = 88;

  private static final int LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION2 = 89;

  private static final int LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION4 = 90;

  private static final int LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION5 = 91;

  private static final int LAYOUT_LAYOUTPURCHASEJA2728 = 92;

  private static final int LAYOUT_LAYOUTPURCHASEJAPAN1 = 93;

  private static final int LAYOUT_LAYOUTPURCHASEJAPAN2 = 94;

  private static final int LAYOUT_LAYOUTPURCHASELIGH2 = 95;

  private static final int LAYOUT_LAYOUTPURCHASELIGHT = 96;

  private static final int LAYOUT_LAYOUTPURCHASELIMITEDOFFER = 97;

  private static final int LAYOUT_LAYOUTPURCHASEWHITE = 98;

  private static final int LAYOUT_LAYOUTPURCHASEWHITE2 = 99;

  /**
   * Highest id of the second group: (100 - 1) / 50 = 1, so layout_purchase_white_color_option is
   * still handled by getBindingForSecondGroup.
   */
  private static final int LAYOUT_LAYOUTPURCHASEWHITECOLOROPTION = 100;

  /**
   * (101 - 1) / 50 = 2, which fails the group test. Ids 101 to 108 therefore return to the main
   * switch of getDataBinder, even though they come after the second group's range.
   */
  private static final int LAYOUT_LAYOUTPWDIALOG = 101;

  private static final int LAYOUT_LAYOUTPWFULL = 102;

  private static final int LAYOUT_LAYOUTSCREENSHOTNEW = 103;

  private static final int LAYOUT_LAYOUTSETTINGBOTTOMENABLE = 104;

  private static final int LAYOUT_LAYOUTSETTINGCONTROL = 105;

  private static final int LAYOUT_LAYOUTSETTINGFLOATINGBUTTON = 106;

  private static final int LAYOUT_LAYOUTSETTINGOTHER = 107;

  /**
   * Highest local id. The lookup table's initial capacity below uses this same count of 108.
   */
  private static final int LAYOUT_LAYOUTSETTINGVIDEOCONFIGURATION = 108;

  /**
   * Keys are framework R.layout ids; values are the local ids above. The initial capacity of 108
   * matches the constants. The static blocks at the end of the class add three more keys, each
   * pointing at an existing local id, and SparseIntArray grows to hold them.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(108);

  static {
    // Static initializers run in textual order when the class is initialized, so this block fills
    // the table before the two later blocks run and before any method can read it. Each put maps
    // one R.layout id to one local id. Putting the same key twice would overwrite the earlier
    // value rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_audio_setting, LAYOUT_ACTIVITYAUDIOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_choose_type_audio, LAYOUT_ACTIVITYCHOOSETYPEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_extract_music, LAYOUT_ACTIVITYEXTRACTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_faq_detail, LAYOUT_ACTIVITYFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_floating_pip, LAYOUT_ACTIVITYFLOATINGPIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_image_capture, LAYOUT_ACTIVITYIMAGECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_list_video, LAYOUT_ACTIVITYLISTVIDEO);
    // The resource is activity_list_video_tool2, while the constant drops the 2. The tag check in
    // getDataBinder expects "layout/activity_list_video_tool2_0", so that check follows the
    // resource name, not the constant name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_list_video_tool2, LAYOUT_ACTIVITYLISTVIDEOTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_merge_edit_preview, LAYOUT_ACTIVITYMERGEEDITPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_music_preview, LAYOUT_ACTIVITYMUSICPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_paywall_resolution, LAYOUT_ACTIVITYPAYWALLRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_preview_edit, LAYOUT_ACTIVITYPREVIEWEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_purchase_success, LAYOUT_ACTIVITYPURCHASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_save, LAYOUT_ACTIVITYSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_show_touch, LAYOUT_ACTIVITYSHOWTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_sstransparent, LAYOUT_ACTIVITYSSTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_trans_permission, LAYOUT_ACTIVITYTRANSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_transparent, LAYOUT_ACTIVITYTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_trim_crop_video, LAYOUT_ACTIVITYTRIMCROPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_trim_video, LAYOUT_ACTIVITYTRIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_video_crop, LAYOUT_ACTIVITYVIDEOCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_video_to_gif, LAYOUT_ACTIVITYVIDEOTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.activity_voice_changer, LAYOUT_ACTIVITYVOICECHANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.bottom_navigation_editor, LAYOUT_BOTTOMNAVIGATIONEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.brush_editor, LAYOUT_BRUSHEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_config_appear_on_top, LAYOUT_DIALOGCONFIGAPPEARONTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_convert_to_gif, LAYOUT_DIALOGCONVERTTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_custom_floating_button, LAYOUT_DIALOGCUSTOMFLOATINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_custom_floating_pro, LAYOUT_DIALOGCUSTOMFLOATINGPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_frame_rate, LAYOUT_DIALOGFRAMERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_grant_draw_permission, LAYOUT_DIALOGGRANTDRAWPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_guilde_turn_off_op_pin, LAYOUT_DIALOGGUILDETURNOFFOPPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_hide_video_saved, LAYOUT_DIALOGHIDEVIDEOSAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_language, LAYOUT_DIALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_orientation, LAYOUT_DIALOGORIENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_permission_audio, LAYOUT_DIALOGPERMISSIONAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_permission_camera, LAYOUT_DIALOGPERMISSIONCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_permission_mic, LAYOUT_DIALOGPERMISSIONMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_permission_notification, LAYOUT_DIALOGPERMISSIONNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_permission_storage, LAYOUT_DIALOGPERMISSIONSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_quality_pro, LAYOUT_DIALOGQUALITYPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_quality_sale, LAYOUT_DIALOGQUALITYSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_render_extract_music, LAYOUT_DIALOGRENDEREXTRACTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_sale, LAYOUT_DIALOGSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_select_time_count_down, LAYOUT_DIALOGSELECTTIMECOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_setting_quality, LAYOUT_DIALOGSETTINGQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.dialog_system_sound, LAYOUT_DIALOGSYSTEMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.floating_menu, LAYOUT_FLOATINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_alert_not_audio, LAYOUT_FRAGMENTBOTTOMALERTNOTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_audio_goto_setting, LAYOUT_FRAGMENTBOTTOMAUDIOGOTOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_audio_permission, LAYOUT_FRAGMENTBOTTOMAUDIOPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_camera_goto_setting, LAYOUT_FRAGMENTBOTTOMCAMERAGOTOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_camera_permission, LAYOUT_FRAGMENTBOTTOMCAMERAPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_draw_over, LAYOUT_FRAGMENTBOTTOMDRAWOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_goto_mic, LAYOUT_FRAGMENTBOTTOMGOTOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_guilde_permiss, LAYOUT_FRAGMENTBOTTOMGUILDEPERMISS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_guilde_record, LAYOUT_FRAGMENTBOTTOMGUILDERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_permission_mic, LAYOUT_FRAGMENTBOTTOMPERMISSIONMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_recording_permission, LAYOUT_FRAGMENTBOTTOMRECORDINGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_storage_goto_setting, LAYOUT_FRAGMENTBOTTOMSTORAGEGOTOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_bottom_storage_permission, LAYOUT_FRAGMENTBOTTOMSTORAGEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_extract_music, LAYOUT_FRAGMENTEXTRACTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    // Local ids 71, 72 and 73 (fragment_screenshot, fragment_tools, fragment_video) each get a
    // second key from the static blocks at the end of the class. Both keys of a pair lead to the
    // same binding and the same expected tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_screenshot, LAYOUT_FRAGMENTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.item_pw_avatar, LAYOUT_ITEMPWAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.item_video_corrupt, LAYOUT_ITEMVIDEOCORRUPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.item_video_record, LAYOUT_ITEMVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_choose_music, LAYOUT_LAYOUTCHOOSEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_info_purchase_white, LAYOUT_LAYOUTINFOPURCHASEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_main, LAYOUT_LAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_1, LAYOUT_LAYOUTPURCHASE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_2, LAYOUT_LAYOUTPURCHASE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_dark, LAYOUT_LAYOUTPURCHASEDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_dark_1, LAYOUT_LAYOUTPURCHASEDARK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold, LAYOUT_LAYOUTPURCHASEGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold_bg, LAYOUT_LAYOUTPURCHASEGOLDBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold_option, LAYOUT_LAYOUTPURCHASEGOLDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold_white_option, LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold_white_option_2, LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold_white_option_4, LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_gold_white_option_5, LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_ja_27_28, LAYOUT_LAYOUTPURCHASEJA2728);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_japan_1, LAYOUT_LAYOUTPURCHASEJAPAN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_japan_2, LAYOUT_LAYOUTPURCHASEJAPAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_ligh_2, LAYOUT_LAYOUTPURCHASELIGH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_light, LAYOUT_LAYOUTPURCHASELIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_limited_offer, LAYOUT_LAYOUTPURCHASELIMITEDOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_white, LAYOUT_LAYOUTPURCHASEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_white_2, LAYOUT_LAYOUTPURCHASEWHITE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_purchase_white_color_option, LAYOUT_LAYOUTPURCHASEWHITECOLOROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_pw_dialog, LAYOUT_LAYOUTPWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_pw_full, LAYOUT_LAYOUTPWFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_screen_shot_new, LAYOUT_LAYOUTSCREENSHOTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_setting_bottom_enable, LAYOUT_LAYOUTSETTINGBOTTOMENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_setting_control, LAYOUT_LAYOUTSETTINGCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_setting_floating_button, LAYOUT_LAYOUTSETTINGFLOATINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_setting_other, LAYOUT_LAYOUTSETTINGOTHER);
    // Last of the 108 entries in this block. R.layout.refresh_list, list_screen and
    // fragment_editempty are added by the static blocks after the methods, which run later during
    // the same class initialization.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.layout_setting_video_configuration, LAYOUT_LAYOUTSETTINGVIDEOCONFIGURATION);
  }

  /**
   * Builds the binding for local ids 51 to 100, after getDataBinder has translated the layout id
   * and confirmed the tag is not null; the exact tag comparison is repeated per layout. Because
   * this method is public and static, a direct caller must pass a local id, not an R.layout id. An
   * R.layout id falls to the default and yields null. A null tag yields IllegalArgumentException
   * here, not the RuntimeException that getDataBinder raises.
   */
  public static ViewDataBinding getBindingForSecondGroup(int localizedLayoutId, View view, Object tag) {
    // Cases appear in local id order, from 51 (dialog_sale) to 100
    // (layout_purchase_white_color_option). Each case either returns a binding or throws; none
    // falls through to the next.
    switch(localizedLayoutId) {
      case  LAYOUT_DIALOGSALE: {
        // The expected tag is "layout/" plus the layout name plus "_0". equals is called on the
        // literal, so a tag of any type can be tested without a cast. Any tag that is not exactly
        // this String, including one from another layout or a resource-qualifier folder, goes to
        // the throw below.
        if ("layout/dialog_sale_0".equals(tag)) {
          // AnimatedHeaderBinding receives only the root view and locates its children itself.
          // None of the dirty-flag or tag-clearing steps seen in the longer cases are done here
          // for this binding.
          return new AnimatedHeaderBinding(view);
        }
        // The message names the layout and appends the received tag by string concatenation, so a
        // non-String tag shows as its toString() value.
        throw new IllegalArgumentException("The tag for dialog_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTTIMECOUNTDOWN: {
        if ("layout/dialog_select_time_count_down_0".equals(tag)) {
          // Each layout has its own binding class: this one gets RadioOptionsBinding and
          // dialog_setting_quality gets RadioOptionsBinding2. Swapping them would hand a binding a
          // view tree it was not written for.
          return new RadioOptionsBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_time_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGQUALITY: {
        if ("layout/dialog_setting_quality_0".equals(tag)) {
          return new RadioOptionsBinding2(view);
        }
        throw new IllegalArgumentException("The tag for dialog_setting_quality is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSYSTEMSOUND: {
        if ("layout/dialog_system_sound_0".equals(tag)) {
          return new CheckableItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_system_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOATINGMENU: {
        if ("layout/floating_menu_0".equals(tag)) {
          // floating_menu is bound by SettingsItemBinding. To trace which binding a layout gets,
          // search by the constant or the tag string, because the class name doesn't follow the
          // layout name.
          return new SettingsItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for floating_menu is invalid. Received: " + tag);
      }
      // Local ids 56 to 68 are the fragment_bottom_* layouts. Each one is bound by its own binding
      // class built from the root view alone, with no slot mapping in this method.
      case  LAYOUT_FRAGMENTBOTTOMALERTNOTAUDIO: {
        if ("layout/fragment_bottom_alert_not_audio_0".equals(tag)) {
          return new CheckRowBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_alert_not_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMAUDIOGOTOSETTING: {
        if ("layout/fragment_bottom_audio_goto_setting_0".equals(tag)) {
          // fragment_bottom_audio_goto_setting resolves to ItemVideoTimelineBinding. A different
          // tag, such as one for the other audio sheet, throws rather than falling back to this
          // class.
          return new ItemVideoTimelineBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_audio_goto_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMAUDIOPERMISSION: {
        if ("layout/fragment_bottom_audio_permission_0".equals(tag)) {
          return new ItemSimpleTextBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_audio_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMCAMERAGOTOSETTING: {
        if ("layout/fragment_bottom_camera_goto_setting_0".equals(tag)) {
          return new SummaryItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_camera_goto_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMCAMERAPERMISSION: {
        if ("layout/fragment_bottom_camera_permission_0".equals(tag)) {
          return new HeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_camera_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMDRAWOVER: {
        if ("layout/fragment_bottom_draw_over_0".equals(tag)) {
          return new TitleBinding2(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_draw_over is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMGOTOMIC: {
        if ("layout/fragment_bottom_goto_mic_0".equals(tag)) {
          return new LabelBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_goto_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMGUILDEPERMISS: {
        if ("layout/fragment_bottom_guilde_permiss_0".equals(tag)) {
          return new ContentBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_guilde_permiss is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMGUILDERECORD: {
        if ("layout/fragment_bottom_guilde_record_0".equals(tag)) {
          return new ProgressBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_guilde_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMPERMISSIONMIC: {
        if ("layout/fragment_bottom_permission_mic_0".equals(tag)) {
          return new ToolbarPanelBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_permission_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMRECORDINGPERMISSION: {
        if ("layout/fragment_bottom_recording_permission_0".equals(tag)) {
          return new PreferenceGroupBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_recording_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSTORAGEGOTOSETTING: {
        if ("layout/fragment_bottom_storage_goto_setting_0".equals(tag)) {
          return new StatsItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_storage_goto_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSTORAGEPERMISSION: {
        if ("layout/fragment_bottom_storage_permission_0".equals(tag)) {
          return new InfoBannerBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_storage_permission is invalid. Received: " + tag);
      }
      // fragment_extract_music is bound by EmptyStateBinding2. activity_purchase_success, in the
      // main switch, uses a different class, EmptyStateBinding.
      case  LAYOUT_FRAGMENTEXTRACTMUSIC: {
        if ("layout/fragment_extract_music_0".equals(tag)) {
          return new EmptyStateBinding2(view);
        }
        throw new IllegalArgumentException("The tag for fragment_extract_music is invalid. Received: " + tag);
      }
      // fragment_home gets LottieSettingsBinding from its single-argument constructor; only the
      // tag check happens before it.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new LottieSettingsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // R.layout.list_screen also maps to this local id through the last static block. A view
      // inflated from list_screen must therefore still carry "layout/fragment_screenshot_0" to
      // reach this binding, or the throw below fires.
      case  LAYOUT_FRAGMENTSCREENSHOT: {
        if ("layout/fragment_screenshot_0".equals(tag)) {
          return new RecyclerRefreshBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_screenshot is invalid. Received: " + tag);
      }
      // R.layout.fragment_editempty also leads here through the last static block. Such a view
      // must carry "layout/fragment_tools_0", or it gets IllegalArgumentException naming
      // fragment_tools.
      case  LAYOUT_FRAGMENTTOOLS: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new EditorScreenBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      // R.layout.refresh_list reaches this case as well, via the static block after the methods.
      // The tag compared is still "layout/fragment_video_0", whichever of the two resource ids was
      // passed in.
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new RefreshIndicatorBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      // item_language is bound by RadioItemBinding, built from the root view alone.
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new RadioItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPWAVATAR: {
        if ("layout/item_pw_avatar_0".equals(tag)) {
          return new FrameBinding3(view);
        }
        throw new IllegalArgumentException("The tag for item_pw_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCORRUPT: {
        if ("layout/item_video_corrupt_0".equals(tag)) {
          return new CompactRowBinding(view);
        }
        throw new IllegalArgumentException("The tag for item_video_corrupt is invalid. Received: " + tag);
      }
      // First case in this method that gathers the child views itself instead of handing only the
      // root to a one-argument constructor.
      case  LAYOUT_ITEMVIDEORECORD: {
        if ("layout/item_video_record_0".equals(tag)) {
          Object viewsWithIds = RoundedMediaItemBinding.sViewIdToIndex;
          // Asks for 12 slots, one more than the highest index read below (11), so the count must
          // rise with any new slot index. RoundedMediaItemBinding.sViewIdToIndex is the id-to-slot
          // table. The include table is null here, whereas the purchase_gold_white_option_5 case
          // passes INCLUDED_LAYOUTS.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 12, null, RoundedMediaItemBinding.sViewIdToIndex);
          // Each cast checks the runtime type of its slot. If a view in the layout changes type,
          // the cast throws ClassCastException before any binding is built.
          AppCompatImageView image7 = (AppCompatImageView) bound[7];
          AppCompatImageView image8 = (AppCompatImageView) bound[8];
          AppCompatImageView image9 = (AppCompatImageView) bound[9];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          AppCompatImageView image10 = (AppCompatImageView) bound[10];
          RoundedImageView roundedImage1 = (RoundedImageView) bound[1];
          RelativeLayout relative0 = (RelativeLayout) bound[0];
          AppCompatTextView text5 = (AppCompatTextView) bound[5];
          AppCompatTextView text4 = (AppCompatTextView) bound[4];
          AppCompatTextView text3 = (AppCompatTextView) bound[3];
          AppCompatTextView text2 = (AppCompatTextView) bound[2];
          AppCompatTextView text11 = (AppCompatTextView) bound[11];
          // Arguments follow the constructor's parameter order, not slot order: slot 6 comes after
          // slots 7, 8 and 9 here. Any reordering must follow the constructor. The first argument
          // is null because this method is not given a DataBindingComponent.
          RoundedMediaItemBinding binding = new RoundedMediaItemBinding(null, view, image7, image8, image9, image6,
              image10, roundedImage1, relative0, text5, text4, text3, text2, text11);
          // -1L has all 64 bits set, so every dirty bit of the binding is marked at once before
          // the first invalidation.
          binding.dirtyFlags = -1L;
          // Clears the tag on the binding's rootLayout view. The layout tag string was only needed
          // for the check above.
          binding.rootLayout.setTag(null);
          // setRootTag receives the root view that was passed in, after the tag was cleared. Every
          // hand-built case in this method uses this same order.
          binding.setRootTag(view);
          // invalidateAll runs last, once every field and tag is in place, and the binding is
          // returned.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_video_record is invalid. Received: " + tag);
      }
      // layout_choose_music is bound by MainScreenBinding3. MainScreenBinding and
      // MainScreenBinding2 serve the purchase_gold layouts further down.
      case  LAYOUT_LAYOUTCHOOSEMUSIC: {
        if ("layout/layout_choose_music_0".equals(tag)) {
          return new MainScreenBinding3(view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_music is invalid. Received: " + tag);
      }
      // Eight slots are mapped and cast, but only slot 0 reaches the ContainerBinding constructor.
      // The other casts still run, so each of those views must keep its declared type.
      case  LAYOUT_LAYOUTINFOPURCHASEWHITE: {
        if ("layout/layout_info_purchase_white_0".equals(tag)) {
          Object viewsWithIds = ContainerBinding.sViewsWithIds;
          // 8 slots, indices 0 to 7, looked up through ContainerBinding.sViewsWithIds.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 8, null, ContainerBinding.sViewsWithIds);
          AppCompatImageView image2 = (AppCompatImageView) bound[2];
          AppCompatImageView image4 = (AppCompatImageView) bound[4];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          AppCompatTextView text1 = (AppCompatTextView) bound[1];
          AppCompatTextView text3 = (AppCompatTextView) bound[3];
          AppCompatTextView text5 = (AppCompatTextView) bound[5];
          AppCompatTextView text7 = (AppCompatTextView) bound[7];
          // ContainerBinding is given only the root ConstraintLayout, so rootLayout in the next
          // steps refers to slot 0.
          ContainerBinding binding = new ContainerBinding(null, view, constraint0);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_info_purchase_white is invalid. Received: " + tag);
      }
      // layout_main is bound by MainActivityBindingImpl. activity_main, in the main switch, gets a
      // different class, IncludeLayoutBinding.
      case  LAYOUT_LAYOUTMAIN: {
        if ("layout/layout_main_0".equals(tag)) {
          return new MainActivityBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
      }
      // layout_purchase_1 is bound by PlayerScreenBinding, built from the root view alone.
      case  LAYOUT_LAYOUTPURCHASE1: {
        if ("layout/layout_purchase_1_0".equals(tag)) {
          return new PlayerScreenBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASE2: {
        if ("layout/layout_purchase_2_0".equals(tag)) {
          return new CardPlayerBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEDARK: {
        if ("layout/layout_purchase_dark_0".equals(tag)) {
          return new PlayerPanelBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEDARK1: {
        if ("layout/layout_purchase_dark_1_0".equals(tag)) {
          return new ItemSettingsBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_dark_1 is invalid. Received: " + tag);
      }
      // layout_purchase_gold maps to MainScreenBinding, and layout_purchase_gold_white_option_4
      // maps to MainScreenBinding2. The two are not interchangeable.
      case  LAYOUT_LAYOUTPURCHASEGOLD: {
        if ("layout/layout_purchase_gold_0".equals(tag)) {
          return new MainScreenBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEGOLDBG: {
        if ("layout/layout_purchase_gold_bg_0".equals(tag)) {
          return new DetailPanelBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEGOLDOPTION: {
        if ("layout/layout_purchase_gold_option_0".equals(tag)) {
          return new SettingsPanelBinding2(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold_option is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION: {
        if ("layout/layout_purchase_gold_white_option_0".equals(tag)) {
          return new SettingsBinding2(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold_white_option is invalid. Received: " + tag);
      }
      // layout_purchase_gold_white_option_2 uses SettingsRowBindingImpl, while option_5 below is
      // built by hand from 31 slots.
      case  LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION2: {
        if ("layout/layout_purchase_gold_white_option_2_0".equals(tag)) {
          return new SettingsRowBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold_white_option_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION4: {
        if ("layout/layout_purchase_gold_white_option_4_0".equals(tag)) {
          return new MainScreenBinding2(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold_white_option_4 is invalid. Received: " + tag);
      }
      // The only case in the file whose binding owns an included layout's binding, and so the only
      // one that links the two after construction.
      case  LAYOUT_LAYOUTPURCHASEGOLDWHITEOPTION5: {
        if ("layout/layout_purchase_gold_white_option_5_0".equals(tag)) {
          Object includedLayouts = PurchaseScreenBindingImpl.INCLUDED_LAYOUTS;
          // The only mapBindings call in the file given an include table,
          // PurchaseScreenBindingImpl.INCLUDED_LAYOUTS, alongside VIEW_IDS. The 31 slots cover
          // indices 0 to 30.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 31, PurchaseScreenBindingImpl.INCLUDED_LAYOUTS,
              PurchaseScreenBindingImpl.VIEW_IDS);
          // Slots are read in an order unrelated to their indices; only the index and the cast
          // type matter here.
          ConstraintLayout constraint8 = (ConstraintLayout) bound[8];
          ConstraintLayout constraint16 = (ConstraintLayout) bound[16];
          LinearLayoutCompat linearCompat27 = (LinearLayoutCompat) bound[27];
          CardView card23 = (CardView) bound[23];
          Group group30 = (Group) bound[30];
          AppCompatImageView image28 = (AppCompatImageView) bound[28];
          AppCompatImageView image14 = (AppCompatImageView) bound[14];
          AppCompatImageView image4 = (AppCompatImageView) bound[4];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          ConstraintLayout constraint5 = (ConstraintLayout) bound[5];
          LinearLayout linear20 = (LinearLayout) bound[20];
          // Index 1 is cast to ContainerBindingBase, so that slot must hold a binding object
          // and not a plain View, or this throws ClassCastException.
          ContainerBindingBase included1 = (ContainerBindingBase) bound[1];
          AppCompatImageView image3 = (AppCompatImageView) bound[3];
          LinearLayoutCompat linearCompat13 = (LinearLayoutCompat) bound[13];
          LinearLayout linear9 = (LinearLayout) bound[9];
          SwitchCompat switch7 = (SwitchCompat) bound[7];
          AppCompatTextView text2 = (AppCompatTextView) bound[2];
          AppCompatTextView text6 = (AppCompatTextView) bound[6];
          AppCompatTextView text24 = (AppCompatTextView) bound[24];
          AppCompatTextView text11 = (AppCompatTextView) bound[11];
          AppCompatTextView text22 = (AppCompatTextView) bound[22];
          AppCompatTextView text26 = (AppCompatTextView) bound[26];
          AppCompatTextView text10 = (AppCompatTextView) bound[10];
          AppCompatTextView text17 = (AppCompatTextView) bound[17];
          AppCompatTextView text21 = (AppCompatTextView) bound[21];
          AppCompatTextView text29 = (AppCompatTextView) bound[29];
          AppCompatTextView text15 = (AppCompatTextView) bound[15];
          AppCompatTextView text12 = (AppCompatTextView) bound[12];
          AppCompatTextView text18 = (AppCompatTextView) bound[18];
          AppCompatTextView text19 = (AppCompatTextView) bound[19];
          View view25 = (View) bound[25];
          // The constructor takes the included binding from slot 1 among the views, so the
          // included layout must already be bound by mapBindings before this line.
          PurchaseScreenBindingImpl binding = new PurchaseScreenBindingImpl(null, view, constraint8, constraint16,
              linearCompat27, card23, group30, image4, constraint0, constraint5, linear20, included1, image3, switch7,
              text24, text11, text22, text26, text10, text17, text21, text15, text12, text18, text19, view25);
          // All dirty bits are set before the included binding is linked, so the binding already
          // counts as fully dirty when the link is made.
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          // the included layout's binding points back to this one
          ViewDataBinding includedBinding = binding.includedBinding;
          // When includedBinding is null, the link is skipped and the remaining setup runs as in
          // the other cases.
          if (includedBinding != null) {
            // Done before setRootTag and invalidateAll below, so the link already exists when the
            // first invalidation runs.
            androidx.databinding.DataBinderMapperImpl.setContainedBinding(binding, includedBinding);
          }
          // setRootTag comes after the include is linked and before invalidateAll, in the same
          // order as the other hand-built cases.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_gold_white_option_5 is invalid. Received: " + tag);
      }
      // layout_purchase_ja_27_28 is built by hand and clears tags on five image fields as well as
      // the root.
      case  LAYOUT_LAYOUTPURCHASEJA2728: {
        if ("layout/layout_purchase_ja_27_28_0".equals(tag)) {
          Object viewsWithIds = ListItemBinding2.viewIdToIndex;
          // 8 slots, 0 to 7, via ListItemBinding2.viewIdToIndex. Slot 7 must be a RecyclerView.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 8, null, ListItemBinding2.viewIdToIndex);
          AppCompatImageView image1 = (AppCompatImageView) bound[1];
          AppCompatImageView image5 = (AppCompatImageView) bound[5];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          RecyclerView recycler7 = (RecyclerView) bound[7];
          AppCompatImageView image4 = (AppCompatImageView) bound[4];
          AppCompatImageView image3 = (AppCompatImageView) bound[3];
          AppCompatImageView image2 = (AppCompatImageView) bound[2];
          // Image slots go in as 1, 5, 6, then the root, the recycler and 4, 3, 2. The
          // constructor's parameter order decides which field each image ends up in.
          ListItemBinding2 binding = new ListItemBinding2(null, view, image1, image5, image6, constraint0, recycler7,
              image4, image3, image2);
          binding.dirtyFlags = -1L;
          // Five image fields have their tags cleared as well as the root layout. Every field
          // named in these lines must be non-null after construction, or the setTag call throws
          // NullPointerException.
          binding.imageOne.setTag(null);
          binding.imageTwo.setTag(null);
          binding.rootLayout.setTag(null);
          binding.imageThree.setTag(null);
          binding.imageFour.setTag(null);
          binding.imageFive.setTag(null);
          // Root tagging follows the per-image tag clearing, so all tags are settled before
          // invalidateAll.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_ja_27_28 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEJAPAN1: {
        if ("layout/layout_purchase_japan_1_0".equals(tag)) {
          return new ItemEditorBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_japan_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEJAPAN2: {
        if ("layout/layout_purchase_japan_2_0".equals(tag)) {
          return new DetailLayoutBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_japan_2 is invalid. Received: " + tag);
      }
      // layout_purchase_ligh_2 has the second-largest slot table in this method, after
      // layout_purchase_white_color_option.
      case  LAYOUT_LAYOUTPURCHASELIGH2: {
        if ("layout/layout_purchase_ligh_2_0".equals(tag)) {
          Object viewsWithIds = ProgressCardBinding2.sViewIdToIndex;
          // 52 slots, indices 0 to 51, through ProgressCardBinding2.sViewIdToIndex. Slot 48 must
          // be a LottieAnimationView and slot 45 a ProgressBar.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 52, null, ProgressCardBinding2.sViewIdToIndex);
          AppCompatTextView text34 = (AppCompatTextView) bound[34];
          LinearLayoutCompat linearCompat50 = (LinearLayoutCompat) bound[50];
          CardView card46 = (CardView) bound[46];
          LinearLayoutCompat linearCompat3 = (LinearLayoutCompat) bound[3];
          ConstraintLayout constraint7 = (ConstraintLayout) bound[7];
          AppCompatTextView text12 = (AppCompatTextView) bound[12];
          AppCompatTextView text15 = (AppCompatTextView) bound[15];
          AppCompatTextView text18 = (AppCompatTextView) bound[18];
          AppCompatTextView text37 = (AppCompatTextView) bound[37];
          AppCompatTextView text31 = (AppCompatTextView) bound[31];
          Group group51 = (Group) bound[51];
          AppCompatTextView text25 = (AppCompatTextView) bound[25];
          LinearLayout linear13 = (LinearLayout) bound[13];
          AppCompatImageView image24 = (AppCompatImageView) bound[24];
          AppCompatImageView image27 = (AppCompatImageView) bound[27];
          AppCompatImageView image30 = (AppCompatImageView) bound[30];
          AppCompatImageView image33 = (AppCompatImageView) bound[33];
          View view36 = (View) bound[36];
          View view39 = (View) bound[39];
          View view42 = (View) bound[42];
          AppCompatImageView image11 = (AppCompatImageView) bound[11];
          AppCompatImageView image14 = (AppCompatImageView) bound[14];
          AppCompatImageView image17 = (AppCompatImageView) bound[17];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          AppCompatImageView image2 = (AppCompatImageView) bound[2];
          AppCompatImageView image23 = (AppCompatImageView) bound[23];
          AppCompatImageView image26 = (AppCompatImageView) bound[26];
          AppCompatImageView image29 = (AppCompatImageView) bound[29];
          AppCompatImageView image32 = (AppCompatImageView) bound[32];
          AppCompatImageView image35 = (AppCompatImageView) bound[35];
          AppCompatImageView image38 = (AppCompatImageView) bound[38];
          AppCompatImageView image41 = (AppCompatImageView) bound[41];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          ConstraintLayout constraint9 = (ConstraintLayout) bound[9];
          ConstraintLayout constraint19 = (ConstraintLayout) bound[19];
          AppCompatImageView image4 = (AppCompatImageView) bound[4];
          LottieAnimationView lottie48 = (LottieAnimationView) bound[48];
          ProgressBar progress45 = (ProgressBar) bound[45];
          AppCompatTextView text22 = (AppCompatTextView) bound[22];
          LinearLayout linear10 = (LinearLayout) bound[10];
          AppCompatTextView text1 = (AppCompatTextView) bound[1];
          AppCompatTextView text28 = (AppCompatTextView) bound[28];
          TextView label47 = (TextView) bound[47];
          AppCompatTextView text21 = (AppCompatTextView) bound[21];
          TextView label43 = (TextView) bound[43];
          AppCompatImageView image20 = (AppCompatImageView) bound[20];
          AppCompatTextView text8 = (AppCompatTextView) bound[8];
          View view49 = (View) bound[49];
          View view44 = (View) bound[44];
          View view5 = (View) bound[5];
          AppCompatTextView text40 = (AppCompatTextView) bound[40];
          LinearLayout linear16 = (LinearLayout) bound[16];
          // Only part of the cast slots reach the constructor. The rest are still type-checked by
          // their casts above, so changing one of those views' types breaks this case too.
          ProgressCardBinding2 binding = new ProgressCardBinding2(null, view, linearCompat50, card46, group51, view36,
              view39, view42, image2, constraint0, constraint9, constraint19, progress45, text1, label47, label43, text8,
              view49, view44, view5);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_ligh_2 is invalid. Received: " + tag);
      }
      // layout_purchase_light is built from 28 slots through ActivityDetailBinding.VIEW_INDEX_MAP.
      case  LAYOUT_LAYOUTPURCHASELIGHT: {
        if ("layout/layout_purchase_light_0".equals(tag)) {
          Object viewsWithIds = ActivityDetailBinding.VIEW_INDEX_MAP;
          // 28 slots, indices 0 to 27. Slot 23 must be a LottieAnimationView and slot 27 a
          // ConstraintLayout Group.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 28, null, ActivityDetailBinding.VIEW_INDEX_MAP);
          LinearLayoutCompat linearCompat26 = (LinearLayoutCompat) bound[26];
          CardView card21 = (CardView) bound[21];
          LinearLayoutCompat linearCompat2 = (LinearLayoutCompat) bound[2];
          LinearLayoutCompat linearCompat6 = (LinearLayoutCompat) bound[6];
          AppCompatTextView text11 = (AppCompatTextView) bound[11];
          AppCompatTextView text14 = (AppCompatTextView) bound[14];
          Group group27 = (Group) bound[27];
          LinearLayout linear12 = (LinearLayout) bound[12];
          AppCompatImageView image10 = (AppCompatImageView) bound[10];
          AppCompatImageView image13 = (AppCompatImageView) bound[13];
          AppCompatImageView image16 = (AppCompatImageView) bound[16];
          AppCompatImageView image5 = (AppCompatImageView) bound[5];
          AppCompatImageView image1 = (AppCompatImageView) bound[1];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          TextView label24 = (TextView) bound[24];
          ConstraintLayout constraint8 = (ConstraintLayout) bound[8];
          AppCompatImageView image3 = (AppCompatImageView) bound[3];
          LottieAnimationView lottie23 = (LottieAnimationView) bound[23];
          ProgressBar progress20 = (ProgressBar) bound[20];
          LinearLayout linear9 = (LinearLayout) bound[9];
          TextView label22 = (TextView) bound[22];
          TextView label18 = (TextView) bound[18];
          AppCompatTextView text7 = (AppCompatTextView) bound[7];
          View view25 = (View) bound[25];
          View view19 = (View) bound[19];
          View view4 = (View) bound[4];
          LinearLayout linear15 = (LinearLayout) bound[15];
          AppCompatTextView text17 = (AppCompatTextView) bound[17];
          // The constructor takes a subset of the cast views, beginning with slot 26. Its argument
          // order is unrelated to slot order.
          ActivityDetailBinding binding = new ActivityDetailBinding(null, view, linearCompat26, card21, linearCompat2,
              text11, text14, group27, linear12, image1, constraint0, label24, lottie23, progress20, linear9, label22,
              label18, text7, view25, view19, view4, linear15, text17);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_light is invalid. Received: " + tag);
      }
      // layout_purchase_limited_offer clears the tag on topImage as well as on the root layout.
      case  LAYOUT_LAYOUTPURCHASELIMITEDOFFER: {
        if ("layout/layout_purchase_limited_offer_0".equals(tag)) {
          Object viewsWithIds = CardItemBinding.VIEW_IDS;
          // 17 slots, indices 0 to 16, via CardItemBinding.VIEW_IDS.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 17, null, CardItemBinding.VIEW_IDS);
          LinearLayoutCompat linearCompat15 = (LinearLayoutCompat) bound[15];
          CardView card11 = (CardView) bound[11];
          Group group16 = (Group) bound[16];
          LinearLayout linear6 = (LinearLayout) bound[6];
          AppCompatImageView image2 = (AppCompatImageView) bound[2];
          AppCompatImageView image3 = (AppCompatImageView) bound[3];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          TextView label13 = (TextView) bound[13];
          ConstraintLayout constraint4 = (ConstraintLayout) bound[4];
          ProgressBar progress10 = (ProgressBar) bound[10];
          LinearLayout linear5 = (LinearLayout) bound[5];
          TextView label12 = (TextView) bound[12];
          TextView label8 = (TextView) bound[8];
          AppCompatImageView image1 = (AppCompatImageView) bound[1];
          View view14 = (View) bound[14];
          View view9 = (View) bound[9];
          LinearLayout linear7 = (LinearLayout) bound[7];
          CardItemBinding binding = new CardItemBinding(null, view, linearCompat15, card11, group16, image2, image3,
              constraint0, label13, progress10, label12, label8, image1, view14, view9);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          // topImage is cleared in addition to rootLayout. If the constructor leaves that field
          // null, this line throws NullPointerException.
          binding.topImage.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_limited_offer is invalid. Received: " + tag);
      }
      // layout_purchase_white is bound by ActivityEditorBinding from 46 mapped slots.
      case  LAYOUT_LAYOUTPURCHASEWHITE: {
        if ("layout/layout_purchase_white_0".equals(tag)) {
          Object viewsWithIds = ActivityEditorBinding.idToIndex;
          // 46 slots, indices 0 to 45, via ActivityEditorBinding.idToIndex.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 46, null, ActivityEditorBinding.idToIndex);
          AppCompatTextView text26 = (AppCompatTextView) bound[26];
          AppCompatImageView image1 = (AppCompatImageView) bound[1];
          LinearLayoutCompat linearCompat42 = (LinearLayoutCompat) bound[42];
          CardView card39 = (CardView) bound[39];
          View view3 = (View) bound[3];
          AppCompatTextView text30 = (AppCompatTextView) bound[30];
          AppCompatTextView text22 = (AppCompatTextView) bound[22];
          Group group45 = (Group) bound[45];
          AppCompatTextView text14 = (AppCompatTextView) bound[14];
          AppCompatImageView image12 = (AppCompatImageView) bound[12];
          AppCompatImageView image16 = (AppCompatImageView) bound[16];
          AppCompatImageView image20 = (AppCompatImageView) bound[20];
          AppCompatImageView image24 = (AppCompatImageView) bound[24];
          View view28 = (View) bound[28];
          View view32 = (View) bound[32];
          View view36 = (View) bound[36];
          AppCompatImageView image43 = (AppCompatImageView) bound[43];
          AppCompatImageView image5 = (AppCompatImageView) bound[5];
          AppCompatImageView image2 = (AppCompatImageView) bound[2];
          AppCompatImageView image11 = (AppCompatImageView) bound[11];
          AppCompatImageView image15 = (AppCompatImageView) bound[15];
          AppCompatImageView image19 = (AppCompatImageView) bound[19];
          AppCompatImageView image23 = (AppCompatImageView) bound[23];
          AppCompatImageView image27 = (AppCompatImageView) bound[27];
          AppCompatImageView image31 = (AppCompatImageView) bound[31];
          AppCompatImageView image35 = (AppCompatImageView) bound[35];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          View view13 = (View) bound[13];
          View view17 = (View) bound[17];
          View view21 = (View) bound[21];
          View view25 = (View) bound[25];
          View view29 = (View) bound[29];
          View view33 = (View) bound[33];
          ConstraintLayout constraint7 = (ConstraintLayout) bound[7];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          ProgressBar progress38 = (ProgressBar) bound[38];
          AppCompatTextView text10 = (AppCompatTextView) bound[10];
          AppCompatTextView text4 = (AppCompatTextView) bound[4];
          AppCompatTextView text18 = (AppCompatTextView) bound[18];
          AppCompatTextView text40 = (AppCompatTextView) bound[40];
          AppCompatTextView text9 = (AppCompatTextView) bound[9];
          AppCompatTextView text37 = (AppCompatTextView) bound[37];
          AppCompatTextView text8 = (AppCompatTextView) bound[8];
          AppCompatTextView text44 = (AppCompatTextView) bound[44];
          View view41 = (View) bound[41];
          AppCompatTextView text34 = (AppCompatTextView) bound[34];
          // The constructor takes nearly every cast slot. Its parameter list, not slot order,
          // decides the argument sequence, and image6 at slot 6 comes near the end.
          ActivityEditorBinding binding = new ActivityEditorBinding(null, view, text26, image1, linearCompat42, card39,
              view3, text30, text22, group45, text14, image12, image16, image20, image24, view28, view32, view36,
              image43, image5, image2, image11, image15, image19, image23, image27, image31, image35, constraint0,
              view13, view17, view21, view25, view29, view33, image6, progress38, text10, text4, text18, text40, text37,
              text8, text44, view41, text34);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_white is invalid. Received: " + tag);
      }
      // layout_purchase_white_2 is the only case that checks an included layout child by child, by
      // id, before building its binding.
      case  LAYOUT_LAYOUTPURCHASEWHITE2: {
        if ("layout/layout_purchase_white_2_0".equals(tag)) {
          Object viewsWithIds = SwitchRowBinding.VIEW_IDS;
          // 17 slots, indices 0 to 16, through SwitchRowBinding.VIEW_IDS. Slot 1 holds the
          // included layout's root.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 17, null, SwitchRowBinding.VIEW_IDS);
          LinearLayoutCompat linearCompat13 = (LinearLayoutCompat) bound[13];
          CardView card10 = (CardView) bound[10];
          Group group16 = (Group) bound[16];
          AppCompatImageView image14 = (AppCompatImageView) bound[14];
          AppCompatImageView image3 = (AppCompatImageView) bound[3];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          ConstraintLayout constraint7 = (ConstraintLayout) bound[7];
          // Slot 1 comes back as a plain View. The include table passed to mapBindings above is
          // null, so the included layout is checked here by id lookups instead of becoming a
          // binding.
          Object includedView = bound[1];
          // Labeled block. It is left normally when slot 1 is null, or by the break once every
          // child has been found; both paths skip the throw. Only a break out of findRequired
          // reaches it.
          bindIncluded: {
            // A null slot 1 skips the whole check, so binding goes on without the included layout.
            if (includedView != null) {
              View includedRoot = (View) includedView;
              // Holds the id being looked up, so the throw below can name the one that was not
              // found.
              int missingId;
              // every required child of the included layout must be present
              findRequired: {
                // missingId is set before each lookup. For example, if the first id in the list is
                // found but the second is not, missingId still holds the second id at the break,
                // and the message names that resource.
                missingId = 2131361937;
                // findChildViewById searches the included root's children for the id. Its result
                // is cast to the expected type before the null test, so a child of the wrong type
                // throws ClassCastException instead of being reported as missing.
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131361938;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131361939;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131361940;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131361941;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362584;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362585;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362588;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362589;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362592;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362593;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362594;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362598;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362599;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362602;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362603;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362606;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362607;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362608;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362609;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362610;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362613;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131362614;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                // From here the checks expect AppCompatTextView children, apart from one image id
                // near the end. Checks run in the order written, so when several ids are missing,
                // only the first one is reported.
                missingId = 2131363653;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363655;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363656;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363657;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363660;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363661;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363662;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363663;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363664;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363665;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363671;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                // The one image check among the trailing text checks; its cast expects
                // AppCompatImageView.
                missingId = 2131363703;
                if ((AppCompatImageView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                missingId = 2131363814;
                if ((AppCompatTextView) ViewBindings.findChildViewById(includedRoot, missingId) == null) { break findRequired; }
                // The included root itself must be a ConstraintLayout, or this cast throws
                // ClassCastException after all child checks have passed.
                ConstraintLayout includedLayout = (ConstraintLayout) includedRoot;
                // Every required child was found, so control leaves bindIncluded and skips the
                // throw.
                break bindIncluded;
              }
              // Aborts the whole call, so no binding is returned. Resources.getResourceName turns
              // missingId into its resource name for the message, and it throws
              // Resources.NotFoundException instead if the id is not a resource.
              throw new NullPointerException("Missing required view with ID: "
                  .concat(includedRoot.getResources().getResourceName(missingId)));
            }
          }
          // The remaining slots are read only after the included layout has passed its checks.
          AppCompatImageView image4 = (AppCompatImageView) bound[4];
          SwitchCompat switch8 = (SwitchCompat) bound[8];
          AppCompatTextView text2 = (AppCompatTextView) bound[2];
          AppCompatTextView text5 = (AppCompatTextView) bound[5];
          AppCompatTextView text11 = (AppCompatTextView) bound[11];
          AppCompatTextView text9 = (AppCompatTextView) bound[9];
          AppCompatTextView text15 = (AppCompatTextView) bound[15];
          View view12 = (View) bound[12];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          // Slot 1 is not passed to the constructor. The included layout only had to pass the
          // checks above.
          SwitchRowBinding binding = new SwitchRowBinding(null, view, linearCompat13, card10, group16, image3,
              constraint0, constraint7, switch8, text2, text5, text11, text9, view12, image6);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_white_2 is invalid. Received: " + tag);
      }
      // layout_purchase_white_color_option has the largest slot table in the file.
      case  LAYOUT_LAYOUTPURCHASEWHITECOLOROPTION: {
        if ("layout/layout_purchase_white_color_option_0".equals(tag)) {
          Object viewsWithIds = SettingsBinding3.sViewsWithIds;
          // 57 slots, indices 0 to 56, via SettingsBinding3.sViewsWithIds. The count must stay one
          // above the highest index read.
          Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 57, null, SettingsBinding3.sViewsWithIds);
          AppCompatTextView text22 = (AppCompatTextView) bound[22];
          AppCompatImageView image1 = (AppCompatImageView) bound[1];
          CardView card5 = (CardView) bound[5];
          ConstraintLayout constraint33 = (ConstraintLayout) bound[33];
          ConstraintLayout constraint41 = (ConstraintLayout) bound[41];
          LinearLayoutCompat linearCompat52 = (LinearLayoutCompat) bound[52];
          CardView card49 = (CardView) bound[49];
          AppCompatTextView text25 = (AppCompatTextView) bound[25];
          AppCompatTextView text19 = (AppCompatTextView) bound[19];
          Group group55 = (Group) bound[55];
          AppCompatTextView text13 = (AppCompatTextView) bound[13];
          AppCompatImageView image12 = (AppCompatImageView) bound[12];
          AppCompatImageView image15 = (AppCompatImageView) bound[15];
          AppCompatImageView image18 = (AppCompatImageView) bound[18];
          AppCompatImageView image21 = (AppCompatImageView) bound[21];
          View view24 = (View) bound[24];
          View view27 = (View) bound[27];
          View view30 = (View) bound[30];
          AppCompatImageView image53 = (AppCompatImageView) bound[53];
          AppCompatImageView image39 = (AppCompatImageView) bound[39];
          AppCompatImageView image56 = (AppCompatImageView) bound[56];
          AppCompatImageView image2 = (AppCompatImageView) bound[2];
          AppCompatImageView image11 = (AppCompatImageView) bound[11];
          AppCompatImageView image14 = (AppCompatImageView) bound[14];
          AppCompatImageView image17 = (AppCompatImageView) bound[17];
          AppCompatImageView image20 = (AppCompatImageView) bound[20];
          AppCompatImageView image23 = (AppCompatImageView) bound[23];
          AppCompatImageView image26 = (AppCompatImageView) bound[26];
          AppCompatImageView image29 = (AppCompatImageView) bound[29];
          ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
          ConstraintLayout constraint4 = (ConstraintLayout) bound[4];
          ConstraintLayout constraint31 = (ConstraintLayout) bound[31];
          LinearLayout linear45 = (LinearLayout) bound[45];
          ConstraintLayout constraint7 = (ConstraintLayout) bound[7];
          AppCompatImageView image6 = (AppCompatImageView) bound[6];
          LinearLayoutCompat linearCompat38 = (LinearLayoutCompat) bound[38];
          AppCompatTextView text10 = (AppCompatTextView) bound[10];
          LinearLayout linear34 = (LinearLayout) bound[34];
          SwitchCompat switch32 = (SwitchCompat) bound[32];
          AppCompatTextView text3 = (AppCompatTextView) bound[3];
          AppCompatTextView text16 = (AppCompatTextView) bound[16];
          AppCompatTextView text50 = (AppCompatTextView) bound[50];
          AppCompatTextView text36 = (AppCompatTextView) bound[36];
          AppCompatTextView text47 = (AppCompatTextView) bound[47];
          AppCompatTextView text9 = (AppCompatTextView) bound[9];
          AppCompatTextView text48 = (AppCompatTextView) bound[48];
          AppCompatTextView text35 = (AppCompatTextView) bound[35];
          AppCompatTextView text42 = (AppCompatTextView) bound[42];
          AppCompatTextView text46 = (AppCompatTextView) bound[46];
          AppCompatTextView text8 = (AppCompatTextView) bound[8];
          AppCompatTextView text54 = (AppCompatTextView) bound[54];
          AppCompatTextView text40 = (AppCompatTextView) bound[40];
          AppCompatTextView text37 = (AppCompatTextView) bound[37];
          AppCompatTextView text43 = (AppCompatTextView) bound[43];
          AppCompatTextView text44 = (AppCompatTextView) bound[44];
          View view51 = (View) bound[51];
          AppCompatTextView text28 = (AppCompatTextView) bound[28];
          // The constructor takes the root and part of the cast views; slot 56 is passed but slots
          // 53 and 39 are not.
          SettingsBinding3 binding = new SettingsBinding3(null, view, constraint33, constraint41, linearCompat52,
              card49, group55, view24, view27, view30, image56, constraint0, constraint31, linear45, switch32, text3,
              text50, text36, text47, text48, text35, text42, text46, text40, text37, text43, text44, view51);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_purchase_white_color_option is invalid. Received: " + tag);
      }
      // Reached only for an id outside 51 to 100, which happens when this public method is called
      // directly. getDataBinder routes only ids 51 to 100 here, and each of those has a case
      // above.
      default:
        return null;
    }
  }

  /**
   * Returns a new list on each call. Changing the returned list does not affect later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 with one element added, so the list stays within its first allocation.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Adds the data binding library's base adapters mapper as the only dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The libcommon mapper (com.serenegiant) is left out: that library is not served and none of
    // its layouts is used.
    return result;
  }

  /**
   * Entry point for a single inflated root view. It returns null for a layout the table does not
   * know, throws RuntimeException for a known layout whose root has no tag, and throws
   * IllegalArgumentException for a tag that doesn't match. Otherwise it returns a newly built
   * binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is absent. For example, R.layout.activity_main
    // gives 10, R.layout.refresh_list gives 73 through the later static block, and any unlisted
    // layout gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are bound; 0 skips straight to the return null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once, before any binding exists. The hand-built cases clear tags during
      // construction, so reading it later could give null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag on its root fails here, before any per-layout check. The same
        // message is used by the View[] overload.
        throw new RuntimeException("view must have a tag");
      }
      // layouts 51 to 100 are bound in a separate method
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Worked example: dialog_sale is 51, (51 - 1) / 50 = 1, so it goes to
        // getBindingForSecondGroup. activity_about_us is 1, giving 0, and layout_pw_dialog is 101,
        // giving 2, so both stay in the switch below.
        return getBindingForSecondGroup(localizedLayoutId, view, tag);
      }
      // No default branch: ids 1 to 50 and 101 to 108 each have a case here, and anything else
      // falls through to the return null after the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // activity_about_us is bound by TextRowBindingImpl from the root view alone.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new TextRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOSETTING: {
          if ("layout/activity_audio_setting_0".equals(tag)) {
            return new HomeItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_setting is invalid. Received: " + tag);
        }
        // Two tags are accepted. The layout-land variant gets ReportItemBinding, and the default
        // folder gets ReportDetailBinding, built by hand below.
        case  LAYOUT_ACTIVITYCHOOSETYPEAUDIO: {
          // The two tag literals can't both match, so the order of these checks only decides which
          // string is compared first.
          if ("layout-land/activity_choose_type_audio_0".equals(tag)) {
            return new ReportItemBinding(view);
          }
          // Portrait or default layout: 20 slots are mapped and cast before ReportDetailBinding is
          // constructed.
          if ("layout/activity_choose_type_audio_0".equals(tag)) {
            Object viewsWithIds = ReportDetailBinding.VIEW_IDS;
            // 20 slots, indices 0 to 19, via ReportDetailBinding.VIEW_IDS.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 20, null, ReportDetailBinding.VIEW_IDS);
            AppCompatTextView text14 = (AppCompatTextView) bound[14];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            AppCompatTextView text18 = (AppCompatTextView) bound[18];
            AppCompatTextView text6 = (AppCompatTextView) bound[6];
            AppCompatImageView image12 = (AppCompatImageView) bound[12];
            AppCompatImageView image8 = (AppCompatImageView) bound[8];
            AppCompatImageView image4 = (AppCompatImageView) bound[4];
            AppCompatImageView image16 = (AppCompatImageView) bound[16];
            // Slot 0 is cast to plain View, so it may be any View subclass, while slot 1 must be a
            // ConstraintLayout.
            View view0 = (View) bound[0];
            LinearLayoutCompat linearCompat11 = (LinearLayoutCompat) bound[11];
            LinearLayoutCompat linearCompat7 = (LinearLayoutCompat) bound[7];
            LinearLayoutCompat linearCompat15 = (LinearLayoutCompat) bound[15];
            LinearLayoutCompat linearCompat3 = (LinearLayoutCompat) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text19 = (AppCompatTextView) bound[19];
            AppCompatTextView text13 = (AppCompatTextView) bound[13];
            AppCompatTextView text9 = (AppCompatTextView) bound[9];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            AppCompatTextView text17 = (AppCompatTextView) bound[17];
            AppCompatTextView text2 = (AppCompatTextView) bound[2];
            ReportDetailBinding binding = new ReportDetailBinding(null, view, text14, text10, text18, text6, image12,
                image8, image4, image16, view0, linearCompat11, linearCompat7, linearCompat15, linearCompat3, text19,
                text13, text9, text5, text17);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Thrown when the tag matches neither the landscape nor the default variant.
          throw new IllegalArgumentException("The tag for activity_choose_type_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRACTMUSIC: {
          if ("layout/activity_extract_music_0".equals(tag)) {
            return new ValsaZoBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_extract_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQDETAIL: {
          if ("layout/activity_faq_detail_0".equals(tag)) {
            // A single slot with no id table: only the root at index 0 is needed, and it is cast
            // straight from the returned array.
            ConstraintLayout constraint0 = (ConstraintLayout) androidx.databinding.DataBinderMapperImpl.mapBindings(view, 1, null, null)[0];
            RootContainerBinding binding = new RootContainerBinding(null, view, constraint0);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_faq_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOATINGPIP: {
          if ("layout/activity_floating_pip_0".equals(tag)) {
            return new CardFrameBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_floating_pip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGECAPTURE: {
          if ("layout/activity_image_capture_0".equals(tag)) {
            // One slot and no id table. Only the root is read, and only to clear its tag.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 1, null, null);
            // ViewBindingBase is given 0, the root and null, with no child views. Its tag is
            // therefore cleared straight on slot 0 instead of through a rootLayout field.
            ViewBindingBase binding = new ViewBindingBase(0, view, null);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_image_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTVIDEO: {
          if ("layout/activity_list_video_0".equals(tag)) {
            return new AdListBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_list_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTVIDEOTOOL: {
          if ("layout/activity_list_video_tool2_0".equals(tag)) {
            return new ActivityHomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_list_video_tool2 is invalid. Received: " + tag);
        }
        // activity_main is bound by IncludeLayoutBinding from the root view alone.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new IncludeLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERGEEDITPREVIEW: {
          if ("layout/activity_merge_edit_preview_0".equals(tag)) {
            return new ActivityPreviewBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_merge_edit_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICPREVIEW: {
          if ("layout/activity_music_preview_0".equals(tag)) {
            return new BannerAdBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_music_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new FrameBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYWALLRESOLUTION: {
          // The landscape tag gives AdsLayoutBinding and the default tag gives FrameListBinding.
          // Both map three slots, with slot 1 a ViewStub.
          if ("layout-land/activity_paywall_resolution_0".equals(tag)) {
            Object viewsWithIds = AdsLayoutBinding.sViewsWithIds;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, null, AdsLayoutBinding.sViewsWithIds);
            FrameLayout frame0 = (FrameLayout) bound[0];
            LinearLayout linear2 = (LinearLayout) bound[2];
            ViewStub stub1 = (ViewStub) bound[1];
            // The ViewStub is wrapped in a ViewStubProxy before the binding exists, because the
            // binding's constructor takes the proxy.
            ViewStubProxy stubProxy = new ViewStubProxy(stub1);
            AdsLayoutBinding binding = new AdsLayoutBinding(null, view, frame0, linear2, stubProxy);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // The proxy is linked back to its binding only after construction, since each needs
            // the other. This happens before setRootTag and invalidateAll.
            stubProxy.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Default-folder variant. It has the same three-slot shape as the landscape case but its
          // own id table and binding class.
          if ("layout/activity_paywall_resolution_0".equals(tag)) {
            Object viewsWithIds = FrameListBinding.sViewsWithIds;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, null, FrameListBinding.sViewsWithIds);
            FrameLayout frame0 = (FrameLayout) bound[0];
            LinearLayout linear2 = (LinearLayout) bound[2];
            ViewStub stub1 = (ViewStub) bound[1];
            ViewStubProxy stubProxy = new ViewStubProxy(stub1);
            FrameListBinding binding = new FrameListBinding(null, view, frame0, linear2, stubProxy);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            stubProxy.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_paywall_resolution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWEDIT: {
          if ("layout/activity_preview_edit_0".equals(tag)) {
            return new StatusBarBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASE: {
          if ("layout/activity_purchase_0".equals(tag)) {
            Object viewsWithIds = CardSettingsBinding.VIEW_IDS;
            // 24 slots, indices 0 to 23. Slots 3, 15 and 23 must be LottieAnimationView and slot 8
            // a ViewStub.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 24, null, CardSettingsBinding.VIEW_IDS);
            LottieAnimationView lottie3 = (LottieAnimationView) bound[3];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            AppCompatTextView text20 = (AppCompatTextView) bound[20];
            CardView card18 = (CardView) bound[18];
            CardView card22 = (CardView) bound[22];
            ConstraintLayout constraint16 = (ConstraintLayout) bound[16];
            Group group5 = (Group) bound[5];
            Group group14 = (Group) bound[14];
            AppCompatImageView image1 = (AppCompatImageView) bound[1];
            ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
            LottieAnimationView lottie23 = (LottieAnimationView) bound[23];
            // The stub at slot 8 is wrapped the same way as in the paywall case. The proxy goes
            // into the constructor and is linked back after it.
            ViewStub stub8 = (ViewStub) bound[8];
            ViewStubProxy stubProxy = new ViewStubProxy(stub8);
            ProgressBar progress21 = (ProgressBar) bound[21];
            ConstraintLayout constraint7 = (ConstraintLayout) bound[7];
            NestedScrollView scroll6 = (NestedScrollView) bound[6];
            LottieAnimationView lottie15 = (LottieAnimationView) bound[15];
            AppCompatTextView text13 = (AppCompatTextView) bound[13];
            TextView label4 = (TextView) bound[4];
            AppCompatTextView text12 = (AppCompatTextView) bound[12];
            AppCompatTextView text19 = (AppCompatTextView) bound[19];
            AppCompatTextView text17 = (AppCompatTextView) bound[17];
            AppCompatTextView text9 = (AppCompatTextView) bound[9];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            View view11 = (View) bound[11];
            CardSettingsBinding binding = new CardSettingsBinding(null, view, image2, text20, card18, constraint16,
                group5, group14, constraint0, stubProxy, progress21, constraint7, scroll6, lottie15, text13, text12,
                text19, text17, text9, text10, view11);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Links the proxy to the finished binding, as in the paywall case, before root tagging
            // and invalidation.
            stubProxy.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASESUCCESS: {
          if ("layout/activity_purchase_success_0".equals(tag)) {
            return new EmptyStateBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_success is invalid. Received: " + tag);
        }
        // Landscape gets LottieLoaderAltBinding and the default folder gets LottieLoaderBinding;
        // any other tag throws.
        case  LAYOUT_ACTIVITYSAVE: {
          if ("layout-land/activity_save_0".equals(tag)) {
            return new LottieLoaderAltBinding(view);
          }
          if ("layout/activity_save_0".equals(tag)) {
            return new LottieLoaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWTOUCH: {
          if ("layout/activity_show_touch_0".equals(tag)) {
            return new HeaderPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_show_touch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSTRANSPARENT: {
          if ("layout/activity_sstransparent_0".equals(tag)) {
            Object viewsWithIds = ControlPanelBinding2.viewIdMap;
            // 5 slots, indices 0 to 4, via ControlPanelBinding2.viewIdMap. Slot 0 must be a
            // FrameLayout.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 5, null, ControlPanelBinding2.viewIdMap);
            View view4 = (View) bound[4];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            FrameLayout frame0 = (FrameLayout) bound[0];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            ControlPanelBinding2 binding = new ControlPanelBinding2(null, view, view4, image3, image2, frame0,
                constraint1);
            // This case does not call setRootTag. The binding is stored on the root view with
            // view.setTag under a fixed integer key instead.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // tags the root view with its binding
            view.setTag(2131362219, binding);
            // invalidateAll runs after the binding has been stored on the root view.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_sstransparent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            Object viewsWithIds = ProgressDialogBinding.viewIndexes;
            // 8 slots, indices 0 to 7, via ProgressDialogBinding.viewIndexes. Slot 5 must be a
            // LinearProgressIndicator.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 8, null, ProgressDialogBinding.viewIndexes);
            AppCompatImageView image1 = (AppCompatImageView) bound[1];
            ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            AppCompatTextView text7 = (AppCompatTextView) bound[7];
            LinearProgressIndicator indicator5 = (LinearProgressIndicator) bound[5];
            AppCompatTextView text6 = (AppCompatTextView) bound[6];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            // Only slots 0, 5 and 4 are passed to the constructor. The other casts still check
            // their views' types.
            ProgressDialogBinding binding = new ProgressDialogBinding(null, view, constraint0, indicator5, text4);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPERMISSION: {
          if ("layout/activity_trans_permission_0".equals(tag)) {
            // Default folder: 6 slots via LottieButtonBinding.viewIndexes, with a Lottie view at
            // slot 2 and a button at slot 4.
            Object viewsWithIds = LottieButtonBinding.viewIndexes;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, LottieButtonBinding.viewIndexes);
            LottieAnimationView lottie2 = (LottieAnimationView) bound[2];
            AppCompatButton button4 = (AppCompatButton) bound[4];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            View view5 = (View) bound[5];
            LottieButtonBinding binding = new LottieButtonBinding(null, view, lottie2, button4, text3, view5);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Landscape variant. The slot shape is the same, but AnimationPanelBindingImpl's own id
          // table and class are used.
          if ("layout-land/activity_trans_permission_0".equals(tag)) {
            Object viewsWithIds = AnimationPanelBindingImpl.sViewsWithIds;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, AnimationPanelBindingImpl.sViewsWithIds);
            LottieAnimationView lottie2 = (LottieAnimationView) bound[2];
            AppCompatButton button4 = (AppCompatButton) bound[4];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            View view5 = (View) bound[5];
            AnimationPanelBindingImpl binding = new AnimationPanelBindingImpl(null, view, lottie2, button4, text3,
                view5);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_trans_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPARENT: {
          if ("layout/activity_transparent_0".equals(tag)) {
            ConstraintLayout constraint0 = (ConstraintLayout) androidx.databinding.DataBinderMapperImpl.mapBindings(view, 1, null, null)[0];
            RootLayoutBindingImpl binding = new RootLayoutBindingImpl(null, view, constraint0);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_transparent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIMCROPVIDEO: {
          if ("layout/activity_trim_crop_video_0".equals(tag)) {
            return new TrimScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_trim_crop_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIMVIDEO: {
          if ("layout/activity_trim_video_0".equals(tag)) {
            return new VideoTrimBinding2(view);
          }
          throw new IllegalArgumentException("The tag for activity_trim_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCROP: {
          if ("layout/activity_video_crop_0".equals(tag)) {
            Object viewsWithIds = CropVideoBinding.viewIdToIndex;
            // 22 slots, indices 0 to 21, via CropVideoBinding.viewIdToIndex. Slot 8 must be a
            // CropVideoView.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 22, null, CropVideoBinding.viewIdToIndex);
            ViewAdsCrossBanner banner7 = (ViewAdsCrossBanner) bound[7];
            AppCompatImageView image18 = (AppCompatImageView) bound[18];
            AppCompatImageView image16 = (AppCompatImageView) bound[16];
            AppCompatImageView image19 = (AppCompatImageView) bound[19];
            AppCompatImageView image15 = (AppCompatImageView) bound[15];
            AppCompatTextView text17 = (AppCompatTextView) bound[17];
            AppCompatImageView image12 = (AppCompatImageView) bound[12];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            LinearLayoutCompat linearCompat6 = (LinearLayoutCompat) bound[6];
            LinearLayout linear14 = (LinearLayout) bound[14];
            RelativeLayout relative5 = (RelativeLayout) bound[5];
            Object includedView = bound[1];
            // The included view at slot 1 is wrapped by OverlayControls.bind. A null slot gives a
            // null OverlayControls instead of an exception.
            OverlayControls overlayControls = includedView != null ? OverlayControls.bind((View) includedView) : null;
            RelativeLayout relative20 = (RelativeLayout) bound[20];
            View view2 = (View) bound[2];
            // CropVideoView is the project's crop widget; the cast ties this layout's slot 8 to
            // that class.
            CropVideoView cropView8 = (CropVideoView) bound[8];
            ProgressBar progress21 = (ProgressBar) bound[21];
            AppCompatSeekBar seekBar13 = (AppCompatSeekBar) bound[13];
            ConstraintLayout constraint9 = (ConstraintLayout) bound[9];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            AppCompatTextView text11 = (AppCompatTextView) bound[11];
            CropVideoBinding binding = new CropVideoBinding(null, view, image18, image16, image19, image15, text17,
                image12, image3, overlayControls, relative20, view2, cropView8, seekBar13, text4, text10, text11);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_video_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTOGIF: {
          if ("layout/activity_video_to_gif_0".equals(tag)) {
            return new VideoToGifBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_video_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECHANGER: {
          if ("layout/activity_voice_changer_0".equals(tag)) {
            Object viewsWithIds = PlayerControlsBinding2.sViewIdToIndex;
            // 18 slots, indices 0 to 17, via PlayerControlsBinding2.sViewIdToIndex.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 18, null, PlayerControlsBinding2.sViewIdToIndex);
            ViewAdsCrossBanner banner7 = (ViewAdsCrossBanner) bound[7];
            AppCompatImageView image12 = (AppCompatImageView) bound[12];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            LinearLayoutCompat linearCompat6 = (LinearLayoutCompat) bound[6];
            LinearLayout linear14 = (LinearLayout) bound[14];
            RelativeLayout relative5 = (RelativeLayout) bound[5];
            Object includedView = bound[1];
            // Same include handling as the video crop case: OverlayControls.bind on a non-null
            // slot 1, null otherwise.
            OverlayControls overlayControls = includedView != null ? OverlayControls.bind((View) includedView) : null;
            RelativeLayout relative16 = (RelativeLayout) bound[16];
            View view2 = (View) bound[2];
            // Slot 8 must be a media3 PlayerView here, where the crop screen has a CropVideoView
            // in the same slot.
            PlayerView player8 = (PlayerView) bound[8];
            ProgressBar progress17 = (ProgressBar) bound[17];
            AppCompatSeekBar seekBar13 = (AppCompatSeekBar) bound[13];
            RecyclerView recycler15 = (RecyclerView) bound[15];
            ConstraintLayout constraint9 = (ConstraintLayout) bound[9];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            AppCompatTextView text11 = (AppCompatTextView) bound[11];
            // The banner at slot 7 and the recycler at slot 15 are passed; slot 0 is not passed
            // and only has its tag cleared.
            PlayerControlsBinding2 binding = new PlayerControlsBinding2(null, view, banner7, image12, image3,
                linearCompat6, relative5, overlayControls, relative16, view2, player8, seekBar13, recycler15, text4,
                text10, text11);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_voice_changer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMNAVIGATIONEDITOR: {
          if ("layout/bottom_navigation_editor_0".equals(tag)) {
            Object viewsWithIds = ItemImageBinding.VIEW_INDEX_MAP;
            // 5 slots via ItemImageBinding.VIEW_INDEX_MAP: four image views plus the root
            // ConstraintLayout.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 5, null, ItemImageBinding.VIEW_INDEX_MAP);
            AppCompatImageView image1 = (AppCompatImageView) bound[1];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            AppCompatImageView image4 = (AppCompatImageView) bound[4];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            ItemImageBinding binding = new ItemImageBinding(null, view, image1, image2, image4, image3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bottom_navigation_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_BRUSHEDITOR: {
          if ("layout/brush_editor_0".equals(tag)) {
            Object viewsWithIds = ColorPickerBinding.VIEW_IDS;
            // 14 slots, indices 0 to 13, via ColorPickerBinding.VIEW_IDS.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 14, null, ColorPickerBinding.VIEW_IDS);
            AppCompatImageView image9 = (AppCompatImageView) bound[9];
            AppCompatImageView image12 = (AppCompatImageView) bound[12];
            AppCompatImageView image6 = (AppCompatImageView) bound[6];
            AppCompatImageView image4 = (AppCompatImageView) bound[4];
            // Slot 2 must be the project's ColorSeekBar.
            ColorSeekBar colorSeekBar2 = (ColorSeekBar) bound[2];
            ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
            ConstraintLayout constraint3 = (ConstraintLayout) bound[3];
            ConstraintLayout constraint8 = (ConstraintLayout) bound[8];
            ConstraintLayout constraint11 = (ConstraintLayout) bound[11];
            ConstraintLayout constraint5 = (ConstraintLayout) bound[5];
            FrameLayout frame1 = (FrameLayout) bound[1];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            AppCompatTextView text13 = (AppCompatTextView) bound[13];
            AppCompatTextView text7 = (AppCompatTextView) bound[7];
            ColorPickerBinding binding = new ColorPickerBinding(null, view, image9, image12, image6, image4,
                colorSeekBar2, constraint0, constraint8, constraint11, constraint5, frame1);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // The binding is stored on the root view under the fixed key, not through setRootTag.
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for brush_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIGAPPEARONTOP: {
          if ("layout/dialog_config_appear_on_top_0".equals(tag)) {
            Object viewsWithIds = ItemVideoPlayBinding.idToIndex;
            // 3 slots: the root LinearLayout and two TextViews.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, null, ItemVideoPlayBinding.idToIndex);
            TextView label2 = (TextView) bound[2];
            TextView label1 = (TextView) bound[1];
            // ItemVideoPlayBinding is built with 0, the root and null. The TextViews from slots 1
            // and 2 are not passed, so only their types are checked.
            ItemVideoPlayBinding binding = new ItemVideoPlayBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bound[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_config_appear_on_top is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONVERTTOGIF: {
          if ("layout/dialog_convert_to_gif_0".equals(tag)) {
            return new LoadingOverlayBinding2(view);
          }
          throw new IllegalArgumentException("The tag for dialog_convert_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMFLOATINGBUTTON: {
          if ("layout/dialog_custom_floating_button_0".equals(tag)) {
            return new MainEditorBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_floating_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMFLOATINGPRO: {
          if ("layout/dialog_custom_floating_pro_0".equals(tag)) {
            return new PremiumPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_floating_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAMERATE: {
          if ("layout/dialog_frame_rate_0".equals(tag)) {
            return new RadioGroupBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_frame_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGRANTDRAWPERMISSION: {
          if ("layout/dialog_grant_draw_permission_0".equals(tag)) {
            return new RecordItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_grant_draw_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUILDETURNOFFOPPIN: {
          if ("layout/dialog_guilde_turn_off_op_pin_0".equals(tag)) {
            return new FrameBannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_guilde_turn_off_op_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHIDEVIDEOSAVED: {
          if ("layout/dialog_hide_video_saved_0".equals(tag)) {
            return new SettingsDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_hide_video_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGE: {
          if ("layout/dialog_language_0".equals(tag)) {
            return new RecyclerPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORIENTATION: {
          if ("layout/dialog_orientation_0".equals(tag)) {
            return new RadioGroupBinding2(view);
          }
          throw new IllegalArgumentException("The tag for dialog_orientation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONAUDIO: {
          if ("layout/dialog_permission_audio_0".equals(tag)) {
            Object viewsWithIds = BannerSectionBinding.VIEWS_WITH_IDS;
            // 6 slots via BannerSectionBinding.VIEWS_WITH_IDS. The root at slot 0 is a
            // LinearLayout holding two ConstraintLayouts and three text views.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, BannerSectionBinding.VIEWS_WITH_IDS);
            ConstraintLayout constraint2 = (ConstraintLayout) bound[2];
            LinearLayout linear0 = (LinearLayout) bound[0];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            // Only the root LinearLayout goes to the constructor. The step after it casts
            // rootLayout back to LinearLayout, which requires the field to hold one.
            BannerSectionBinding binding = new BannerSectionBinding(null, view, linear0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) binding.rootLayout).setTag(null);
            // Stores the binding on the root under the fixed key, as the other permission dialogs
            // below also do.
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_permission_audio is invalid. Received: " + tag);
        }
        // Same six-slot shape as dialog_permission_audio, with BannerCompactBinding and its own id
        // table.
        case  LAYOUT_DIALOGPERMISSIONCAMERA: {
          if ("layout/dialog_permission_camera_0".equals(tag)) {
            Object viewsWithIds = BannerCompactBinding.VIEWS_WITH_IDS;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, BannerCompactBinding.VIEWS_WITH_IDS);
            ConstraintLayout constraint2 = (ConstraintLayout) bound[2];
            LinearLayout linear0 = (LinearLayout) bound[0];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            BannerCompactBinding binding = new BannerCompactBinding(null, view, linear0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) binding.rootLayout).setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_permission_camera is invalid. Received: " + tag);
        }
        // Same six-slot shape again, bound by PanelSectionBinding through its viewIdMap.
        case  LAYOUT_DIALOGPERMISSIONMIC: {
          if ("layout/dialog_permission_mic_0".equals(tag)) {
            Object viewsWithIds = PanelSectionBinding.viewIdMap;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, PanelSectionBinding.viewIdMap);
            ConstraintLayout constraint2 = (ConstraintLayout) bound[2];
            LinearLayout linear0 = (LinearLayout) bound[0];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            PanelSectionBinding binding = new PanelSectionBinding(null, view, linear0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) binding.rootLayout).setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_permission_mic is invalid. Received: " + tag);
        }
        // Same six-slot shape, bound by HeaderSectionBinding. The slot casts are listed in a
        // different order, but the indices and types match.
        case  LAYOUT_DIALOGPERMISSIONNOTIFICATION: {
          if ("layout/dialog_permission_notification_0".equals(tag)) {
            Object viewsWithIds = HeaderSectionBinding.viewIdMap;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, HeaderSectionBinding.viewIdMap);
            ConstraintLayout constraint2 = (ConstraintLayout) bound[2];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            LinearLayout linear0 = (LinearLayout) bound[0];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            HeaderSectionBinding binding = new HeaderSectionBinding(null, view, linear0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) binding.rootLayout).setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_permission_notification is invalid. Received: " + tag);
        }
        // The last of the five permission dialogs, bound by FooterSectionBinding with the same
        // slot layout.
        case  LAYOUT_DIALOGPERMISSIONSTORAGE: {
          if ("layout/dialog_permission_storage_0".equals(tag)) {
            Object viewsWithIds = FooterSectionBinding.viewIdMap;
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, FooterSectionBinding.viewIdMap);
            ConstraintLayout constraint2 = (ConstraintLayout) bound[2];
            LinearLayout linear0 = (LinearLayout) bound[0];
            AppCompatTextView text3 = (AppCompatTextView) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            AppCompatTextView text4 = (AppCompatTextView) bound[4];
            FooterSectionBinding binding = new FooterSectionBinding(null, view, linear0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) binding.rootLayout).setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_permission_storage is invalid. Received: " + tag);
        }
        // dialog_quality_pro gets PurchaseItemBinding from the root alone, while
        // dialog_quality_sale below is built by hand.
        case  LAYOUT_DIALOGQUALITYPRO: {
          if ("layout/dialog_quality_pro_0".equals(tag)) {
            return new PurchaseItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_quality_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUALITYSALE: {
          if ("layout/dialog_quality_sale_0".equals(tag)) {
            Object viewsWithIds = PlayerBindingImpl.sViewsWithIds;
            // 18 slots, indices 0 to 17, via PlayerBindingImpl.sViewsWithIds. Slots 15, 16 and 17
            // must be ConstraintLayout Groups.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 18, null, PlayerBindingImpl.sViewsWithIds);
            AppCompatImageView image1 = (AppCompatImageView) bound[1];
            AppCompatTextView text12 = (AppCompatTextView) bound[12];
            LinearLayoutCompat linearCompat10 = (LinearLayoutCompat) bound[10];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            Group group15 = (Group) bound[15];
            AppCompatImageView image4 = (AppCompatImageView) bound[4];
            ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
            Group group16 = (Group) bound[16];
            Group group17 = (Group) bound[17];
            View view2 = (View) bound[2];
            LottieAnimationView lottie14 = (LottieAnimationView) bound[14];
            View view5 = (View) bound[5];
            LinearLayoutCompat linearCompat9 = (LinearLayoutCompat) bound[9];
            AppCompatTextView text6 = (AppCompatTextView) bound[6];
            AppCompatTextView text11 = (AppCompatTextView) bound[11];
            AppCompatTextView text13 = (AppCompatTextView) bound[13];
            AppCompatTextView text7 = (AppCompatTextView) bound[7];
            AppCompatTextView text8 = (AppCompatTextView) bound[8];
            // The constructor receives 12 of the cast views; image1, image4, text6, text11, text13
            // and linearCompat9 are only type-checked.
            PlayerBindingImpl binding = new PlayerBindingImpl(null, view, text12, linearCompat10, image3, group15,
                constraint0, group16, group17, view2, lottie14, view5, text7, text8);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_quality_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAME: {
          if ("layout/dialog_rename_0".equals(tag)) {
            Object viewsWithIds = TextEditBindingImpl.VIEW_IDS;
            // 6 slots via TextEditBindingImpl.VIEW_IDS, with a FrameLayout root at slot 0.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, null, TextEditBindingImpl.VIEW_IDS);
            FrameLayout frame0 = (FrameLayout) bound[0];
            AppCompatImageView image4 = (AppCompatImageView) bound[4];
            AppCompatTextView text5 = (AppCompatTextView) bound[5];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            // Slot 3 must be an AppCompatEditText.
            AppCompatEditText editText3 = (AppCompatEditText) bound[3];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            TextEditBindingImpl binding = new TextEditBindingImpl(null, view, frame0, text5, image2, editText3);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENDEREXTRACTMUSIC: {
          if ("layout/dialog_render_extract_music_0".equals(tag)) {
            return new LoadingOverlayBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_render_extract_music is invalid. Received: " + tag);
        }
        // First of the ids above 100. It is handled in this switch because (101 - 1) / 50 is 2,
        // not 1.
        case  LAYOUT_LAYOUTPWDIALOG: {
          if ("layout/layout_pw_dialog_0".equals(tag)) {
            Object viewsWithIds = ProgressListBinding.ID_VIEW_MAP;
            // 22 slots, indices 0 to 21, via ProgressListBinding.ID_VIEW_MAP.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 22, null, ProgressListBinding.ID_VIEW_MAP);
            ConstraintLayout constraint2 = (ConstraintLayout) bound[2];
            Group group19 = (Group) bound[19];
            AppCompatImageView image5 = (AppCompatImageView) bound[5];
            AppCompatImageView image8 = (AppCompatImageView) bound[8];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            LottieAnimationView lottie7 = (LottieAnimationView) bound[7];
            AppCompatTextView text21 = (AppCompatTextView) bound[21];
            FrameLayout frame12 = (FrameLayout) bound[12];
            ProgressBar progress20 = (ProgressBar) bound[20];
            ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
            RecyclerView recycler9 = (RecyclerView) bound[9];
            NestedScrollView scroll13 = (NestedScrollView) bound[13];
            AppCompatTextView text11 = (AppCompatTextView) bound[11];
            AppCompatTextView text18 = (AppCompatTextView) bound[18];
            AppCompatTextView text16 = (AppCompatTextView) bound[16];
            AppCompatTextView text14 = (AppCompatTextView) bound[14];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            AppCompatTextView text15 = (AppCompatTextView) bound[15];
            AppCompatImageView image4 = (AppCompatImageView) bound[4];
            AppCompatTextView text6 = (AppCompatTextView) bound[6];
            View view17 = (View) bound[17];
            View view1 = (View) bound[1];
            ProgressListBinding binding = new ProgressListBinding(null, view, group19, image5, text21, frame12,
                progress20, constraint0, recycler9, text11, text18, text16, text14, text10, view17, view1);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_pw_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPWFULL: {
          if ("layout/layout_pw_full_0".equals(tag)) {
            Object viewsWithIds = PremiumPanelBindingImpl.sViewsWithIds;
            // 48 slots, indices 0 to 47, via PremiumPanelBindingImpl.sViewsWithIds.
            // dialog_custom_floating_pro uses a different class, PremiumPanelBinding.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 48, null, PremiumPanelBindingImpl.sViewsWithIds);
            AppCompatTextView text13 = (AppCompatTextView) bound[13];
            ConstraintLayout constraint25 = (ConstraintLayout) bound[25];
            ConstraintLayout constraint33 = (ConstraintLayout) bound[33];
            LinearLayoutCompat linearCompat44 = (LinearLayoutCompat) bound[44];
            CardView card41 = (CardView) bound[41];
            AppCompatTextView text16 = (AppCompatTextView) bound[16];
            AppCompatTextView text10 = (AppCompatTextView) bound[10];
            Group group47 = (Group) bound[47];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            View view12 = (View) bound[12];
            View view15 = (View) bound[15];
            View view18 = (View) bound[18];
            View view21 = (View) bound[21];
            LottieAnimationView lottie4 = (LottieAnimationView) bound[4];
            AppCompatImageView image45 = (AppCompatImageView) bound[45];
            AppCompatImageView image31 = (AppCompatImageView) bound[31];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            AppCompatImageView image11 = (AppCompatImageView) bound[11];
            AppCompatImageView image14 = (AppCompatImageView) bound[14];
            AppCompatImageView image17 = (AppCompatImageView) bound[17];
            AppCompatImageView image20 = (AppCompatImageView) bound[20];
            ConstraintLayout constraint0 = (ConstraintLayout) bound[0];
            ConstraintLayout constraint5 = (ConstraintLayout) bound[5];
            ConstraintLayout constraint22 = (ConstraintLayout) bound[22];
            LinearLayout linear37 = (LinearLayout) bound[37];
            ConstraintLayout constraint7 = (ConstraintLayout) bound[7];
            LinearLayoutCompat linearCompat30 = (LinearLayoutCompat) bound[30];
            LinearLayout linear26 = (LinearLayout) bound[26];
            SwitchCompat switch24 = (SwitchCompat) bound[24];
            AppCompatTextView text1 = (AppCompatTextView) bound[1];
            AppCompatTextView text6 = (AppCompatTextView) bound[6];
            AppCompatTextView text42 = (AppCompatTextView) bound[42];
            AppCompatTextView text28 = (AppCompatTextView) bound[28];
            AppCompatTextView text39 = (AppCompatTextView) bound[39];
            AppCompatTextView text23 = (AppCompatTextView) bound[23];
            AppCompatTextView text9 = (AppCompatTextView) bound[9];
            AppCompatTextView text40 = (AppCompatTextView) bound[40];
            AppCompatTextView text27 = (AppCompatTextView) bound[27];
            AppCompatTextView text34 = (AppCompatTextView) bound[34];
            AppCompatTextView text38 = (AppCompatTextView) bound[38];
            AppCompatTextView text8 = (AppCompatTextView) bound[8];
            AppCompatTextView text46 = (AppCompatTextView) bound[46];
            AppCompatTextView text32 = (AppCompatTextView) bound[32];
            AppCompatTextView text29 = (AppCompatTextView) bound[29];
            AppCompatTextView text35 = (AppCompatTextView) bound[35];
            AppCompatTextView text36 = (AppCompatTextView) bound[36];
            View view43 = (View) bound[43];
            AppCompatTextView text19 = (AppCompatTextView) bound[19];
            // Takes a subset of the cast views in the constructor's own order; the root
            // ConstraintLayout is passed as constraint0.
            PremiumPanelBindingImpl binding = new PremiumPanelBindingImpl(null, view, constraint25, constraint33,
                linearCompat44, card41, group47, view12, view15, view18, view21, lottie4, image31, image2, constraint0,
                constraint22, linear37, linearCompat30, switch24, text1, text42, text28, text39, text40, text27, text34,
                text38, text32, text29, text35, text36, view43);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_pw_full is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCREENSHOTNEW: {
          if ("layout/layout_screen_shot_new_0".equals(tag)) {
            Object viewsWithIds = ImageBinding.sViewsWithIds;
            // Same five-slot shape and types as the activity_sstransparent case, bound here by
            // ImageBinding through its own id table.
            Object[] bound = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 5, null, ImageBinding.sViewsWithIds);
            View view4 = (View) bound[4];
            AppCompatImageView image3 = (AppCompatImageView) bound[3];
            AppCompatImageView image2 = (AppCompatImageView) bound[2];
            FrameLayout frame0 = (FrameLayout) bound[0];
            ConstraintLayout constraint1 = (ConstraintLayout) bound[1];
            ImageBinding binding = new ImageBinding(null, view, view4, image3, image2, frame0, constraint1);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362219, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_screen_shot_new is invalid. Received: " + tag);
        }
        // From here on, the settings layouts 104 to 108 each get a binding built from the root
        // view alone.
        case  LAYOUT_LAYOUTSETTINGBOTTOMENABLE: {
          if ("layout/layout_setting_bottom_enable_0".equals(tag)) {
            return new SettingBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_bottom_enable is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGCONTROL: {
          if ("layout/layout_setting_control_0".equals(tag)) {
            return new SettingsScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGFLOATINGBUTTON: {
          if ("layout/layout_setting_floating_button_0".equals(tag)) {
            return new SettingBinding2(view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_floating_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGOTHER: {
          if ("layout/layout_setting_other_0".equals(tag)) {
            return new SettingBinding3(view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_other is invalid. Received: " + tag);
        }
        // The last local id, 108, bound by SettingsBinding.
        case  LAYOUT_LAYOUTSETTINGVIDEOCONFIGURATION: {
          if ("layout/layout_setting_video_configuration_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_video_configuration is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a local id of 0, that is, a layout id missing from the table. Every
    // positive id returns or throws inside the switches.
    return null;
  }

  /**
   * Handles a layout inflated as several root views. It binds nothing and returns null in every
   * case; its only effect is the tag check.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes first, so an empty array never reaches views[0]. Because &&
    // short-circuits, the table lookup and getTag run only when needed, and only the first view's
    // tag is checked.
    if(views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      // Same exception and message as the single-view getDataBinder, for a known layout whose
      // first root has no tag.
      throw new RuntimeException("view must have a tag");
    }
    // Reached for an empty array, an unknown layout, or a first view that has a tag.
    return null;
  }

  /**
   * Returns null for every localId, including 0.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // No layout of this module declares a binding variable.
    return null;
  }

  /**
   * Maps a tag string back to a layout id through LayoutIds.layoutIds. 0 means not found, which
   * matches the 0 that SparseIntArray.get gives for unknown keys in getDataBinder.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The result is cast to Integer. An absent tag yields null, which is turned into 0 below
    // instead of being unboxed.
    Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
    // Unboxing happens only on the non-null branch, so an unknown tag can't cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  // The recordings list inflates refresh_list, the fragment_video layout under the name its fragment uses.
  static {
    // Runs after the main static block and adds a second key for local id 73. The tag check still
    // expects "layout/fragment_video_0", so views inflated from refresh_list must carry that tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.refresh_list, LAYOUT_FRAGMENTVIDEO);
  }

  // The screenshots and tools tabs inflate list_screen and fragment_editempty, the fragment_screenshot and fragment_tools layouts under the names their fragments use.
  static {
    // A second key for local id 71. A list_screen view must carry "layout/fragment_screenshot_0"
    // to pass the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.list_screen, LAYOUT_FRAGMENTSCREENSHOT);
    // A second key for local id 72. A fragment_editempty view is bound by EditorScreenBindingImpl
    // only if its tag is "layout/fragment_tools_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.layout.fragment_editempty, LAYOUT_FRAGMENTTOOLS);
  }
}
