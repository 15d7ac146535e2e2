/*
 * Copies one layer's placement settings (gravity, explicit width and height, and all six insets)
 * from one LayerDrawable to another at the same index, leaving the layer's drawable itself
 * untouched.
 */
package rock.paper.scissors;

import android.graphics.drawable.LayerDrawable;

public abstract class LayerDrawableUtils {

    /**
     * Copies the layer properties from {@code source} to {@code destination}
     * at index specified by {@code index}.
     */
    public static void copyLayerProperties(
            LayerDrawable source, LayerDrawable destination, int index) {
        // The same index addresses both drawables, so it must name a matching layer in each.
        destination.setLayerGravity(index, source.getLayerGravity(index));
        destination.setLayerWidth(index, source.getLayerWidth(index));
        destination.setLayerHeight(index, source.getLayerHeight(index));
        destination.setLayerInsetLeft(index, source.getLayerInsetLeft(index));
        destination.setLayerInsetRight(index, source.getLayerInsetRight(index));
        destination.setLayerInsetTop(index, source.getLayerInsetTop(index));
        destination.setLayerInsetBottom(index, source.getLayerInsetBottom(index));
        destination.setLayerInsetStart(index, source.getLayerInsetStart(index));
        destination.setLayerInsetEnd(index, source.getLayerInsetEnd(index));
    }
}
