/*
 * Runs the gift-card category step. Once the view is bound, it shows a progress indicator and
 * requests the category list through the giftCardCategories server call. The result goes to
 * onCategoriesLoaded in the base class, which fills the spinner. The next button stores the chosen
 * category in the flow activity and moves the flow to step 1. View binding uses the same notifier
 * pattern as the other steps, keyed on rootView107.
 */
package app.giftcard.ui2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.giftcard.flow.GiftCardCreateActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCategories;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardCategoryFragment extends GiftCardCategoryFragmentBase implements HasViews, OnViewChangedListener {

    public View rootView107;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
    public GiftCardCategoryFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card_select_category, container, false);
        rootView = view;
        rootView107 = view;
        return view;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        categorySpinner = finder.internalFindViewById(R.id.spinner);
        SpTextView infoSelect = (SpTextView) finder.internalFindViewById(R.id.info_select);
        View step1342 = finder.internalFindViewById(R.id.next);
        if(step1342 != null)
            step1342.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param1View) {
                    // populateCategories builds the adapter list from the categories array in
                    // order, so the spinner item id works as an array index.
                    int i = (int)categorySpinner.getSelectedItemId();
                    categories[i].getTitle();
                    giftCardFlow.categories = categories[i];
                    giftCardFlow.goToStep(1);
                }
            });
        // Assigned before the request starts, so the empty-list alert in the base class can finish
        // the flow activity.
        giftCardFlow = (GiftCardCreateActivity)getMainActivity();
        ProgressHelper.showProgress(requireActivity());
        // The request runs on the shared thread pool with an empty input object. The progress
        // shown above is hidden in onCategoriesLoaded whether or not the call fails.
        ICallBack<OutVirtualGiftCategories> callBack = this::onCategoriesLoaded;
        (new ServerCallTask<>(requireContext(), OutVirtualGiftCategories.class,
                InpEmpty.class, "giftCardCategories", callBack, true))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty[] { new InpEmpty() });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while initialising
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged, which also starts the category request, so the request is sent
        // each time a view is created.
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView107 == null) {
            return null;
        }
        return rootView107.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView107 = null;
        // Clears the spinner along with the root, so the destroyed view tree is not kept.
        this.categorySpinner = null;
    }

}
