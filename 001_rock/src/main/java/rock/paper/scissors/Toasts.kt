package rock.paper.scissors

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows text in a toast; it goes out on the main thread, whichever thread asks. */
fun Context.toastX(text: String) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, text, Toast.LENGTH_LONG).show() }
}
