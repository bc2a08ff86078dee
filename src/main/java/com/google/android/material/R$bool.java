/*
 * Holds int identifiers for boolean resources, one public static final field per name, for code
 * that looks a boolean up by identifier. Each field has a constant initializer, so Java copies its
 * value into any class that reads it.
 */
package com.google.android.material;

public final class R$bool {
  /**
   * The private constructor blocks instantiation; the class only holds static fields.
   */
  private R$bool() {}

  public static final int abc_action_bar_embed_tabs = 2130968576;

  public static final int abc_config_actionMenuItemAllCaps = 2130968577;

  /**
   * Values jump from 2130968577 to 2130968582 here, so identifiers are not contiguous; from this
   * field on, each one is one higher, up to 2130968597.
   */
  public static final int m3_sys_typescale_body_large_text_all_caps = 2130968582;

  public static final int m3_sys_typescale_body_medium_text_all_caps = 2130968583;

  public static final int m3_sys_typescale_body_small_text_all_caps = 2130968584;

  public static final int m3_sys_typescale_display_large_text_all_caps = 2130968585;

  public static final int m3_sys_typescale_display_medium_text_all_caps = 2130968586;

  public static final int m3_sys_typescale_display_small_text_all_caps = 2130968587;

  public static final int m3_sys_typescale_headline_large_text_all_caps = 2130968588;

  public static final int m3_sys_typescale_headline_medium_text_all_caps = 2130968589;

  public static final int m3_sys_typescale_headline_small_text_all_caps = 2130968590;

  public static final int m3_sys_typescale_label_large_text_all_caps = 2130968591;

  public static final int m3_sys_typescale_label_medium_text_all_caps = 2130968592;

  public static final int m3_sys_typescale_label_small_text_all_caps = 2130968593;

  public static final int m3_sys_typescale_title_large_text_all_caps = 2130968594;

  public static final int m3_sys_typescale_title_medium_text_all_caps = 2130968595;

  public static final int m3_sys_typescale_title_small_text_all_caps = 2130968596;

  public static final int mtrl_btn_textappearance_all_caps = 2130968597;
}
