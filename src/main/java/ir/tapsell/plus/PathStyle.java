package ir.tapsell.plus;

import android.graphics.DashPathEffect;

public final class PathStyle {
    public final String name;
    public final FormShape shape;
    public final float width;
    public final float height;
    public final DashPathEffect pathEffect;
    public final int color;

    /**
     * pathEffect is always null. A null shape is stored as given, not replaced.
     */
    public PathStyle(String name, FormShape shape, float width, float height, int color) {
        FormShape defaultShape = FormShape.NONE;
        this.name = name;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.pathEffect = null;
        this.color = color;
    }
}
