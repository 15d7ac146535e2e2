package rock.paper.scissors;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Type 0 watches a SearchView; any other type watches a SearchResultView.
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
		switch (type) {
			case 0:
				break;
			default:
				final SearchResultView view = (SearchResultView) this.view;
				// The clear button is shown only while there is text.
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
		switch (type) {
			case 0:
				final SearchView view = (SearchView) this.view;
				boolean hasText = !TextUtils.isEmpty(view.mUserQuery = view.mSearchSrcTextView.getText());
				view.updateSubmitButton(hasText);
				// The voice button replaces the go button only when voice is enabled, the view is
				// expanded and the query is empty.
				if (view.mVoiceButtonEnabled && !view.mIconified && !hasText) {
					view.mGoButton.setVisibility(View.GONE);
					view.mVoiceButton.setVisibility(View.VISIBLE);
				} else {
					view.mVoiceButton.setVisibility(View.GONE);
				}
				view.updateCloseButton();
				view.updateSubmitArea();
				text.toString();
				return;
			default:
				return;
		}
	}
}
