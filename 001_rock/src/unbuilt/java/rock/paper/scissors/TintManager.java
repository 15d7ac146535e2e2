/*
 * Keeps one shared TintManager whose TintHelper loads drawables, and applies a TintInfo's tint
 * list and mode to a drawable as a color filter. getInstance builds the instance on first use and
 * registers a PackageTable with its helper, and getDrawable forwards to that helper under the
 * instance lock.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

/**
 * Singleton that loads drawables through a {@link TintHelper} and applies {@link TintInfo} tints to drawables.
 */
public final class TintManager {

    public static final PorterDuff.Mode SRC_IN_MODE = PorterDuff.Mode.SRC_IN;
    public static TintManager instance;

    public TintHelper helper;

    /**
     * With neither a tint list nor a mode set, any color filter is cleared; otherwise the list's
     * color for the given state is combined with the mode, which falls back to
     * TintHelper.DEFAULT_MODE, and a null list gives a null filter.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        int[] drawableState = drawable.getState();
        // Only tint when mutate() hands back the same instance
        if (drawable.mutate() == drawable) {
            if (drawable instanceof LayerDrawable && drawable.isStateful()) {
                // Reset the state so the layers pick it up again
                drawable.setState(new int[0]);
                drawable.setState(drawableState);
            }
            boolean hasTintList = tint.hasTintList;
            if (!hasTintList && !tint.hasTintMode) {
                drawable.clearColorFilter();
            } else {
                ColorStateList tintList = hasTintList ? (ColorStateList) tint.tintList : null;
                PorterDuff.Mode tintMode = tint.hasTintMode
                        ? (PorterDuff.Mode) tint.tintMode
                        : TintHelper.DEFAULT_MODE;
                drawable.setColorFilter(tintList != null && tintMode != null
                        ? TintHelper.createTintFilter(tintList.getColorForState(state, 0), tintMode)
                        : null);
            }
            // On API 23 and below the drawable is invalidated explicitly after its filter changes.
            if (Build.VERSION.SDK_INT <= 23) {
                drawable.invalidateSelf();
            }
        }
    }

    /**
     * Both methods lock on the class, so concurrent first calls create just one instance.
     */
    public static synchronized TintManager getInstance() {
        if (instance == null)
            createInstance();
        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new TintManager();
            instance.helper = TintHelper.get();
            instance.helper.addTable(new PackageTable());
        }
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return helper.getDrawable(context, resId);
    }
}
