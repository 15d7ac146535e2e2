/*
 * Handles a click by looking through the host activity's items for the first FragmentItem whose
 * entryPosition passes Checks.matches against that activity. If no such item exists, it builds a
 * new FragmentItem by reflection from the activity. Either way, the item found or built is then
 * shown. Any failure, including checked reflection exceptions, is rethrown unchanged to the caller
 * of onClick.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

public final class DialogClickListener3 implements View.OnClickListener {
    public final DialogHost host;
    public final int position;

    public DialogClickListener3(DialogHost host, int position) {
        this.position = position;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Position 0 and every other value run the same lookup-and-show steps on
            // host.activity.
            switch (position) {
                case 0: {
                    Activity2 activity = host.activity;
                    Context context = ContextHolder.context;
                    Iterator<Object> iterator = ActivityUtils.itemIterator(activity);
                    Object obj;
                    // The loop leaves obj as the first matching FragmentItem. If the iterator runs
                    // out, it sets obj to null. Every element is cast to DialogEntry, so an item
                    // of any other type throws ClassCastException.
                    while (true) {
                        if (!iterator.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = iterator.next();
                        DialogEntry entry = (DialogEntry) obj;
                        if (Checks.matches(entry.entryPosition, activity) && entry instanceof FragmentItem) {
                            break;
                        }
                    }
                    // A null obj fails the instanceof test, so fragmentItem ends up null whenever
                    // no item matched.
                    FragmentItem fragmentItem = (FragmentItem) (obj instanceof FragmentItem ? obj : null);
                    Object item = fragmentItem;
                    if (fragmentItem == null) {
                        // This needs a public FragmentItem constructor that takes exactly an
                        // Activity2. If none exists, getConstructor throws NoSuchMethodException,
                        // which the catch below rethrows.
                        Object newInstance = FragmentItem.class.getConstructor(Activity2.class).newInstance(activity);
                        Checks.checkNotNull(newInstance, "newInstance(...)");
                        item = (DialogEntry) newInstance;
                    }
                    ((FragmentItem) item).show();
                    return;
                }
                default: {
                    Activity2 activity2 = host.activity;
                    Context context2 = ContextHolder.context;
                    Iterator<Object> iterator2 = ActivityUtils.itemIterator(activity2);
                    Object obj2;
                    while (true) {
                        if (!iterator2.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = iterator2.next();
                        DialogEntry entry2 = (DialogEntry) obj2;
                        if (Checks.matches(entry2.entryPosition, activity2) && entry2 instanceof FragmentItem) {
                            break;
                        }
                    }
                    FragmentItem fragmentItem2 = (FragmentItem) (obj2 instanceof FragmentItem ? obj2 : null);
                    Object item2 = fragmentItem2;
                    if (fragmentItem2 == null) {
                        Object newInstance2 = FragmentItem.class.getConstructor(Activity2.class).newInstance(activity2);
                        Checks.checkNotNull(newInstance2, "newInstance(...)");
                        item2 = (DialogEntry) newInstance2;
                    }
                    ((FragmentItem) item2).show();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only lets this branch count as ending the
            // method.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through and propagates as it
        // is.
        throw (T) thrown;
    }
}
