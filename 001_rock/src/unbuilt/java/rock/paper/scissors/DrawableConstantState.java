/*
 * Constant state for ResourceDrawable. A state built from an existing one shares that state's
 * dimensions array and both caches by reference, while a state built from null allocates fresh
 * ones. newDrawable creates a ResourceDrawable over this state, with or without Resources.
 */
package rock.paper.scissors;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableConstantState extends BaseDrawableState {
    public static final int DEFAULT_FLAGS = 0;
    public ResourceCache resourceCache;
    public ColorCache tintCache;

    public DrawableConstantState(DrawableConstantState state,
                          ResourceDrawable owner, Resources res) {
        super(state, owner, res);

        // One row per DIMEN_KEYS entry, each row left null until filled.
        dimensions = state != null ? state.dimensions : new int[DIMEN_KEYS.length][];

        // Shared by reference, so every drawable built from either state sees the same cached
        // entries.
        resourceCache = state != null ? state.resourceCache : new ResourceCache();
        tintCache = state != null ? state.tintCache : new ColorCache();
    }

    @Override
    public final Drawable newDrawable() {
        return new ResourceDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new ResourceDrawable(this, res);
    }
}
