package be.pellatix.advertising.banner.xandr;

/**
 * Label strings for native ads and their sponsor line.
 */
public abstract class R$string
{
    public static int xandr_native_advertentie;
    public static int xandr_native_sponsored_by;
    
    static {
        R$string.xandr_native_advertentie = 2132018772;
        R$string.xandr_native_sponsored_by = 2132018773;
    }
}
