/*
 * Turns the result of a multiple-permission request into a map from permission name to granted
 * flag, and provides field setters and synchronized compare-and-set operations for owner, node and
 * waiter objects under the Checks contract. One shared instance is kept in INSTANCE. Each
 * compare-and-set locks the owner, so the read and the conditional write happen as one step.
 */
package rock.paper.scissors;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PermissionRequestContract extends Checks {
    public static final PermissionRequestContract INSTANCE;

    static {
        PermissionRequestContract permissionRequestContract = new PermissionRequestContract();
        INSTANCE = permissionRequestContract;
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        // Returned unchanged when the request was not successful, the intent is null, or either
        // array extra is missing.
        Map result = EmptyMapHolder.EMPTY;
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1 && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList granted = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so any other code, such as -1 for
                    // denied, becomes false.
                    granted.add(Boolean.valueOf(grantResult == 0));
                }
                // pair each permission with whether it was granted
                ArrayList permissionList = CollectionHelpers.toNonNullList(permissions);
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantIterator = granted.iterator();
                ArrayList pairs = new ArrayList<>(Math.min(CollectionHelpers.sizeOrDefault(permissionList),
                        CollectionHelpers.sizeOrDefault(granted)));
                // Pairing stops at the shorter list, so with 3 names and 2 results the third name
                // gets no entry in the map.
                while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object grant = grantIterator.next();
                    pairs.add(new ValuePair(permission, grant));
                }
                result = StdlibExtensions.pairsToMap(pairs);
            }
        }
        return result;
    }

    @Override
    public void addWaiter(WaiterHost host, Object waiter) {
        Waiter typedWaiter = (Waiter) waiter;
        // A null waiter is ignored rather than added to the registry.
        if (typedWaiter != null) {
            WaiterRegistry registry = host.registry;
            registry.waiters.add(typedWaiter);
        }
    }

    @Override
    public Object newInstance(Class cls) {
        // Always throws, so this contract never creates instances of any class.
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }

    @Override
    public void setRunner(Node node, Thread thread) {
        node.thread = thread;
    }

    @Override
    public boolean compareAndSetRunner(Owner owner, Object expected, Object update) {
        synchronized (owner) {
            // Compares by reference, not equals, so only the exact expected object allows the
            // swap.
            boolean matched = owner.runner == expected;
            if (matched) {
                owner.runner = update;
            }
            return matched;
        }
    }

    @Override
    public void setNext(Node node, Node node2) {
        node.next = node2;
    }

    @Override
    public boolean compareAndSetNext(Owner owner, Listener expected) {
        // On a match, next becomes the shared TOMBSTONE listener rather than a value passed in by
        // the caller.
        Listener tombstone = Listener.TOMBSTONE;
        synchronized (owner) {
            boolean matched = owner.next == expected;
            if (matched) {
                owner.next = tombstone;
            }
            return matched;
        }
    }

    @Override
    public boolean compareAndSetTail(Owner owner, Node node, Node node2) {
        synchronized (owner) {
            boolean matched = owner.tail == node;
            if (matched) {
                owner.tail = node2;
            }
            return matched;
        }
    }
}
