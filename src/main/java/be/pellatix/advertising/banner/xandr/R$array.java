package be.pellatix.advertising.banner.xandr;

/**
 * Font certificate array IDs in three sets: default, dev and prod.
 */
public abstract class R$array
{
    public static int com_google_android_gms_fonts_certs;
    public static int com_google_android_gms_fonts_certs_dev;
    public static int com_google_android_gms_fonts_certs_prod;
    
    static {
        R$array.com_google_android_gms_fonts_certs = 2130903040;
        R$array.com_google_android_gms_fonts_certs_dev = 2130903041;
        R$array.com_google_android_gms_fonts_certs_prod = 2130903042;
    }
}
