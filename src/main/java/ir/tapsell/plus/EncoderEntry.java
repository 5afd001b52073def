package ir.tapsell.plus;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Pairs a data class with the Glide ResourceEncoder for it; both fields are fixed at construction.
 */
public final class EncoderEntry {
    public final ResourceEncoder encoder;
    public final Class dataClass;

    public EncoderEntry(Class dataClass, ResourceEncoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }


}
