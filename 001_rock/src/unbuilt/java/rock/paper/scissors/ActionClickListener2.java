/*
 * Handles a view click by finding an entry tied to the host's activity, or creating one, and then
 * showing it. The action chosen at construction picks the entry type: 0 and 1 both look for an
 * EntryDialog, and any other value looks for a FragmentItem. Each branch scans
 * ActivityUtils.entryIterator for the activity and takes the first entry whose key passes
 * Checks.matches against the activity and that has the wanted type. If none is found, it builds a
 * new instance through that type's constructor taking an Activity2. Any throwable, including
 * checked reflection exceptions, leaves onClick unchanged through sneakyThrow.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch taken in onClick and is fixed for the listener's lifetime.
     */
    public final int action;
    /**
     * The activity is read from this host at click time rather than at construction.
     */
    public final ItemHost host;

    public ActionClickListener2(ItemHost host, int action) {

        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch(this.action) {
                case 0: {
                    Activity2 activity = this.host.activity;
                    Context context = ContextHolder.context;
                    Iterator it = ActivityUtils.entryIterator(activity);
                    Object element;
                    DialogEntry entry;
                    // Advances until an entry both passes Checks.matches with the activity and is
                    // an EntryDialog. When the iterator runs out, element is set to null before
                    // breaking, so afterwards element is the first such entry or null.
                    do {
                        if(!it.hasNext()) {
                            element = null;
                            break;
                        }

                        element = it.next();
                        entry = (DialogEntry) element;
                    } while(!Checks.matches(entry.key, activity) || !(entry instanceof EntryDialog));

                    // Element is already an EntryDialog or null here, and the instanceof guard
                    // maps both cases to the dialog variable without a failing cast.
                    EntryDialog dialog = (EntryDialog) (element instanceof EntryDialog ? element : null);
                    if(dialog == null) {
                        // No matching dialog registered yet: create one for this activity
                        Object instance = EntryDialog.class.getConstructor(Activity2.class)
                                .newInstance(activity);

                        Checks.checkNotNull(instance, "newInstance(...)");

                        dialog = (EntryDialog) instance;
                    }

                    dialog.show();
                    return;
                }
                // Uses the same lookup and creation as action 0, so both values show an
                // EntryDialog.
                case 1: {
                    Activity2 activity = this.host.activity;
                    Context context = ContextHolder.context;
                    Iterator it = ActivityUtils.entryIterator(activity);
                    Object element;
                    DialogEntry entry;
                    do {
                        if(!it.hasNext()) {
                            element = null;
                            break;
                        }

                        element = it.next();
                        entry = (DialogEntry) element;
                    } while(!Checks.matches(entry.key, activity) || !(entry instanceof EntryDialog));

                    EntryDialog dialog = (EntryDialog) (element instanceof EntryDialog ? element : null);
                    if(dialog == null) {
                        Object instance = EntryDialog.class.getConstructor(Activity2.class)
                                .newInstance(activity);

                        Checks.checkNotNull(instance, "newInstance(...)");

                        dialog = (EntryDialog) instance;
                    }

                    dialog.show();
                    return;
                }
                // Any action other than 0 or 1, for example 2 or -1, searches for a FragmentItem
                // instead, with the same first-match-or-create rule.
                default: {
                    Activity2 activity = this.host.activity;
                    Context context = ContextHolder.context;
                    Iterator it = ActivityUtils.entryIterator(activity);
                    Object element;
                    DialogEntry entry;
                    do {
                        if(!it.hasNext()) {
                            element = null;
                            break;
                        }

                        element = it.next();
                        entry = (DialogEntry) element;
                    } while(!Checks.matches(entry.key, activity) || !(entry instanceof FragmentItem));

                    FragmentItem item = (FragmentItem) (element instanceof FragmentItem ? element : null);
                    if(item == null) {
                        Object instance = FragmentItem.class.getConstructor(Activity2.class)
                                .newInstance(activity);

                        Checks.checkNotNull(instance, "newInstance(...)");

                        item = (FragmentItem) instance;
                    }

                    item.show();
                    return;
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally. Checked exceptions such as NoSuchMethodException
            // from getConstructor therefore escape onClick as they are, without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the declared return value is never produced.
        throw (T) thrown;
    }
}
