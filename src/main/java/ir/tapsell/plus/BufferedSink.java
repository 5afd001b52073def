/*
 * Declares a buffered byte sink that is both an okio Sink and an NIO WritableByteChannel. Each
 * write method returns the sink, so calls can be chained, and buffer() exposes the underlying okio
 * Buffer.
 */
package ir.tapsell.plus;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferedSink extends Sink, WritableByteChannel {
        BufferedSink emit();

        BufferedSink emitCompleteSegments();

        Buffer buffer();

        long writeAll(Source source);

        BufferedSink writeByte(int b);

        BufferedSink writeByteString(ByteString byteString);

        BufferedSink writeDecimalLong(long v);

        BufferedSink writeHexadecimalUnsignedLong(long v);

        BufferedSink writeInt(int i);

        BufferedSink writeShort(int s);

        BufferedSink writeUtf8(String string);

        BufferedSink write(byte[] source);

        BufferedSink write(byte[] source, int offset, int byteCount);

        /**
         * Redeclared without a throws clause, so callers using this type need not catch the
         * IOException that Sink.flush declares.
         */
        @Override
        void flush();
}
