/*
 * Task that writes one frame for a stream through the connection's writer, passing streamId,
 * errorCode and true. An IOException goes to the connection's reportError instead of propagating.
 */
package rock.paper.scissors;

import java.io.IOException;

public final class FrameWriteTask extends FrameTask {
    public final Connection connection;
    public final int streamId;
    public final int errorCode;

    public FrameWriteTask(String operation, Connection connection, int streamId, int errorCode) {
        super(true, operation);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long doWork() {
        int streamId = this.streamId;
        int errorCode = this.errorCode;
        Connection connection = this.connection;

        try {
            connection.writer.writeData(streamId, errorCode, true);
        } catch (IOException e) {
            connection.reportError(e);
        }
        // The same -1 is returned whether the write succeeded or failed.
        return -1L;
    }
}
