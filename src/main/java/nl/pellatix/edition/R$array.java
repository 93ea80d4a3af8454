package nl.pellatix.edition;

/**
 * Array resource IDs share the high bytes 0x7f03, with low bits counting up from 0x0000 to 0x000c
 * in name order. Each one names a whole array, so code reads the elements through a resource
 * lookup rather than from this field.
 */
public abstract class R$array {
  public static int com_google_android_gms_fonts_certs=0x7f030000;
  public static int com_google_android_gms_fonts_certs_dev=0x7f030001;
  public static int com_google_android_gms_fonts_certs_prod=0x7f030002;
  public static int cxense_site_group_marketing=0x7f030003;
  public static int cxense_site_group_sales=0x7f030004;
  public static int exo_controls_playback_speeds=0x7f030005;
  public static int onboarding_flow_live=0x7f030006;
  public static int pspdf__content_editing_standard_font_sizes=0x7f030007;
  public static int subscription_sdk_subscribe_base_url_whitelist=0x7f030008;
  public static int ub_element_mood_five=0x7f030009;
  public static int ub_element_mood_stars=0x7f03000a;
  public static int ub_element_mood_three=0x7f03000b;
  public static int ub_element_mood_two=0x7f03000c;
}
