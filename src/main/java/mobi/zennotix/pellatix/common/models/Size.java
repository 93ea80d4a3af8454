package mobi.zennotix.pellatix.common.models;

/**
 * Plain mutable width and height pair; both start at 0.
 */
public class Size {
    public int width;
    public int height;
}
