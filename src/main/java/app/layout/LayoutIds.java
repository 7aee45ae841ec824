/*
 * Holds one static lookup table, filled once during class initialisation, that maps layout keys of
 * the form "layout/<name>_0" or "layout-land/<name>_0" to integer layout resource ids. Lookups
 * return an autoboxed Integer, or null for any key that is not listed. Because the field is a
 * public, mutable raw HashMap, callers must cast each result to Integer and handle the null case
 * themselves.
 */
package app.layout;

import java.util.HashMap;

public abstract class LayoutIds {
    /**
     * Raw HashMap, so get returns Object; callers cast the result to Integer and must check for
     * null before unboxing.
     */
    public static final HashMap layoutIds;

    static {
        // The initial capacity of 112 equals the number of put calls below.
        HashMap hashMap = new HashMap(112);
        layoutIds = hashMap;
        // Keys must match exactly, including the folder prefix and the _0 suffix, so
        // "activity_about_us" on its own finds nothing.
        hashMap.put("layout/activity_about_us_0", 2131558428);
        hashMap.put("layout/activity_audio_setting_0", 2131558429);
        // The layout-land key and the plain layout key both map to 2131558430, so either key
        // resolves to the same resource id; the other layout-land entries are paired the same way.
        hashMap.put("layout-land/activity_choose_type_audio_0", 2131558430);
        hashMap.put("layout/activity_choose_type_audio_0", 2131558430);
        hashMap.put("layout/activity_extract_music_0", 2131558433);
        hashMap.put("layout/activity_faq_detail_0", 2131558434);
        hashMap.put("layout/activity_floating_pip_0", 2131558435);
        hashMap.put("layout/activity_image_capture_0", 2131558436);
        hashMap.put("layout/activity_list_video_0", 2131558438);
        hashMap.put("layout/activity_list_video_tool2_0", 2131558439);
        hashMap.put("layout/activity_main_0", 2131558441);
        hashMap.put("layout/activity_merge_edit_preview_0", 2131558443);
        hashMap.put("layout/activity_music_preview_0", 2131558445);
        hashMap.put("layout/activity_onboarding_0", 2131558446);
        // Another landscape and default pair sharing one id, 2131558451.
        hashMap.put("layout-land/activity_paywall_resolution_0", 2131558451);
        hashMap.put("layout/activity_paywall_resolution_0", 2131558451);
        hashMap.put("layout/activity_preview_edit_0", 2131558452);
        hashMap.put("layout/activity_purchase_0", 2131558453);
        hashMap.put("layout/activity_purchase_success_0", 2131558454);
        // The same pairing applies here, with both keys giving 2131558457.
        hashMap.put("layout-land/activity_save_0", 2131558457);
        hashMap.put("layout/activity_save_0", 2131558457);
        hashMap.put("layout/activity_setting_0", 2131558459);
        hashMap.put("layout/activity_show_touch_0", 2131558460);
        hashMap.put("layout/activity_sstransparent_0", 2131558461);
        hashMap.put("layout/activity_start_0", 2131558462);
        hashMap.put("layout/activity_trans_permission_0", 2131558463);
        // Here the plain key is listed before its layout-land twin; the order of puts makes no
        // difference, because the two keys differ.
        hashMap.put("layout-land/activity_trans_permission_0", 2131558463);
        hashMap.put("layout/activity_transparent_0", 2131558464);
        hashMap.put("layout/activity_trim_crop_video_0", 2131558465);
        hashMap.put("layout/activity_trim_video_0", 2131558466);
        hashMap.put("layout/activity_video_crop_0", 2131558467);
        hashMap.put("layout/activity_video_to_gif_0", 2131558470);
        hashMap.put("layout/activity_voice_changer_0", 2131558473);
        // Ids never decrease down the list, but they skip values, so no id can be worked out from
        // a key's position.
        hashMap.put("layout/bottom_navigation_editor_0", 2131558476);
        hashMap.put("layout/brush_editor_0", 2131558480);
        // The dialog_ keys run from 2131558502 to 2131558535, with gaps where no key is listed.
        hashMap.put("layout/dialog_config_appear_on_top_0", 2131558502);
        hashMap.put("layout/dialog_convert_to_gif_0", 2131558503);
        hashMap.put("layout/dialog_custom_floating_button_0", 2131558504);
        hashMap.put("layout/dialog_custom_floating_pro_0", 2131558505);
        hashMap.put("layout/dialog_frame_rate_0", 2131558508);
        hashMap.put("layout/dialog_grant_draw_permission_0", 2131558509);
        hashMap.put("layout/dialog_guilde_turn_off_op_pin_0", 2131558510);
        hashMap.put("layout/dialog_hide_video_saved_0", 2131558511);
        hashMap.put("layout/dialog_language_0", 2131558513);
        hashMap.put("layout/dialog_orientation_0", 2131558516);
        hashMap.put("layout/dialog_permission_audio_0", 2131558518);
        hashMap.put("layout/dialog_permission_camera_0", 2131558519);
        hashMap.put("layout/dialog_permission_mic_0", 2131558520);
        hashMap.put("layout/dialog_permission_notification_0", 2131558521);
        hashMap.put("layout/dialog_permission_storage_0", 2131558522);
        hashMap.put("layout/dialog_quality_pro_0", 2131558523);
        hashMap.put("layout/dialog_quality_sale_0", 2131558524);
        hashMap.put("layout/dialog_rename_0", 2131558526);
        hashMap.put("layout/dialog_render_extract_music_0", 2131558528);
        hashMap.put("layout/dialog_sale_0", 2131558531);
        hashMap.put("layout/dialog_select_time_count_down_0", 2131558532);
        hashMap.put("layout/dialog_setting_quality_0", 2131558534);
        hashMap.put("layout/dialog_system_sound_0", 2131558535);
        hashMap.put("layout/floating_menu_0", 2131558551);
        // The fragment_bottom_ entries through the storage_permission key have consecutive ids,
        // except for a gap at 2131558564.
        hashMap.put("layout/fragment_bottom_alert_not_audio_0", 2131558553);
        hashMap.put("layout/fragment_bottom_audio_goto_setting_0", 2131558554);
        hashMap.put("layout/fragment_bottom_audio_permission_0", 2131558555);
        hashMap.put("layout/fragment_bottom_camera_goto_setting_0", 2131558556);
        hashMap.put("layout/fragment_bottom_camera_permission_0", 2131558557);
        hashMap.put("layout/fragment_bottom_draw_over_0", 2131558558);
        hashMap.put("layout/fragment_bottom_goto_mic_0", 2131558559);
        hashMap.put("layout/fragment_bottom_guilde_permiss_0", 2131558560);
        hashMap.put("layout/fragment_bottom_guilde_record_0", 2131558561);
        hashMap.put("layout/fragment_bottom_permission_mic_0", 2131558562);
        hashMap.put("layout/fragment_bottom_recording_permission_0", 2131558563);
        hashMap.put("layout/fragment_bottom_storage_goto_setting_0", 2131558565);
        hashMap.put("layout/fragment_bottom_storage_permission_0", 2131558566);
        hashMap.put("layout/fragment_extract_music_0", 2131558567);
        hashMap.put("layout/fragment_home_0", 2131558570);
        hashMap.put("layout/fragment_screenshot_0", 2131558586);
        hashMap.put("layout/fragment_tools_0", 2131558588);
        hashMap.put("layout/fragment_video_0", 2131558589);
        // The item_ keys have widely spaced ids, so neighbouring ids are not implied to be item
        // layouts.
        hashMap.put("layout/item_language_0", 2131558599);
        hashMap.put("layout/item_pw_avatar_0", 2131558604);
        hashMap.put("layout/item_video_corrupt_0", 2131558608);
        hashMap.put("layout/item_video_record_0", 2131558612);
        hashMap.put("layout/layout_choose_music_0", 2131558617);
        hashMap.put("layout/layout_info_purchase_white_0", 2131558649);
        hashMap.put("layout/layout_main_0", 2131558657);
        // The layout_purchase_ keys cover 2131558666 to 2131558685 with no gaps, one id per key.
        hashMap.put("layout/layout_purchase_1_0", 2131558666);
        hashMap.put("layout/layout_purchase_2_0", 2131558667);
        hashMap.put("layout/layout_purchase_dark_0", 2131558668);
        hashMap.put("layout/layout_purchase_dark_1_0", 2131558669);
        hashMap.put("layout/layout_purchase_gold_0", 2131558670);
        hashMap.put("layout/layout_purchase_gold_bg_0", 2131558671);
        hashMap.put("layout/layout_purchase_gold_option_0", 2131558672);
        hashMap.put("layout/layout_purchase_gold_white_option_0", 2131558673);
        hashMap.put("layout/layout_purchase_gold_white_option_2_0", 2131558674);
        hashMap.put("layout/layout_purchase_gold_white_option_4_0", 2131558675);
        hashMap.put("layout/layout_purchase_gold_white_option_5_0", 2131558676);
        hashMap.put("layout/layout_purchase_ja_27_28_0", 2131558677);
        hashMap.put("layout/layout_purchase_japan_1_0", 2131558678);
        hashMap.put("layout/layout_purchase_japan_2_0", 2131558679);
        hashMap.put("layout/layout_purchase_ligh_2_0", 2131558680);
        hashMap.put("layout/layout_purchase_light_0", 2131558681);
        hashMap.put("layout/layout_purchase_limited_offer_0", 2131558682);
        hashMap.put("layout/layout_purchase_white_0", 2131558683);
        hashMap.put("layout/layout_purchase_white_2_0", 2131558684);
        hashMap.put("layout/layout_purchase_white_color_option_0", 2131558685);
        // Two layout_pw_ keys follow on directly from the purchase range, at 2131558686 and
        // 2131558687.
        hashMap.put("layout/layout_pw_dialog_0", 2131558686);
        hashMap.put("layout/layout_pw_full_0", 2131558687);
        hashMap.put("layout/layout_screen_shot_new_0", 2131558694);
        // The layout_setting_ keys take the consecutive ids 2131558695 to 2131558699.
        hashMap.put("layout/layout_setting_bottom_enable_0", 2131558695);
        hashMap.put("layout/layout_setting_control_0", 2131558696);
        hashMap.put("layout/layout_setting_floating_button_0", 2131558697);
        hashMap.put("layout/layout_setting_other_0", 2131558698);
        // This is the last entry; a new key only needs another put here, since HashMap grows
        // beyond its initial capacity as needed.
        hashMap.put("layout/layout_setting_video_configuration_0", 2131558699);
    }
}
