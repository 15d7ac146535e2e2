/*
 * Forwards execute and write to whatever DelegateCall is currently in the mutable delegate field.
 * The field must be set before either call, because with no delegate each method throws
 * IllegalStateException instead of running the call or writing anything.
 */
package rock.paper.scissors;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class DelegatingCall extends DelegateCall {
    public DelegateCall delegate;

    @Override
    public final Object execute(Request2 request2) throws MalformedURLException, UnknownHostException, CallFailedException {
        DelegateCall delegateCall = this.delegate;
        if (delegateCall != null) {
            return delegateCall.execute(request2);
        }
        throw new IllegalStateException();
    }

    @Override
    public final void write(JsonSink jsonSink, Object obj) throws IOException {
        DelegateCall delegateCall = this.delegate;
        if (delegateCall != null) {
            delegateCall.write(jsonSink, obj);
        } else {
            throw new IllegalStateException();
        }
    }
}
