package rock.paper.scissors;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Opens a file for reading and writing and exposes its descriptor to the output stream factory.
 */
public final class FileStreamWriter implements Closeable {
    public final RandomAccessFile randomAccessFile;
    public final FileDescriptor fileDescriptor;
    public final StreamHolder out;

    public FileStreamWriter(File file) throws IOException {
        Checks.checkNotNull(file, "file");

        // Mode "rw" creates the file if it is missing and throws IOException if it cannot be
        // opened.
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.randomAccessFile.getFD();
        FileStreamOutput outputFactory = new FileStreamOutput(this);
        this.out = new StreamHolder(outputFactory);
    }

    @Override
    public final void close() {
        // Any Throwable from closing is printed and not rethrown, so close never throws.
        try {
            this.randomAccessFile.close();
            ((BufferedOutputStream) this.out.getStream()).close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
