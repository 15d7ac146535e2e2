/*
 * Presents a MapStorage as a live Set, either of its entries or of its keys. Lookups go through
 * the map's findNode and removals through its removeNode, so both views read and change the
 * backing map directly and report its size field as their size.
 */
package rock.paper.scissors;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
    public final MapStorage map;
    // 0 views the map's entries, any other value its keys
    public final int kind;

    /**
     * Keeps the map itself rather than a copy, so the set reflects any later change to it.
     */
    public MapEntrySet(MapStorage map, int i) {
        this.kind = i;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Both views clear the whole backing map, so clearing the key view empties the entries as
        // well.
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                MapNode entry;
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry2 = (Map.Entry) obj;
                MapStorage entryMap = this.map;
                Object key = entry2.getKey();
                // A null key counts as absent without calling findNode, so an entry whose key is
                // null is never reported as contained.
                if (key != null) {
                    // A key the map cannot compare makes findNode throw ClassCastException, and
                    // that is treated as not found rather than passed to the caller.
                    try {
                        entry = entryMap.findNode(key, false);
                    } catch (ClassCastException e) {
                        entry = null;
                    }
                } else {
                    entry = null;
                }
                if (entry != null) {
                    Object value = entry.value;
                    Object value2 = entry2.getValue();
                    // Values match when they are the same reference or are equal by equals. For
                    // example, a stored null matches only a null value, and a stored "a" matches
                    // an entry whose value is a different "a" string.
                    if (!(value == value2 || (value != null && value.equals(value2)))) {
                        entry = null;
                    }
                } else {
                    entry = null;
                }
                if (entry != null) {
                    return true;
                }
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new EntryIterator(this);
            default:
                return new EntryIterator(this, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        MapNode entry;
        boolean z = true;
        switch (this.kind) {
            case 0:
                // Entry removal uses the same key-and-value match as contains, so a node is
                // removed only when both its key and its value agree with the given entry.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                MapNode findNode;
                Map.Entry entry2 = (Map.Entry) obj;
                MapStorage entryMap = this.map;
                Object key = entry2.getKey();
                if (key != null) {
                    try {
                        findNode = entryMap.findNode(key, false);
                    } catch (ClassCastException e) {
                        findNode = null;
                    }
                } else {
                    findNode = null;
                }
                if (findNode != null) {
                    Object value = findNode.value;
                    Object value2 = entry2.getValue();
                    if (!(value == value2 || (value != null && value.equals(value2)))) {
                        findNode = null;
                    }
                } else {
                    findNode = null;
                }
                if (findNode != null) {
                    entryMap.removeNode(findNode, true);
                    return true;
                }
                return false;
            default:
                MapStorage keyMap = this.map;
                // The key view removes by key alone, whatever the value. Null keys and keys that
                // fail comparison return false and leave the map unchanged.
                if (obj != null) {
                    try {
                        entry = keyMap.findNode(obj, false);
                    } catch (ClassCastException e2) {
                        entry = null;
                    }
                } else {
                    entry = null;
                }
                if (entry != null) {
                    keyMap.removeNode(entry, true);
                }
                if (entry == null) {
                    z = false;
                }
                return z;
        }
    }
}
