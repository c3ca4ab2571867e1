/*
 * Only afterTextChanged does any work. On every edit it walks all children of the owner's card
 * container and sets each one visible or gone, so the result depends only on the current text and
 * never on the previous filter.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the saved cards by the search text: a card stays visible while its '*'-joined tag
 * (numbers, name and bank) contains the text. The container's last child has no tag and is hidden
 * while a filter is set.
 */
public class SearchTextWatcher implements TextWatcher {
    public final BeneficiaryCardFragment owner;

    public SearchTextWatcher(BeneficiaryCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Edits made before the container exists are ignored; the next edit after that filters the
        // full list.
        if (owner.cardContainer == null) return;
        String text = editable.toString();
        for (int i = 0; i < owner.cardContainer.getChildCount(); i++) {
            View child = owner.cardContainer.getChildAt(i);
            String tag = (String) child.getTag();
            // This is a case-sensitive substring test: the text "12" keeps a tag "1234*x*y"
            // visible. Empty text shows every child, the untagged one too.
            child.setVisibility(text.equals("") || (tag != null && tag.contains(text)) ? View.VISIBLE : View.GONE);
        }
    }
}
