/*
 * Holds a required non-null root file; subclasses decide what getRoot returns.
 */
package rock.paper.scissors;

import java.io.File;

public abstract class RootFileHolder {
    public final File root;

    public RootFileHolder(File root) {
        Checks.checkNotNull(root, "root");
        this.root = root;
    }

    public abstract File getRoot();
}
