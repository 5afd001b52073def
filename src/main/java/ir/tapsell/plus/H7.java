package ir.tapsell.plus;

public final class H7 extends k8 {
    /**
     * Shared pool created with argument 32. b takes an instance from it and c hands one back.
     */
    public static final l8 d = l8.a(32, new H7());
    public float b;
    public float c;

    static {
        d.f = 0.5F;
    }

    public H7() {
        b = 0F;
        c = 0F;
    }

    public static H7 b(float x, float y) {
        // A pooled instance may still hold old values, so both fields are overwritten.
        H7 result = (H7) d.b();
        result.b = x;
        result.c = y;
        return result;
    }

    public static void c(H7 tag) {
        d.c(tag);
    }

    @Override
    public final k8 a() {
        return new H7();
    }

    public H7(int unused) {}
}
