/*
 * Bundles a Glide ResourceDecoder with the two class objects passed alongside it, kept as final
 * public fields.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry {
    public final Class a;
    public final Class b;
    public final ResourceDecoder c;

    public DecoderEntry(Class dataClazz, Class resourceClazz, ResourceDecoder decoder) {
        a = dataClazz;
        b = resourceClazz;
        c = decoder;
    }
}
