/*
 * Carries one ArchiveHeaderLayout as a single binding value.
 */
package rock.paper.scissors;

public final class ItemBindingHolder {
    public final ArchiveHeaderLayout binding;

    public ItemBindingHolder(ArchiveHeaderLayout binding) {
        this.binding = binding;
    }
}
