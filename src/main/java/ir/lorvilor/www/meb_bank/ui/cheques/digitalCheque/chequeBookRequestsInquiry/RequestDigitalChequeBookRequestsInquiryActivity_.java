/*
 * Sets up the cheque book request list screen: when a layout is set it binds the list, empty view,
 * filter group and scroll view, adds one filter chip per cheque book status, and requests the list
 * from the server. onCreate makes this activity's notifier current and registers the activity on
 * it around the base onCreate. Each setContentView overload then notifies that notifier, which
 * runs onViewChanged.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.chequeBookRequestsInquiry;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.common.ChequeBookStatus;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.chequebook.ChequeBookRequestsBaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.RtlChipGroup;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexChequeBookIssueRequests;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestDigitalChequeBookRequestsInquiryActivity_ extends ChequeBookRequestsBaseActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RequestDigitalChequeBookRequestsInquiryActivity_() {
        new HashMap();
    }

    /**
     * Runs after every setContentView call, so a second call adds another full set of chips and
     * sends the request again.
     */
    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        requestsContainer = (LinearLayout)viewfinder.internalFindViewById(R.id.content);
        emptyView = (SpTextView)viewfinder.internalFindViewById(R.id.text_empty_view);
        filterGroup = (RtlChipGroup)viewfinder.internalFindViewById(R.id.request_status_filters);
        scrollView = (NestedScrollView)viewfinder.internalFindViewById(R.id.requests_scroll);
        inquiryClickListener = this::onInquiryClicked;
        int i = 0;
        // Chips follow enum declaration order; with three statuses, three chips are added first to
        // last.
        ChequeBookStatus[] statuses = ChequeBookStatus.values();
        while(i < statuses.length)
        {
            ChequeBookStatus chequebookstatus = statuses[i];
            // attachToRoot is false, so the chip gets the group's layout parameters but joins the
            // group only through addView below.
            SpTextView sptextview = (SpTextView)getLayoutInflater().inflate(R.layout.item_cheque_book_request_filter, filterGroup, false);
            sptextview.setTextR(chequebookstatus.code);
            sptextview.setTag(chequebookstatus);
            sptextview.setOnClickListener(view -> onFilterSelected(chequebookstatus, view));
            filterGroup.addView(sptextview);
            i++;
        }

        updateFilterChips();
        // The progress indicator shows before the task starts; the task runs on the shared thread
        // pool with an empty input and passes the response to onRequestsLoaded.
        ProgressHelper.show(this);
        (new ServerCallTask<>(this, OutMidevexChequeBookIssueRequests.class, InpEmpty.class, "midevexChequeBookIssueRequests", (ICallBack<OutMidevexChequeBookIssueRequests>) this::onRequestsLoaded, true)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[] {
            new InpEmpty()
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = injector;
        // Makes this activity's notifier current and keeps the previous one, so the registration
        // below and any setContentView inside the base onCreate use this instance.
        OnViewChangedNotifier viewinjector1 = OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Set before super.onCreate so it is in place while the base class runs.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector1);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }
}
