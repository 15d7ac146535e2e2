/*
 * Handles clicks by showing a dialog for the owner's activity, reusing one already listed for that
 * activity or building a new one. onClick walks the entries from ActivityUtils.listenersOf and
 * keeps the first that passes Checks.matchesAction and has the type the branch wants. Actions 0
 * and 1 look for a DialogFragment; any other action runs a context check first and looks for a
 * FragmentItem. When nothing fits, that type is built through its public constructor taking an
 * Activity2 and then shown.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Iterator;

public final class DialogClickListener2 implements View.OnClickListener {
   /**
    * Read on every click: 0 and 1 take the same path, and every other value takes the FragmentItem
    * path.
    */
   public final int action;
   public final DialogHost owner;

   public DialogClickListener2(DialogHost owner, int i) {
      this.action = i;
      this.owner = owner;
   }

   // Shows the first matching dialog registered for the activity, creating one reflectively if none exists.
   @Override
   public final void onClick(View v) {
      try {
         DialogEntry newInstance;
         Iterator iterator;
         Object obj;
         switch (this.action) {
            case 0:
               Activity2 act = this.owner.activity;
               Context context = ContextHolder.context;

               // Only the first entry passing both tests is kept and later matches are ignored; an
               // empty iterator leaves obj null, so a new instance is built.
               iterator = ActivityUtils.listenersOf(act);
               obj = null;
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  if (Checks.matchesAction(((DialogEntry) item).action, act)
                     && item instanceof DialogFragment) {
                     obj = item;
                     break;
                  }
               }

               newInstance = (DialogFragment) obj;
               if (newInstance == null) {
                  // Reflection needs a public constructor with exactly one Activity2 parameter;
                  // without it getConstructor throws NoSuchMethodException, which leaves onClick
                  // through the catch and nothing is shown.
                  Constructor cons = DialogFragment.class
                     .getConstructor(Activity2.class);
                  Object objInstance = cons.newInstance(act);
                  Checks.checkNewInstance(objInstance, "newInstance(...)");
                  newInstance = (DialogEntry) objInstance;
               }

               ((DialogFragment) newInstance).show();
               return;
            case 1:
               act = this.owner.activity;
               context = ContextHolder.context;

               iterator = ActivityUtils.listenersOf(act);
               obj = null;
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  if (Checks.matchesAction(((DialogEntry) item).action, act)
                     && item instanceof DialogFragment) {
                     obj = item;
                     break;
                  }
               }

               newInstance = (DialogFragment) obj;
               if (newInstance == null) {
                  Constructor cons = DialogFragment.class
                     .getConstructor(Activity2.class);
                  Object objInstance = cons.newInstance(act);
                  Checks.checkNewInstance(objInstance, "newInstance(...)");
                  newInstance = (DialogEntry) objInstance;
               }

               ((DialogFragment) newInstance).show();
               return;
            default:
               Context ctx = ContextHolder.context;
               // This check runs before the lookup, so if it throws, the click ends before any
               // entry is read or built.
               ContextChecks.requireContext(ContextHolder.getSource());
               act = this.owner.activity;

               iterator = ActivityUtils.listenersOf(act);
               obj = null;
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  if (Checks.matchesAction(((DialogEntry) item).action, act)
                     && item instanceof FragmentItem) {
                     obj = item;
                     break;
                  }
               }

               newInstance = (FragmentItem) obj;
               if (newInstance == null) {
                  Constructor cons = FragmentItem.class
                     .getConstructor(Activity2.class);
                  Object objInstance = cons.newInstance(act);
                  Checks.checkNewInstance(objInstance, "newInstance(...)");
                  newInstance = (DialogEntry) objInstance;
               }

               ((FragmentItem) newInstance).show();
               return;
         }
      } catch (Throwable t) {
         // Reflection failures, checked or not, leave onClick as the original throwable rather
         // than wrapped; the throw keyword satisfies the compiler, since sneakyThrow itself never
         // returns.
         throw sneakyThrow(t);
      }
   }

   // Rethrows checked reflection exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing is tested at run time and the throwable
      // propagates as it is.
      throw (T) thrown;
   }
}
