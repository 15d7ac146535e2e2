/*
 * Runs one view or callback step chosen by kind, with three untyped slots whose meaning changes
 * per kind. Kind 2 calls a Callable and posts a new kind 1 task to a Handler, which then hands the
 * result to a ValueConsumer on that handler's thread. Kinds 0 and 3 forward a typeface or a soft
 * input mode, and the public constructor builds the kind 4 task that sizes a ScrollView to its
 * text.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.concurrent.Callable;

public final class ViewUpdateTask implements Runnable {
   // 0: font callback, 1: deliver value, 2: compute and post result, 3: soft input mode, else: size scroll view
   public final int kind;
   /**
    * The casts in run assume each slot holds the type its kind expects; any other type throws
    * ClassCastException.
    */
   public final Object scope;
   public final Object target;
   public final Object value;

   public ViewUpdateTask(TextView textView, TextViewHolder tvHolder, ScrollView scrollView) {
      this.kind = 4;
      this.target = textView;
      this.value = tvHolder;
      this.scope = scrollView;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            FontHolder holder = (FontHolder)this.target;
            Typeface typefaceValue = (Typeface)this.value;
            FontListener fontListener = (FontListener)holder.listener;
            // A holder with no listener silently drops the typeface.
            if (fontListener != null) {
               fontListener.onFontLoaded(typefaceValue);
               return;
            }

            return;
         case 1:
            ValueConsumer consumer = (ValueConsumer)this.target;
            Object valueClone = this.value;
            consumer.accept(valueClone);
            break;
         case 2:
            valueClone = null;

            try {
               valueClone = ((Callable)this.target).call();
            } catch (Exception e) {
               // a failed call delivers null
            }

            // The posted task gets this task as scope, the consumer as target and the result as
            // value, so its kind 1 branch calls consumer.accept(result) on the handler's thread.
            consumer = (ValueConsumer)this.value;
            ((Handler)this.scope)
               .post((Runnable)(new ViewUpdateTask(this, consumer, valueClone, 1)));
            break;
         case 3:
            // The value slot must hold a boxed Integer; any exception, including a bad cast, is
            // swallowed and the mode is left unchanged.
            try {
               Window window = ((Activity)this.target).getWindow();
               if (window != null) {
                  window.setSoftInputMode((Integer)this.value);
               }
            } catch (Exception e) {
               // ignored
            }

            return;
         default:
            // Height of three lines of text plus the top padding
            int height;
            if (((TextViewHolder)this.value).textView.getLayout().getLineCount() < 3) {
               height = ((TextViewHolder)this.value)
                     .textView
                     .getLayout()
                     .getLineTop(1)
                  * 3
                  + ((TextViewHolder)this.value).textView.getPaddingTop();
            } else {
               height = ((TextViewHolder)this.value).textView.getLayout().getLineTop(3)
                  + ((TextViewHolder)this.value).textView.getPaddingTop();
            }

            ((ScrollView)this.scope).setLayoutParams(new LinearLayout.LayoutParams(-1, height));
      }
   }

   public ViewUpdateTask(Object scope, Object target, Object value, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.target = target;
      this.value = value;
   }
}
