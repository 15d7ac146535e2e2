/*
 * Closeable sink with typed write methods, most pairing an integer key with the value.
 */
package rock.paper.scissors;

import java.io.Closeable;

public interface FrameWriter extends Closeable {
    void writeDouble(int key, double value);

    void writeInt(int value);

    void writeString(int key, String value);

    void writeBytes(int key, byte[] value);

    void writeLong(long length, int type);
}
