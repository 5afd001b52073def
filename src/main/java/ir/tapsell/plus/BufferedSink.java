package ir.tapsell.plus;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends OutputSink, WritableByteChannel {
        BufferedSink emit();

        BufferedSink emitCompleteSegments();

        SinkBuffer buffer();

        long writeAll(InputSource source);

        BufferedSink writeByte(int i);

        BufferedSink writeByteString(ImmutableBytes byteString);

        BufferedSink writeDecimalLong(long j);

        BufferedSink writeHexadecimalUnsignedLong(long j);

        BufferedSink writeInt(int i);

        BufferedSink writeShort(int i);

        BufferedSink writeUtf8(String str);

        BufferedSink write(byte[] source);

        BufferedSink write(byte[] source, int offset, int byteCount);

        @Override
        void flush();
}
