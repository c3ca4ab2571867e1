/*
 * Adds AndroidAnnotations view plumbing to BeneficiaryCardFragment. When the view is created,
 * onViewChanged binds the card inputs, search field and layouts, and wires the search, close and
 * next buttons. It then fills the two card number inputs from arguments "p1" (an OutCardObjsInner)
 * and "p2" (a string). It also attaches a text watcher, a done listener and a one-shot pre-draw
 * listener, and posts onLayoutReady. onDestroyView drops every bound view field.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.prefs.Prefs;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardSearchFragment extends BeneficiaryCardFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CardSearchFragment() {
        new HashMap<>();
    }

    // Binds the views, wires the click handlers and fills the card numbers from the arguments.
    @Override
    public void onViewChanged(HasViews hasViews) {
        cardContainer = (LinearLayout) hasViews.internalFindViewById(R.id.content);
        cardNoInputAlt = (CodeInputCardNo) hasViews.internalFindViewById(R.id.from);
        cardNoInput = (CodeInputCardNo) hasViews.internalFindViewById(R.id.to);
        searchEdit = (SpEditText) hasViews.internalFindViewById(R.id.seacrh_txt);
        listLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.viewer);
        emptyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.search_holder);
        View searchButton = hasViews.internalFindViewById(R.id.search_btn);
        View searchCloseButton = hasViews.internalFindViewById(R.id.search_close);
        View nextButton = hasViews.internalFindViewById(R.id.next);
        // Click handlers are attached only for buttons present in the inflated layout.
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeneficiaryCardFragment fragment = CardSearchFragment.this;
                    // Taps before the list has loaded are ignored. Afterwards the search panel
                    // replaces the list and the search field is focused through simulateTap.
                    if (fragment.listLoaded) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.listLayout.setVisibility(View.GONE);
                        fragment.searchEdit.simulateTap();
                    }
                }
            });
        }
        if (searchCloseButton != null) {
            searchCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardSearchFragment.this.resetSearch();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardSearchFragment.this.submitCard();
                }
            });
        }
        // The hook runs before the arguments are read.
        onActivityCreated();
        // The "p1" argument is stored both in selectedCardObjs and locally. It must be present,
        // because its card number is read right away.
        OutCardObjsInner card = selectedCardObjs = (OutCardObjsInner) getArguments().getSerializable("p1");
        cardNoInputAlt.setTextExact(card.getCardNo());
        cardNoInput.setTextExact(getArguments().getString("p2"));
        cardNoInput.setDoneListner(new CardNoDoneListener(this));
        // The watcher is kept in cardNoWatcher as well as attached to searchEdit.
        SearchTextWatcher watcher = (SearchTextWatcher) (cardNoWatcher = new SearchTextWatcher(this));
        searchEdit.addTextChangedListener(watcher);
        resumed = true;
        View root = rootView;
        // The listener removes itself on the first pre-draw, so the pending apply is scheduled
        // once per view creation.
        root.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, root));
        // The post runs onLayoutReady on the UI thread after the current message finishes.
        rootView.post(this::onLayoutReady);
    }

    // Installs this fragment's notifier while the injected fields are set up, then restores the previous one.
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier notifier = this.onViewChangedNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return contentView = super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // View references are dropped with the view, so no destroyed view is kept alive by this
        // fragment.
        cardContainer = null;
        cardNoInputAlt = null;
        cardNoInput = null;
        searchEdit = null;
        listLayout = null;
        emptyLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Only notifies listeners. All binding and setup for this class happens in onViewChanged.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
