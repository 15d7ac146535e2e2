/*
 * Pairs a Resources object with a Theme so that both together can act as one key in hash-based
 * collections. Two keys are equal only when both parts match, and the hash is built from both
 * parts.
 */
package rock.paper.scissors;

import android.content.res.Resources;

/**
 * A composite key based on both {@link Resources} and {@link Resources.Theme} objects.
 */
public final class ResourcesKey {
    public final Resources resources;

    public final Resources.Theme theme;

    public ResourcesKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, comparing exact classes gives the same result as an
        // instanceof check.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResourcesKey that = (ResourcesKey) o;
        // resources.equals is called directly, so a key whose resources field is null throws here.
        // The theme is compared through ObjectsHelper.equals instead.
        return resources.equals(that.resources) && ObjectsHelper.equals(theme, that.theme);
    }

    @Override
    public final int hashCode() {
        return ObjectsHelper.hash(resources, theme);
    }
}
