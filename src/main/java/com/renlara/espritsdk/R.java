package com.renlara.espritsdk;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 2131034236;

    public static final int white = 2131034223;
  }

  public static final class id {
    private id() {}

    public static final int login = 2131231329;

    public static final int main = 2131231339;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131427382;
  }

  public static final class string {
    private string() {}

    public static final int app_id = 2131624050;

    public static final int app_name = 2131623973;

    public static final int com_vk_sdk_AppId = 2131624112;

    public static final int google_app_id = 2131624176;
  }

  public static final class style {
    private style() {}

    public static final int Base_Theme_EspritSDK = 2131689843;

    public static final int Theme_EspritSDK = 2131690183;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2131820546;

    public static final int data_extraction_rules = 2131820548;
  }
}
