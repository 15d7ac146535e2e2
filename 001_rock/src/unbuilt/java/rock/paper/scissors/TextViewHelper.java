/*
 * Static helpers that pass straight through to TextView for relative compound drawables and the
 * text locale.
 */
package rock.paper.scissors;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Locale;

public abstract class TextViewHelper {
   /**
    * Start and end follow the layout direction, each drawable is sized to its intrinsic bounds,
    * and null leaves that side empty.
    */
   public static void setRelativeDrawables(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
      view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
   }

   /**
    * The array is ordered start, top, end, bottom.
    */
   public static Drawable[] getRelativeDrawables(TextView view) {
      return view.getCompoundDrawablesRelative();
   }

   public static void setLocale(TextView view, Locale locale) {
      view.setTextLocale(locale);
   }
}
