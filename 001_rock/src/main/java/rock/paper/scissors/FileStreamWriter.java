package rock.paper.scissors;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Opens a file for reading and writing and writes to it through a buffer over its descriptor.
 */
public final class FileStreamWriter implements Closeable {
    public final RandomAccessFile randomAccessFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream out;

    public FileStreamWriter(File file) throws IOException {
        Checks.checkNotNull(file, "file");

        // Mode "rw" creates the file if it is missing and throws IOException if it cannot be
        // opened.
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.randomAccessFile.getFD();
        this.out = new BufferedOutputStream(new FileOutputStream(this.fileDescriptor));
    }

    @Override
    public final void close() {
        // Any Throwable from closing is printed and not rethrown, so close never throws. The buffer
        // is flushed before the file is closed.
        try {
            this.out.close();
            this.randomAccessFile.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
