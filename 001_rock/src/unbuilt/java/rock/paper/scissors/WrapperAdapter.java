/*
 * Maps flat adapter positions onto an ordered list of WrapperEntry sections, each covering
 * itemCount consecutive positions. getWrapperAt turns a position into a section and local offset,
 * and getWrapperOffset gives a section's first position. dispatchChanges derives one host type
 * from section states.
 */
package rock.paper.scissors;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public final class WrapperAdapter {
  public final ArrayList wrappers = new ArrayList<>();
  /**
   * Keyed by reference, so a holder is found only through the exact instance stored.
   */
  public final IdentityHashMap wrapperMap = new IdentityHashMap<>();
  public final ArrayList sections = new ArrayList<>();
  public PositionLookup positionLookup = new PositionLookup();
  public final Host host;
  public final HostEntries hostEntries;
  public final int viewTypeCount;
  public final IdManager idManager;

  public WrapperAdapter(Host host) {
    this.host = host;
    HostEntries entries = new HostEntries();
    entries.map = new SparseArray<>();
    entries.size = 0;
    hostEntries = entries;
    viewTypeCount = 1;
    idManager = new IdManager();
  }

  public final WrapperEntry getWrapper(ViewHolder holder) {
    WrapperEntry wrapper = (WrapperEntry) wrapperMap.get(holder);
    if (wrapper == null) {
      throw new IllegalStateException(
        "Cannot find wrapper for " + holder + 
        ", seems like it is not bound by this adapter: " + this
      );
    }
    return wrapper;
  }

  /**
   * Sums itemCount of the sections before the match; with counts 3, 5 and 2, the third section
   * starts at 8. An entry not in the list yields the total of all counts.
   */
  public final int getWrapperOffset(WrapperEntry wrapper) {
    ArrayList wrapperList = sections;
    int pos = 0;
    for (Object w : wrapperList) {
      if (((WrapperEntry)w) == wrapper) {
        break;
      }
      pos += ((WrapperEntry)w).itemCount;
    }
    return pos;
  }

  public final void dispatchChanges() {
    int actualType = 1;
    ArrayList wrapperList = sections;
    
    // Type 3 applies as soon as one entry has state 3, or state 2 while empty.
    for (Object w : wrapperList) {
      WrapperEntry wrapper = (WrapperEntry) w;
      int state = wrapper.state.type;
      if (state == 3 || (state == 2 && wrapper.itemCount == 0)) {
        actualType = 3;
        break;
      }
    }

    if (actualType != host.type) {
      host.setType(actualType);
    }
  }

  public final PositionLookup getWrapperAt(int position) {
    PositionLookup wrapper = positionLookup;
    // Reuse the cached lookup unless it is already in use.
    if (wrapper.inUse) {
      wrapper = new PositionLookup();
    } else {
      // Nothing here clears inUse, so once it is set, later calls allocate a new lookup until it
      // is reset to false.
      wrapper.inUse = true;
    }
    
    int accumulatedOffset = position;
    ArrayList wrappers = sections;
    
    for (Object object : wrappers) {
      WrapperEntry entry = (WrapperEntry) object;
      int itemCount = entry.itemCount;
      // Example: with counts 3 and 5 and position 4, the first section fails 3 > 4, leaving 1. The
      // second passes 5 > 1, so the result is that section at offset 1.
      if (itemCount > accumulatedOffset) {
        wrapper.wrapper = entry;
        wrapper.offset = accumulatedOffset;
        break;
      }
      accumulatedOffset -= itemCount;
    }
    
    if (((WrapperEntry)wrapper.wrapper) == null) {
      throw new IllegalArgumentException(
        Strings.format("Cannot find wrapper for ", position)
      );
    }
    
    return wrapper;
  }
}
