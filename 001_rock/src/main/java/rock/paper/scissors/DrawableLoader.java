package rock.paper.scissors;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    /** One of the mod tool's images, for context's theme and density. */
    public static Drawable load(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
