/*
 * Record whose type is set to END_OF_CENTRAL_DIRECTORY on construction, holding count, flags,
 * timeout and offset.
 */
package rock.paper.scissors;

public final class NotchInfo extends BaseRecord {
    public int count;
    public int flags;
    public long timeout;
    public long offset;

    public NotchInfo() {
        type = Signature.END_OF_CENTRAL_DIRECTORY;
    }
}
