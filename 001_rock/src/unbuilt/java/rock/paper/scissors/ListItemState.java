/*
 * Mutable holder for a list item's views, saved Bundle, adapter, listener, layout manager and
 * flags. Only the view type is fixed, at construction.
 */
package rock.paper.scissors;

import android.os.Bundle;
import android.view.View;

public final class ListItemState {

	public final int viewType;
	public boolean enabled;
	public boolean visible;
	public View headerView;
	public View footerView;
	public Bundle state;
	public ItemAdapter adapter;
	public ItemClickListener listener;
	public LayoutManager layoutManager;
	public int scrollY;
	public boolean attached;
	public int mode;
	public boolean dirty;
	public boolean locked;
	public int count;
	public ViewHost host;

	public ListItemState(int viewType) {
		this.viewType = viewType;
		// This repeats the default value; every other field also starts at its default.
		attached = false;
	}

}
