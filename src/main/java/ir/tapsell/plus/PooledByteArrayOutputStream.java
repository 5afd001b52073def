/*
 * Keeps one field, pool, whose type follows the constructor: a ByteArrayPool in mode 0 and a
 * CharsetWrapper in mode 1. Each method casts pool according to mode. Mode 0 routes writes through
 * synchronized helpers that grow buf from the pool before writing.
 */
package ir.tapsell.plus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import com.android.volley.toolbox.ByteArrayPool;

/**
 * Mode 0 borrows its buffer from a ByteArrayPool and returns it on close. Mode 1 uses a plain
 * buffer and decodes its text with the wrapped charset.
 */
public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final int mode;
    public final Object pool;


    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.mode = 0;

        this.pool = pool;
        // At least 256 bytes are asked for, so a size of 10 still requests 256.
        buf = pool.getBuf(Math.max(size, 256));
    }


    private final synchronized void writeByte(int b) {
        this.ensureCapacity(1);
        super.write(b);
    }


    private final synchronized void writeBytes(byte[] bytes, int offset, int length) {
        this.ensureCapacity(length);
        super.write(bytes, offset, length);
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            case 0: {
                ((ByteArrayPool) this.pool).returnBuf(this.buf);
                // Cleared after it goes back to the pool, so this stream no longer refers to it.
                this.buf = null;
                super.close();
                break;
            }
            default:
                super.close();
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0: {
                ((ByteArrayPool) this.pool).returnBuf(this.buf);
                break;
            }
            default:
                super.finalize();
        }
    }

    public void ensureCapacity(int extra) {
        int currentCount = this.count;
        // Grows only on overflow. With count 500, extra 20 and a 512-byte buf, it asks the pool
        // for 1040 bytes, copies the 500 used bytes and returns the old buf to the pool.
        if (currentCount + extra <= this.buf.length) {
            return;
        } else {
            ByteArrayPool bufferPool = (ByteArrayPool) this.pool;
            byte[] grown = bufferPool.getBuf((currentCount + extra) * 2);
            System.arraycopy(this.buf, 0, grown, 0, this.count);
            bufferPool.returnBuf(this.buf);
            this.buf = grown;
        }
    }


    @Override
    public String toString() {
        switch (this.mode) {
            case 1: {
                // Example: stored bytes a, b, 13 give count 3, which drops to 2 and yields the
                // string ab.
                int length = this.count;
                // drop a trailing carriage return
                if (length > 0 && this.buf[length - 1] == 13)

                    length = length - 1;

                try {
                    // The name comes from a Charset object, so an UnsupportedEncodingException is
                    // wrapped in an AssertionError.
                    return new String(this.buf, 0, length, ((CharsetWrapper) this.pool).charset.name());
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void write(int b) {
        switch (this.mode) {
            case 0: {
                this.writeByte(b);
                break;
            }
            default:
                super.write(b);
        }
    }

    public PooledByteArrayOutputStream(CharsetWrapper charsetWrapper, int size) {
        // Mode 1 keeps ByteArrayOutputStream's own array of the given size.
        super(size);
        this.mode = 1;

        this.pool = charsetWrapper;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        switch (this.mode) {
            case 0: {
                this.writeBytes(bytes, offset, length);
                break;
            }
            default:
                super.write(bytes, offset, length);
        }
    }
}
