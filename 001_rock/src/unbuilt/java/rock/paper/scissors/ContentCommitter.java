/*
 * Adapts one captured object to two roles: selectMode reads it as a Boolean and wraps the given
 * SelectState in a QueryRequest, while commitContent reads it as a View and turns the delegate of
 * a ContentInfo into a new ContentInfo that is passed to that view.
 */
package rock.paper.scissors;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitter implements ModeSelector {
    /**
     * Each method casts this to its own type, so an instance works only with the method that
     * matches what the constructor received; the other throws ClassCastException.
     */
    public final Object captured;

    @Override
    public final Object selectMode(Object obj) {
        Boolean isLowRamDevice = (Boolean) this.captured;
        SelectState selectedState = (SelectState) obj;
        // True picks FAST_SYNC and false picks FAST_QUERY; a null captured value throws
        // NullPointerException on unboxing.
        if (isLowRamDevice.booleanValue()) {
            return new QueryRequest(SelectMode.FAST_SYNC, selectedState);
        }
        return new QueryRequest(SelectMode.FAST_QUERY, selectedState);
    }

    public ContentCommitter(Object obj) {
        this.captured = obj;
    }

    public final boolean commitContent(ContentInfo contentInfo, int flags, Bundle bundle) {
        View targetView = (View) this.captured;
        // Only on API 25 or later with bit 0x1 of flags set; if the permission request throws, the
        // method returns false before the view sees anything.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentSource) contentInfo.delegate).requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((ContentSource) contentInfo.delegate)
                    .getInputContentInfo();
            // The extras are copied so the caller's Bundle is not changed, and a fresh one is made
            // when none is given.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clip = new ClipData(((ContentSource) contentInfo.delegate).getDescription(), new ClipData.Item(((ContentSource) contentInfo.delegate).getText()));
        // The ClipData carries one item holding the delegate's text; 2 is the source value the new
        // payload is built with.
        ContentInfo payload = new ContentInfo(clip, 2);
        Uri contentUri = ((ContentSource) contentInfo.delegate).getUri();
        Object builderCompat = payload.delegate;
        ((ContentBuilder) builderCompat).setUri(contentUri);
        Object builderCompat2 = payload.delegate;
        ((ContentBuilder) builderCompat2).setExtras(bundle);
        // Returns true only when performReceiveContent gives back null.
        if (ViewCompat.performReceiveContent(targetView, ((ContentBuilder) payload.delegate).build())
                == null) {
            return true;
        }
        return false;
    }
}
