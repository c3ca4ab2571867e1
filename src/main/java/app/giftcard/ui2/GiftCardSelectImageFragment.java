/*
 * Binds the image selection screen and starts loading its category through the androidannotations
 * view-change notifier. onCreate registers this fragment with its own notifier, and onCreateView
 * keeps the inflated root in rootView104. onViewCreated then fires the notifier, which calls
 * onViewChanged. That method finds the recycler through internalFindViewById, takes the hosting
 * activity as orderState, and sends the category-detail request whose result lands in the base
 * class's onCategoryLoaded. onDestroyView drops the view references, so a later view gets fresh
 * ones.
 */
package app.giftcard.ui2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.giftcard.flow.GiftCardCreateActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardCategoryDetail;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCategoryDetail;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardSelectImageFragment extends GiftCardSelectBaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the current view, read by internalFindViewById; it is null before onCreateView and
     * after onDestroyView.
     */
    public View rootView104;

    /**
     * One notifier per fragment, so the registration made in onCreate belongs to this instance.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public GiftCardSelectImageFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Runs on every onViewCreated, so each new view sends the request again.
        cardsRecycler = viewFinder.internalFindViewById(R.id.recycler);
        orderState = (GiftCardCreateActivity) getMainActivity();
        // Lays the images out three per row.
        cardsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Start loading
        ProgressHelper.show(getActivity());
        InpGiftCardCategoryDetail request = new InpGiftCardCategoryDetail();
        // orderState.categories must already be set, since its id selects the category to load.
        request.setCategoryId(orderState.categories.getId());
        // Runs on AsyncTask's shared thread pool, so the call can overlap other tasks;
        // onCategoryLoaded receives the typed result.
        new ServerCallTask<>(getContext(),
                OutVirtualGiftCategoryDetail.class, InpGiftCardCategoryDetail.class, "giftCardCategoryDetail",
                (ICallBack<OutVirtualGiftCategoryDetail>) this::onCategoryLoaded, true)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        // The injector of this fragment is current only while the base class is created
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);


        helper = new Prefs(getActivity());

        // The registration goes into viewInjector, the notifier made current on the line above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);

        // Restores the previous notifier, so other fragments keep registering with their own.
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gift_card_select_image, container, false);
        this.rootView = inflate;
        // Both fields point to the same view: rootView for the base class and rootView104 for view
        // lookups.
        this.rootView104 = inflate;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView104 = null;
        this.cardsRecycler = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged with this fragment as the view finder.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId){
        View view = this.rootView104;
        // Returns null when there is no view or the id is missing. The cast is unchecked, so a
        // wrong type fails only where the caller uses the result.
        if (view == null) {
            return null;
        }
        View findViewById = view.findViewById(viewId);
        if (findViewById == null) {
            return null;
        }
        return (T) findViewById;
    }
}
