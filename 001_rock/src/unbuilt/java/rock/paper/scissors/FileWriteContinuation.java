/*
 * Suspend-style block that takes two arguments. invoke uses create to build a fresh instance for
 * the given completion and runs write on it. write checks the incoming result, builds a message
 * naming the file and returns Unit.
 */
package rock.paper.scissors;

import java.io.File;

public final class FileWriteContinuation extends SuspendLambda implements Continuation2 {
    public final File file;

    public FileWriteContinuation(File file, Continuation continuation) {
        super(2, continuation);

        this.file = file;
    }

    @Override
    public final Object invoke(Object duration, Object completion) {
        // The first argument must be a Number, or the cast fails; create receives its float value
        // but keeps only the file and the continuation.
        return ((FileWriteContinuation) create(((Number) duration).floatValue(), (Continuation) completion))
                .write(Unit.INSTANCE);
    }

    @Override
    public final Object write(Object result) {
        // The result is checked before anything else runs.
        Checks.checkResult(result);
        new StringBuilder()
                .append("write to ")
                .append(file)
                .append(" done");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object duration, Continuation continuation) {
        return new FileWriteContinuation(file, continuation);
    }
}
