/*
 * Shows the digital cheque menu and links each row of its layout to the screen that handles it.
 * onCreate makes injectionHelper the current notifier, registers the activity with it, runs the
 * base setup, puts the previous notifier back and then loads activity_cheque_digital. Every
 * setContentView overload notifies injectionHelper, which calls onViewChanged to look up the rows
 * and attach click handlers. Most handlers start another activity, some with extras, while the
 * download button runs a background server call whose reply goes to handleSignLinkResult.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import cheque.inquiry.BaseSignLinkActivity;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutSignAppLink;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.cheques.checkIssuerCredit.ChequeIssuerCreditInquiryActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.HolderInquiry.DigitalChequeInqHolderActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.IssuerInquiry.DigitalChequeInqIssuerActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.chequeBookRequestsInquiry.RequestDigitalChequeBookRequestsInquiryActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.receiveCheque.ReceiveDigitalChequeActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.requestChequeBook.RequestDigitalChequeBookActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.submit.DigitalChequeSubmitActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.digitalCheque.transfer.DigitalCaltaBexActivity_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DigitalChequeActivity_ extends BaseSignLinkActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only. While it is the current static notifier during onCreate,
     * registerOnViewChangedListener adds this activity to it, so each later notifyViewChanged call
     * reaches onViewChanged.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public DigitalChequeActivity_() {
        new HashMap<>();
    }

    /**
     * Runs after every setContentView. A view missing from the loaded layout comes back null and
     * is skipped, so a layout without btn_download, for example, leaves that button unwired
     * instead of throwing.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        final View requestChequeBook = viewFinder.internalFindViewById(R.id.row_digital_cheque_request_cheque_book);
        final View followUpChequeBook = viewFinder.internalFindViewById(R.id.row_digital_cheque_follow_up_cheque_book);
        final View download = viewFinder.internalFindViewById(R.id.btn_download);
        final View receiveDigitalCheque = viewFinder.internalFindViewById(R.id.row_receive_digital_cheque);
        final View inquiryDigitalCheque = viewFinder.internalFindViewById(R.id.row_digital_cheque_inquiry_holder);
        final View transferDigitalCheque = viewFinder.internalFindViewById(R.id.row_digital_cheque_transfer);
        final View inquiryIssuerDigitalCheque = viewFinder.internalFindViewById(R.id.row_digital_cheque_inquiry_issuer);
        final View submitDigitalCheque = viewFinder.internalFindViewById(R.id.row_digital_cheque_submit);
        final View chequeIssuerCreditInquiry = viewFinder.internalFindViewById(R.id.row_check_issuer_credit_inquiry);

        // Each listener is a method reference to a private handler, so a repeated notification
        // just replaces the listener on the same view.
        if (requestChequeBook != null)
            requestChequeBook.setOnClickListener(this::onClickRequestChequeBook);
        if (followUpChequeBook != null)
            followUpChequeBook.setOnClickListener(this::onClickFollowUpChequeBook);
        if (download != null)
            download.setOnClickListener(this::onClickDownload);
        if (receiveDigitalCheque != null)
            receiveDigitalCheque.setOnClickListener(this::onClickReceiveDigitalCheque);
        if (inquiryDigitalCheque != null)
            inquiryDigitalCheque.setOnClickListener(this::onClickInquiryDigitalCheque);
        if (transferDigitalCheque != null)
            transferDigitalCheque.setOnClickListener(this::onClickTransferDigitalCheque);
        if (inquiryIssuerDigitalCheque != null)
            inquiryIssuerDigitalCheque.setOnClickListener(this::onClickInquiryIssuerDigitalCheque);
        if (submitDigitalCheque != null)
            submitDigitalCheque.setOnClickListener(this::onClickSubmitDigitalCheque);
        if (chequeIssuerCreditInquiry != null)
            chequeIssuerCreditInquiry.setOnClickListener(this::onClickChequeIssuerCreditInquiry);
    }

    private void onClickRequestChequeBook(final View view) {
        startActivity(new Intent(this, RequestDigitalChequeBookActivity_.class));
    }

    private void onClickFollowUpChequeBook(final View view) {
        startActivity(new Intent(this, RequestDigitalChequeBookRequestsInquiryActivity_.class));
    }

    // Requests the signing app link from the server; the result goes to onSignAppLinkReceived
    private void onClickDownload(final View view) {
        ProgressHelper.show(this);
        // The two class objects give the task the reply type and the request type, and the
        // callback is a method reference bound to this activity instance.
        final Class outputType = OutSignAppLink.class;
        final Class inputType = InpEmpty.class;
        final ICallBack<OutSignAppLink> callBack = this::handleSignLinkResult;
        final AsyncTask task = new ServerCallTask<>(this, outputType, inputType, "signAppLink", callBack, true);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue, and the single InpEmpty is the only parameter handed to it.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty[]{new InpEmpty()});
    }

    private void onClickReceiveDigitalCheque(final View view) {
        startActivity(new Intent(this, ReceiveDigitalChequeActivity_.class));
    }

    private void onClickInquiryDigitalCheque(final View view) {
        final Intent intent = new Intent(this, DigitalChequeInqHolderActivity_.class);
        // The title extra is a plain string, not a resource id, so the target receives the literal
        // text info_digital_cheque_inquiry_holder.
        intent.putExtra("title", "info_digital_cheque_inquiry_holder");
        startActivity(intent);
    }

    private void onClickTransferDigitalCheque(final View view) {
        startActivity(new Intent(this, DigitalCaltaBexActivity_.class));
    }

    private void onClickInquiryIssuerDigitalCheque(final View view) {
        startActivity(new Intent(this, DigitalChequeInqIssuerActivity_.class));
    }

    private void onClickSubmitDigitalCheque(final View view) {
        startActivity(new Intent(this, DigitalChequeSubmitActivity_.class));
    }

    private void onClickChequeIssuerCreditInquiry(final View view) {
        final org.androidannotations.api.builder.ActivityIntentBuilder intentBuilder = ChequeIssuerCreditInquiryActivity_.intent(this);
        // get() returns the Intent the builder holds, so the flag set here travels with the intent
        // that start() launches.
        intentBuilder.get().putExtra("isDigitalCheque", true);
        intentBuilder.start();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This activity's notifier is current while the base class creates its views
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // The previous static value is kept and put back after super.onCreate, so a value set by
        // an enclosing caller survives this call.
        // prefs is assigned before super.onCreate so it is already set when the base class's
        // onCreate runs.
        this.prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The click wiring still happens after the previous notifier is restored, because
        // setContentView notifies injectionHelper directly rather than the static current
        // notifier.
        this.setContentView(R.layout.activity_cheque_digital);
    }

    @Override
    public void setContentView(final View view) {
        // super runs first so the new views exist when onViewChanged looks them up; notifying
        // first would search the old content and leave the rows unwired.
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. T comes from the caller's target type, so a view of another class
        // fails with ClassCastException at the caller's assignment, and an id absent from the
        // layout returns null.
        return (T)super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        {
            super.setContentView(layoutResID);
        }
        {
            // Same order as the View overload: notify only once the layout has been inflated.
            injectionHelper.notifyViewChanged(this);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        {
            super.setContentView(view, params);
        }
        {
            injectionHelper.notifyViewChanged(this);
        }
    }
}
