/*
 * Stand-in for the Tapsell Plus SDK's banner sizes (ir.tapsell.plus.TapsellPlusBannerType): the
 * one size the app asks for, in dp.
 */
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    BANNER_320x50(320, 50);

    public final int width;
    public final int height;

    TapsellPlusBannerType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
