/*
 * Implements an okio Sink in two modes chosen by kind. Kind 0 forwards each call to a delegate
 * Sink inside an AsyncTimeout enter/exit window and reports a passed deadline as the timeout's
 * exception. Any other kind copies bytes straight into an OutputStream, checking a plain Timeout
 * before each segment. target and delegate must match kind: an AsyncTimeout and a Sink for 0, an
 * OutputStream and a Timeout otherwise. A mismatch fails with ClassCastException on first use.
 * Checked exceptions pass through sneakyThrow because these overrides declare none.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.Util;
import okio.AsyncTimeout;
import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Sink;
import okio.Timeout;

public final class SinkWrapper implements Sink {
    /**
     * 0 selects the timed delegate mode; every other value selects the stream mode.
     */
    public final int kind;
    /**
     * An AsyncTimeout in kind 0, an OutputStream otherwise.
     */
    public final Object target;
    /**
     * A Sink in kind 0, a Timeout otherwise.
     */
    public final Object delegate;

    public SinkWrapper(Object target, Object delegate, int kind) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public void close() {
        try {
            switch (this.kind) {
                case 0: {
                    AsyncTimeout timeout = (AsyncTimeout) target;
                    timeout.enter();
                    try {
                        try {
                            ((Sink) delegate).close();
                        } catch (Exception e) {
                            // only I/O failures are reported as a timeout
                            if (!(e instanceof IOException)) throw e;
                            // exit() reports whether the deadline passed while entered; if it did,
                            // the I/O failure is wrapped in the timeout's exception.
                            if (timeout.exit()) throw timeout.access$newTimeoutException((IOException) e);
                            throw e;
                        }
                    } catch (Throwable e) {
                        // Exits the timeout on any throwable, including non-I/O errors, which are
                        // rethrown unchanged.
                        timeout.exit();
                        throw e;
                    }
                    // A call that succeeds still fails if the deadline passed during it, with a
                    // timeout exception that has no cause.
                    if (timeout.exit()) throw timeout.access$newTimeoutException(null);
                    return;
                }
                default:
                    ((OutputStream) target).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    AsyncTimeout timeout = (AsyncTimeout) target;
                    // Uses the same enter/exit pattern as close, around the delegate's flush.
                    timeout.enter();
                    try {
                        try {
                            ((Sink) delegate).flush();
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) throw e;
                            if (timeout.exit()) throw timeout.access$newTimeoutException((IOException) e);
                            throw e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    if (timeout.exit()) throw timeout.access$newTimeoutException(null);
                    return;
                }
                default:
                    ((OutputStream) target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the AsyncTimeout itself; stream mode reports the Timeout checked
                // in write.
                return (AsyncTimeout) target;
            default:
                return (Timeout) delegate;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + delegate + ")";
            default:
                return "sink(" + target + ")";
        }
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            // A null source throws before any bytes move.
            Intrinsics.checkNotNullParameter(source, "source");
            switch (this.kind) {
                case 0: {
                    // Throws when byteCount is negative or larger than source.size().
                    Util.checkOffsetAndCount(source.size(), 0, byteCount);
                    while (byteCount > 0L) {
                        // gather up to 64 KiB of whole segments per write
                        long toWrite = 0;
                        Segment s = source.head;
                        while (true) {
                            Intrinsics.checkNotNull(s);
                            // Sums whole segments until the total reaches 64 KiB or covers
                            // byteCount. For example, with 100000 bytes in 8192-byte segments, the
                            // first pass stops at 65536; the next pass covers the remaining 34464
                            // and caps toWrite at it.
                            if (toWrite >= 65536) break;
                            toWrite += (s.limit - s.pos);
                            if (toWrite < byteCount) {
                                s = s.next;
                            } else {
                                toWrite = byteCount;
                                break;
                            }
                        }

                        AsyncTimeout timeout = (AsyncTimeout) target;
                        // Each chunk gets its own enter/exit, so the deadline applies per chunk
                        // rather than to the whole write.
                        timeout.enter();
                        try {
                            try {
                                ((Sink) delegate).write(source, toWrite);
                            } catch (Exception e) {
                                if (!(e instanceof IOException)) throw e;
                                if (timeout.exit()) throw timeout.access$newTimeoutException((IOException) e);
                                throw e;
                            }
                        } catch (Throwable e) {
                            timeout.exit();
                            throw e;
                        }
                        if (timeout.exit()) throw timeout.access$newTimeoutException(null);
                        // The delegate has consumed toWrite bytes from source, so the next pass
                        // starts again at the new head.
                        byteCount -= toWrite;
                    }
                    return;
                }
                default:
                    Util.checkOffsetAndCount(source.size(), 0, byteCount);
                    // Checking the Timeout before each segment lets a reached deadline or an
                    // interrupted thread stop the copy between segments.
                    while (byteCount > 0L) {
                        ((Timeout) delegate).throwIfReached();

                        Segment head = source.head;
                        Intrinsics.checkNotNull(head);
                        // Copies at most the head segment's readable bytes. For example, byteCount
                        // 10000 with 8192 readable copies 8192 now and the remaining 1808 from the
                        // next segment.
                        int toCopy = (int)Math.min(byteCount, (head.limit - head.pos));
                        ((OutputStream) target).write(head.data, head.pos, toCopy);

                        head.pos += toCopy;
                        byteCount -= toCopy;
                        // pos, byteCount and the buffer size shrink together so the Buffer stays
                        // consistent with what was written.
                        source.setSize$okio(source.size() - toCopy);

                        if (head.pos == head.limit) {
                            // An emptied head is unlinked and returned to the pool; a partly read
                            // head stays for the next write.
                            source.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Erasure makes the cast unchecked, so the original throwable, checked or not, propagates
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (E) thrown;
    }
}
