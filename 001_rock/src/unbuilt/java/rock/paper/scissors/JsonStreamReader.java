package rock.paper.scissors;

import java.io.Closeable;
import java.util.Arrays;

/**
 * Nesting is tracked in three parallel arrays that must always have the same length.
 */
public abstract class JsonStreamReader implements Closeable {
    public int[] scopeStack;
    public String[] pathNames;
    public int[] pathIndices;
    public boolean lenient;
    public boolean failOnUnknown;
    public int stackSize;

    /**
     * Returns the current path in the document being read.
     */
    public final String getPath() {
        return Checks.formatPath(this.stackSize, this.scopeStack, this.pathNames, this.pathIndices);
    }

    /**
     * Pushes a scope onto the stack, doubling the stack arrays when full.
     * @param value The scope value to push.
     */
    public final void push(int value) {
        if (this.stackSize == this.scopeStack.length) {
            // Checked only when full, so the 256 limit holds only if doubling lands exactly on
            // 256, e.g. 32, 64, 128, 256.
            if (this.stackSize == 256) {
                throw new NestingDepthException("Nesting too deep at " + getPath());
            }
            // All three arrays grow together so any index below stackSize stays valid in each.
            this.scopeStack = Arrays.copyOf(this.scopeStack, this.scopeStack.length * 2);
            this.pathNames = Arrays.copyOf(this.pathNames, this.pathNames.length * 2);
            this.pathIndices = Arrays.copyOf(this.pathIndices, this.pathIndices.length * 2);
        }
        this.scopeStack[this.stackSize++] = value;
    }

    /**
     * Throw a descriptive failure with the given message at the current reader path.
     * @param message The error message.
     */
    public final void failAtPath(String message) {
        // Never returns normally, so callers can treat the code after this call as unreachable.
        try {
            throw new JsonFormatException(message + " at path " + getPath());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public abstract boolean hasNext();

    public abstract int peek();

    public abstract boolean nextBoolean();

    public abstract double nextDouble();

    public abstract int nextInt();

    public abstract String nextString();

    public abstract void skipValue();

    public abstract void skipName();

    public abstract void endArray();

    public abstract void endObject();

    public abstract void nextNull();

    public abstract void beginArray();

    public abstract void beginObject();

    public abstract int selectName(SelectOptions names);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e), but this line
        // always throws.
        throw (T) thrown;
    }
}
