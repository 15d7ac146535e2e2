/*
 * Shows the clear button of a SearchResultView while its search text is non-empty and hides it
 * otherwise, after every edit; the before-change and on-change callbacks do nothing.
 */
package rock.paper.scissors;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box of a SearchResultView (type 1).
 */
public final class SearchViewTextWatcher implements TextWatcher {
	public final int type;
	public final Object view;

	public SearchViewTextWatcher(int type, Object view) {
		this.type = type;
		this.view = view;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Every type value takes the default branch, so view must be a SearchResultView or the
		// cast throws.
		switch (type) {
			default:
				final SearchResultView view = (SearchResultView) this.view;
				if (editable != null && editable.length() > 0) {
					view.clearButton.setVisibility(View.VISIBLE);
				} else {
					view.clearButton.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
