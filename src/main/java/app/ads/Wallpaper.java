package app.ads;

/**
 * One wallpaper of the data file: the full image, its download and preview addresses, and the
 * thumbnail shown in the grids.
 */
public class Wallpaper {
    public String imageUrl;
    public String downloadUrl;
    public String categoryName;
    public String thumbUrl;
    public String previewUrl;
}
