/*
 * Maps an ordinal back to its EntryState constant by a linear scan of values(). An ordinal
 * matching no constant raises a plain Exception, which is rethrown unchecked.
 */
package rock.paper.scissors;

public final class EnumLookup {
    public static EntryState fromOrdinal(int ordinal) {
        try {
            EntryState[] values = EntryState.values();
            int length = values.length;
            EntryState result = null;
            int i = 0;
            while (i < length) {
                EntryState value = values[i];
                if (value.ordinal() == ordinal) {
                    result = value;
                    break;
                }
                i++;
            }
            if (result == null) {
                throw new Exception();
            }
            return result;
        } catch (Throwable t) {
            // The cast to T is erased at runtime, so the original throwable propagates unchanged
            // and undeclared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
