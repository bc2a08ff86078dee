/*
 * Maps drawable resource names to int identifiers, one public static final field per name, for
 * code that loads a drawable by identifier. Most fields have a constant initializer, so Java
 * copies their values into any class that reads them. Seven fields are blank finals that get their
 * values only in the static block at the end, when the class is initialized, so readers fetch
 * those values from this class at run time. Values rise in declaration order and no two fields
 * share one, so each value maps back to exactly one name.
 */
package com.google.android.material;

public final class R$drawable {
  /**
   * The private constructor blocks instantiation; the class only holds static fields.
   */
  private R$drawable() {}

  /**
   * This is the lowest identifier, 2131165192; through abc_spinner_textfield_background_material
   * (2131165254), each field is one higher than the one before.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;

  public static final int abc_action_bar_item_background_material = 2131165193;

  public static final int abc_btn_borderless_material = 2131165194;

  public static final int abc_btn_check_material = 2131165195;

  public static final int abc_btn_check_material_anim = 2131165196;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;

  public static final int abc_btn_colored_material = 2131165199;

  public static final int abc_btn_default_mtrl_shape = 2131165200;

  public static final int abc_btn_radio_material = 2131165201;

  public static final int abc_btn_radio_material_anim = 2131165202;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;

  public static final int abc_cab_background_internal_bg = 2131165207;

  public static final int abc_cab_background_top_material = 2131165208;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165209;

  public static final int abc_control_background_material = 2131165210;

  public static final int abc_dialog_material_background = 2131165211;

  public static final int abc_edit_text_material = 2131165212;

  public static final int abc_ic_ab_back_material = 2131165213;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;

  public static final int abc_ic_clear_material = 2131165215;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;

  public static final int abc_ic_go_search_api_material = 2131165217;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;

  public static final int abc_ic_menu_overflow_material = 2131165220;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;

  public static final int abc_ic_search_api_material = 2131165224;

  public static final int abc_ic_voice_search_api_material = 2131165225;

  public static final int abc_item_background_holo_dark = 2131165226;

  public static final int abc_item_background_holo_light = 2131165227;

  public static final int abc_list_divider_material = 2131165228;

  public static final int abc_list_divider_mtrl_alpha = 2131165229;

  public static final int abc_list_focused_holo = 2131165230;

  public static final int abc_list_longpressed_holo = 2131165231;

  public static final int abc_list_pressed_holo_dark = 2131165232;

  public static final int abc_list_pressed_holo_light = 2131165233;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165234;

  public static final int abc_list_selector_background_transition_holo_light = 2131165235;

  public static final int abc_list_selector_disabled_holo_dark = 2131165236;

  public static final int abc_list_selector_disabled_holo_light = 2131165237;

  public static final int abc_list_selector_holo_dark = 2131165238;

  public static final int abc_list_selector_holo_light = 2131165239;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165240;

  public static final int abc_popup_background_mtrl_mult = 2131165241;

  public static final int abc_ratingbar_indicator_material = 2131165242;

  public static final int abc_ratingbar_material = 2131165243;

  public static final int abc_ratingbar_small_material = 2131165244;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165245;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165246;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165247;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165248;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165249;

  public static final int abc_seekbar_thumb_material = 2131165250;

  public static final int abc_seekbar_tick_mark_material = 2131165251;

  public static final int abc_seekbar_track_material = 2131165252;

  public static final int abc_spinner_mtrl_am_alpha = 2131165253;

  public static final int abc_spinner_textfield_background_material = 2131165254;

  /**
   * Numbering skips 2131165255 and 2131165256 here, so adjacent fields can differ by more than
   * one.
   */
  public static final int abc_switch_thumb_material = 2131165257;

  public static final int abc_switch_track_mtrl_alpha = 2131165258;

  public static final int abc_tab_indicator_material = 2131165259;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165260;

  public static final int abc_text_cursor_material = 2131165261;

  /**
   * The values 2131165262 to 2131165264 are skipped, so this field follows
   * abc_text_cursor_material (2131165261) with a gap of four.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131165265;

  public static final int abc_textfield_default_mtrl_alpha = 2131165266;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165267;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165268;

  public static final int abc_textfield_search_material = 2131165269;

  public static final int abc_vector_test = 2131165270;

  /**
   * The values jump from 2131165270 to 2131165274, and after avd_show_password they jump again
   * from 2131165275 to 2131165299.
   */
  public static final int avd_hide_password = 2131165274;

  public static final int avd_show_password = 2131165275;

  public static final int btn_checkbox_checked_mtrl = 2131165299;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165300;

  public static final int btn_checkbox_unchecked_mtrl = 2131165301;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165302;

  public static final int btn_radio_off_mtrl = 2131165303;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165304;

  public static final int btn_radio_on_mtrl = 2131165305;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165306;

  public static final int design_fab_background = 2131165308;

  public static final int design_ic_visibility = 2131165309;

  public static final int design_ic_visibility_off = 2131165310;

  /**
   * This is a blank final with no initializer; the static block gives it 2131165311, between
   * design_ic_visibility_off (2131165310) and design_snackbar_background (2131165312). It is not a
   * constant expression, so unlike its neighbours it cannot be a switch case label or an
   * annotation element value.
   */
  public static final int design_password_eye;

  public static final int design_snackbar_background = 2131165312;

  public static final int ic_clock_black_24dp = 2131165315;

  public static final int ic_keyboard_black_24dp = 2131165316;

  public static final int ic_m3_chip_check = 2131165320;

  public static final int ic_m3_chip_checked_circle = 2131165321;

  public static final int ic_m3_chip_close = 2131165322;

  public static final int ic_mtrl_checked_circle = 2131165323;

  public static final int ic_mtrl_chip_checked_black = 2131165324;

  public static final int ic_mtrl_chip_checked_circle = 2131165325;

  public static final int ic_mtrl_chip_close_circle = 2131165326;

  /**
   * The values jump from ic_mtrl_chip_close_circle (2131165326) to 2131165384; from here on, each
   * value is one higher until mtrl_tabs_default_indicator.
   */
  public static final int m3_appbar_background = 2131165384;

  public static final int m3_popupmenu_background_overlay = 2131165385;

  public static final int m3_radiobutton_ripple = 2131165386;

  public static final int m3_selection_control_ripple = 2131165387;

  public static final int m3_tabs_background = 2131165388;

  public static final int m3_tabs_line_indicator = 2131165389;

  public static final int m3_tabs_rounded_line_indicator = 2131165390;

  public static final int m3_tabs_transparent_background = 2131165391;

  public static final int material_cursor_drawable = 2131165392;

  /**
   * This is a blank final set in the static block to 2131165393, between material_cursor_drawable
   * (2131165392) and material_ic_clear_black_24dp (2131165394).
   */
  public static final int material_ic_calendar_black_24dp;

  public static final int material_ic_clear_black_24dp = 2131165394;

  /**
   * This is a blank final set in the static block to 2131165395, which keeps the sequence running
   * one higher per field through this group of icons.
   */
  public static final int material_ic_edit_black_24dp;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165396;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165397;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165398;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165399;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165400;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165401;

  public static final int mtrl_dialog_background = 2131165402;

  /**
   * This is a blank final set in the static block to 2131165403, between mtrl_dialog_background
   * (2131165402) and mtrl_ic_arrow_drop_down (2131165404).
   */
  public static final int mtrl_dropdown_arrow;

  public static final int mtrl_ic_arrow_drop_down = 2131165404;

  public static final int mtrl_ic_arrow_drop_up = 2131165405;

  /**
   * This is a blank final set in the static block to 2131165406, between mtrl_ic_arrow_drop_up
   * (2131165405) and mtrl_ic_error (2131165407).
   */
  public static final int mtrl_ic_cancel;

  public static final int mtrl_ic_error = 2131165407;

  /**
   * This is a blank final set in the static block to 2131165408; like the other blank finals, it
   * is read from this class at run time rather than copied into callers.
   */
  public static final int mtrl_navigation_bar_item_background;

  public static final int mtrl_popupmenu_background = 2131165409;

  public static final int mtrl_popupmenu_background_overlay = 2131165410;

  public static final int mtrl_tabs_default_indicator = 2131165411;

  /**
   * This is a blank final set in the static block to 2131165416. Values 2131165412 to 2131165415
   * are skipped, so it follows mtrl_tabs_default_indicator (2131165411) with a gap of five.
   */
  public static final int navigation_empty_icon;

  public static final int notification_action_background = 2131165417;

  public static final int notification_bg = 2131165418;

  public static final int notification_bg_low = 2131165419;

  public static final int notification_bg_low_normal = 2131165420;

  public static final int notification_bg_low_pressed = 2131165421;

  public static final int notification_bg_normal = 2131165422;

  public static final int notification_bg_normal_pressed = 2131165423;

  public static final int notification_icon_background = 2131165424;

  public static final int notification_template_icon_bg = 2131165425;

  public static final int notification_template_icon_low_bg = 2131165426;

  public static final int notification_tile_bg = 2131165427;

  public static final int notify_panel_notification_icon_bg = 2131165428;

  /**
   * The values jump from notify_panel_notification_icon_bg (2131165428) to 2131165439, then skip
   * 2131165440 before tooltip_frame_dark.
   */
  public static final int test_custom_background = 2131165439;

  public static final int tooltip_frame_dark = 2131165441;

  public static final int tooltip_frame_light = 2131165442;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Java requires that each blank final above be assigned exactly once by the end of this block.
    // Removing a line or repeating an assignment here stops the class from compiling.
    design_password_eye = 2131165311;
    material_ic_calendar_black_24dp = 2131165393;
    material_ic_edit_black_24dp = 2131165395;
    mtrl_dropdown_arrow = 2131165403;
    mtrl_ic_cancel = 2131165406;
    mtrl_navigation_bar_item_background = 2131165408;
    // This is the last assignment. Every value set in this block fills a slot left open by the
    // fields with initializers, so identifiers stay unique across the class.
    navigation_empty_icon = 2131165416;
  }
}
