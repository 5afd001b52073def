package ir.tapsell.plus;

import java.nio.charset.Charset;

/**
 * The charset holder whose text PooledByteArrayOutputStream mode 1 decodes (the role of Glide's
 * disklrucache StrictLineReader, which is package-private and cannot be named from here).
 */
public class CharsetWrapper {
    public Charset charset;
}
