package app.layout;

import com.google.android.gms.internal.measurement.S_2;

import java.util.HashMap;

/**
 * Static table from layout names to int values, filled once when the class is first used.
 * Landscape and portrait variants of the same layout share one value.
 */
public abstract class LayoutIds {
    /**
     * Raw HashMap, so get returns Object and the caller must cast. A name not in the table gives
     * null, and unboxing that to int throws NullPointerException.
     */
    public static final HashMap layoutIds;

    static {
        // HashMap rounds 112 up to a 128-slot table, which holds 96 entries before it first
        // resizes. Growing the table beyond that only costs a rehash.
        HashMap hashMap = new HashMap(112);
        // The field is set before the map is filled. Other classes still only see the full table,
        // because class initialisation finishes before they can read it.
        layoutIds = hashMap;
        S_2.q(2131558428, hashMap, "layout/activity_about_us_0", 2131558429, "layout/activity_audio_setting_0");
        // Both the "layout-land" key and the "layout" key must map to the same value, so a lookup
        // works in either orientation.
        hashMap.put("layout-land/activity_choose_type_audio_0", 2131558430);
        hashMap.put("layout/activity_choose_type_audio_0", 2131558430);
        hashMap.put("layout/activity_extract_music_0", 2131558433);
        hashMap.put("layout/activity_faq_detail_0", 2131558434);
        S_2.q(2131558435, hashMap, "layout/activity_floating_pip_0", 2131558436, "layout/activity_image_capture_0");
        S_2.q(2131558438, hashMap, "layout/activity_list_video_0", 2131558439, "layout/activity_list_video_tool2_0");
        S_2.q(2131558441, hashMap, "layout/activity_main_0", 2131558443, "layout/activity_merge_edit_preview_0");
        S_2.q(2131558445, hashMap, "layout/activity_music_preview_0", 2131558446, "layout/activity_onboarding_0");
        hashMap.put("layout-land/activity_paywall_resolution_0", 2131558451);
        hashMap.put("layout/activity_paywall_resolution_0", 2131558451);
        hashMap.put("layout/activity_preview_edit_0", 2131558452);
        hashMap.put("layout/activity_purchase_0", 2131558453);
        hashMap.put("layout/activity_purchase_success_0", 2131558454);
        hashMap.put("layout-land/activity_save_0", 2131558457);
        hashMap.put("layout/activity_save_0", 2131558457);
        hashMap.put("layout/activity_setting_0", 2131558459);
        S_2.q(2131558460, hashMap, "layout/activity_show_touch_0", 2131558461, "layout/activity_sstransparent_0");
        hashMap.put("layout/activity_start_0", 2131558462);
        hashMap.put("layout/activity_trans_permission_0", 2131558463);
        hashMap.put("layout-land/activity_trans_permission_0", 2131558463);
        hashMap.put("layout/activity_transparent_0", 2131558464);
        S_2.q(2131558465, hashMap, "layout/activity_trim_crop_video_0", 2131558466, "layout/activity_trim_video_0");
        S_2.q(2131558467, hashMap, "layout/activity_video_crop_0", 2131558470, "layout/activity_video_to_gif_0");
        S_2.q(2131558473, hashMap, "layout/activity_voice_changer_0", 2131558476, "layout/bottom_navigation_editor_0");
        S_2.q(2131558480, hashMap, "layout/brush_editor_0", 2131558502, "layout/dialog_config_appear_on_top_0");
        S_2.q(2131558503, hashMap, "layout/dialog_convert_to_gif_0", 2131558504, "layout/dialog_custom_floating_button_0");
        S_2.q(2131558505, hashMap, "layout/dialog_custom_floating_pro_0", 2131558508, "layout/dialog_frame_rate_0");
        S_2.q(2131558509, hashMap, "layout/dialog_grant_draw_permission_0", 2131558510,
            "layout/dialog_guilde_turn_off_op_pin_0");
        S_2.q(2131558511, hashMap, "layout/dialog_hide_video_saved_0", 2131558513, "layout/dialog_language_0");
        S_2.q(2131558516, hashMap, "layout/dialog_orientation_0", 2131558518, "layout/dialog_permission_audio_0");
        S_2.q(2131558519, hashMap, "layout/dialog_permission_camera_0", 2131558520, "layout/dialog_permission_mic_0");
        S_2.q(2131558521, hashMap, "layout/dialog_permission_notification_0", 2131558522,
            "layout/dialog_permission_storage_0");
        S_2.q(2131558523, hashMap, "layout/dialog_quality_pro_0", 2131558524, "layout/dialog_quality_sale_0");
        S_2.q(2131558526, hashMap, "layout/dialog_rename_0", 2131558528, "layout/dialog_render_extract_music_0");
        S_2.q(2131558531, hashMap, "layout/dialog_sale_0", 2131558532, "layout/dialog_select_time_count_down_0");
        S_2.q(2131558534, hashMap, "layout/dialog_setting_quality_0", 2131558535, "layout/dialog_system_sound_0");
        S_2.q(2131558551, hashMap, "layout/floating_menu_0", 2131558553, "layout/fragment_bottom_alert_not_audio_0");
        S_2.q(2131558554, hashMap, "layout/fragment_bottom_audio_goto_setting_0", 2131558555,
            "layout/fragment_bottom_audio_permission_0");
        S_2.q(2131558556, hashMap, "layout/fragment_bottom_camera_goto_setting_0", 2131558557,
            "layout/fragment_bottom_camera_permission_0");
        S_2.q(2131558558, hashMap, "layout/fragment_bottom_draw_over_0", 2131558559, "layout/fragment_bottom_goto_mic_0");
        S_2.q(2131558560, hashMap, "layout/fragment_bottom_guilde_permiss_0", 2131558561,
            "layout/fragment_bottom_guilde_record_0");
        S_2.q(2131558562, hashMap, "layout/fragment_bottom_permission_mic_0", 2131558563,
            "layout/fragment_bottom_recording_permission_0");
        S_2.q(2131558565, hashMap, "layout/fragment_bottom_storage_goto_setting_0", 2131558566,
            "layout/fragment_bottom_storage_permission_0");
        S_2.q(2131558567, hashMap, "layout/fragment_extract_music_0", 2131558570, "layout/fragment_home_0");
        S_2.q(2131558586, hashMap, "layout/fragment_screenshot_0", 2131558588, "layout/fragment_tools_0");
        S_2.q(2131558589, hashMap, "layout/fragment_video_0", 2131558599, "layout/item_language_0");
        S_2.q(2131558604, hashMap, "layout/item_pw_avatar_0", 2131558608, "layout/item_video_corrupt_0");
        S_2.q(2131558612, hashMap, "layout/item_video_record_0", 2131558617, "layout/layout_choose_music_0");
        S_2.q(2131558649, hashMap, "layout/layout_info_purchase_white_0", 2131558657, "layout/layout_main_0");
        S_2.q(2131558666, hashMap, "layout/layout_purchase_1_0", 2131558667, "layout/layout_purchase_2_0");
        S_2.q(2131558668, hashMap, "layout/layout_purchase_dark_0", 2131558669, "layout/layout_purchase_dark_1_0");
        S_2.q(2131558670, hashMap, "layout/layout_purchase_gold_0", 2131558671, "layout/layout_purchase_gold_bg_0");
        S_2.q(2131558672, hashMap, "layout/layout_purchase_gold_option_0", 2131558673,
            "layout/layout_purchase_gold_white_option_0");
        S_2.q(2131558674, hashMap, "layout/layout_purchase_gold_white_option_2_0", 2131558675,
            "layout/layout_purchase_gold_white_option_4_0");
        S_2.q(2131558676, hashMap, "layout/layout_purchase_gold_white_option_5_0", 2131558677,
            "layout/layout_purchase_ja_27_28_0");
        S_2.q(2131558678, hashMap, "layout/layout_purchase_japan_1_0", 2131558679, "layout/layout_purchase_japan_2_0");
        S_2.q(2131558680, hashMap, "layout/layout_purchase_ligh_2_0", 2131558681, "layout/layout_purchase_light_0");
        S_2.q(2131558682, hashMap, "layout/layout_purchase_limited_offer_0", 2131558683, "layout/layout_purchase_white_0");
        S_2.q(2131558684, hashMap, "layout/layout_purchase_white_2_0", 2131558685,
            "layout/layout_purchase_white_color_option_0");
        S_2.q(2131558686, hashMap, "layout/layout_pw_dialog_0", 2131558687, "layout/layout_pw_full_0");
        S_2.q(2131558694, hashMap, "layout/layout_screen_shot_new_0", 2131558695, "layout/layout_setting_bottom_enable_0");
        S_2.q(2131558696, hashMap, "layout/layout_setting_control_0", 2131558697, "layout/layout_setting_floating_button_0");
        S_2.q(2131558698, hashMap, "layout/layout_setting_other_0", 2131558699, "layout/layout_setting_video_configuration_0");
    }
}
