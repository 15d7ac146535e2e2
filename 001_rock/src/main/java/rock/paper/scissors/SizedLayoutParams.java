package rock.paper.scissors;

/**
 * Layout parameters of a ConstraintContainer child: its size, margins, and the view it goes
 * below (anchorId), if any.
 */
public final class SizedLayoutParams extends android.widget.RelativeLayout.LayoutParams {
    public int anchorId = android.view.View.NO_ID;

    public SizedLayoutParams(int width, int height) {
        super(width, height);
    }
}
