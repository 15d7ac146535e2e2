/*
 * Wraps one string id as an Identifier value. The constructor rejects a null id. Equality and hash
 * code depend only on that string, so two instances holding the same id are equal and
 * interchangeable as map keys.
 */
package rock.paper.scissors;

public final class ConnectingId extends Identifier {
    public final String id;

    public ConnectingId(String id) {
        super();
        Checks.checkNotNullParameter(id, "id");
        this.id = id;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectingId)) {
            return false;
        }
        return Checks.areEqual(this.id, ((ConnectingId) obj).id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "DownloadConnecting(id=" + this.id + ")";
    }
}
