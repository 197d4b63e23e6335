/*
 * Keeps the contact fragment's query in step with the search box and rebuilds its list after each
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import co.torvivia.tindroid.SocialFragment;

/** Filters the contact list as the search text changes. */
public final class SearchTextWatcher implements TextWatcher {
    public final SocialFragment fragment;

    public SearchTextWatcher(SocialFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks exist because TextWatcher
     * requires them.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole text is copied on each edit, so the list always filters by the current
        // content, empty text included.
        fragment.query = s.toString();
        fragment.buildFriendList();
    }
}
