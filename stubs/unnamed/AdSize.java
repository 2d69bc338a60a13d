// Stand-in for the ad SDK's AdSize (ad services are not rebuilt): a banner's width and height in
// dp.
package unnamed;

public class AdSize {
    public static final AdSize DEFAULT = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
