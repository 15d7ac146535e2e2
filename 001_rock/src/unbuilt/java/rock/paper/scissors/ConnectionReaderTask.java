/*
 * Runs one callback of a connection's owner as a named task, chosen by mode: mode 0 reports a
 * stream, any other mode hands over a stream for data; both return -1.
 */
package rock.paper.scissors;

import java.io.IOException;

public final class ConnectionReaderTask extends NamedTask {
    public final Connection connection;
    public final Object payload;
    /**
     * Mode 0 expects payload to be a Request and every other mode a ConnectionStream, matching the
     * casts in execute.
     */
    public final int mode;

    public ConnectionReaderTask(String str, Connection connection2, Object obj, int i) {
        super(true, str);
        this.mode = i;
        this.connection = connection2;
        this.payload = obj;
    }

    @Override
    public final long execute() {
        switch (this.mode) {
            case 0:
                Connection connection2 = this.connection;
                // The StreamInfo is read from the Request's mode field and cast.
                connection2.owner.onStream(connection2, (StreamInfo) ((Request) this.payload).mode);
                return -1;
            default:
                try {
                    // the listener may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    this.connection.owner.onData((ConnectionStream) this.payload);
                } catch (IOException e) {
                    Logger logger = Logger.logger;
                    Logger logger2 = Logger.logger;
                    String access$getConcat = Intrinsics.stringPlus(this.connection.peerName, "Http2Connection.Listener failure for ");
                    logger2.getClass();
                    Logger.log(access$getConcat, 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        ((ConnectionStream) this.payload).close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return -1;
        }
    }
}
