/*
 * Does one of two things when run, chosen by mode. Mode 0 calls a no-argument method on the search
 * view. Any other mode passes null to onSearchClear on the view's listener field.
 */
package rock.paper.scissors;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {

    public final int mode;

    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                searchView.oO0oo0O0o00oOoO0OOOOOO0o00000o();
                break;
            default:
                // If the field is null or of another type, the instanceof test fails and nothing
                // is called.
                if (searchView.o00Oo0OOO0oO0O0O0ooo0oO00OOo00 instanceof SearchClearListener) {
                    searchView.o00Oo0OOO0oO0O0O0ooo0oO00OOo00.onSearchClear(null);
                }
                break;
        }
    }

}
