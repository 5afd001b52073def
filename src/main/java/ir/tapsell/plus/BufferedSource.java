/*
 * Declares a buffered read API over a Source that is also a ReadableByteChannel. It covers checks
 * such as request, require and exhausted, reads of bytes, numbers, lines and text, and access to
 * the underlying okio Buffer. Only the contract is here; no method is implemented.
 */
package ir.tapsell.plus;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

public interface BufferedSource extends Source, ReadableByteChannel {

   
    boolean rangeEquals(long offset, ByteString bytes);

    long readLongDecimal() throws EOFException;

    
    InputStream inputStream();

    
    Buffer buffer();

    
    Buffer bufferCopy();

    ByteString snapshot(long byteCount);

    void readInto(Buffer sink, long byteCount) throws EOFException;

    byte[] readByteArray();

    boolean exhausted();

    long readLongBe() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    long readAllTo(Buffer sink);

    String readString(Charset charset);

    
    /**
     * Returns okio's own BufferedSource, not this interface.
     */
    okio.BufferedSource peek();

    ByteString readByteString();

    boolean request(long byteCount);

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    void skip(long byteCount);

    String readUtf8Line() throws EOFException;

    int select(Options options);

    void require(long byteCount);
}
