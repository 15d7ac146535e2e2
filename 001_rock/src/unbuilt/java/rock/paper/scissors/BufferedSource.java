/*
 * Declares a buffered byte reader that is also a readable channel, so callers can read fixed-width
 * numbers, decimal text, UTF-8 strings and byte strings, search, peek and copy out. The reading
 * methods declare EOFException for when data runs short.
 */
package rock.paper.scissors;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    void require(long byteCount);

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    long readDecimalLong() throws EOFException;

    void skip(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    Sink peekSource();

    boolean rangeEquals(ByteString bytes);

    long readAll(Sink sink);

    boolean request(long request);

    long indexOf(ByteString bytes);

    long indexOfElement(ByteString targetBytes);

    int select(Options options);
}
