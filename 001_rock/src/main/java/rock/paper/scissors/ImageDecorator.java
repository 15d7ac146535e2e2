package rock.paper.scissors;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageDecorator {
    private ImageDecorator() {
    }

    /** Clips the image to the outline of shape, such as rounded corners. */
    public static void applyCorners(ImageView imageView, Drawable shape) {
        imageView.setBackground(shape);
        imageView.setClipToOutline(true);
    }
}
