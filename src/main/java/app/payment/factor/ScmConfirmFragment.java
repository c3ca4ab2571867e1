package app.payment.factor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.credit.scm.ScmPaymentStepsActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.input.InpValidateCreditPay;
import ir.lorvilor.www.meb_bank.model.output.OutCcPayment;
import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditPay;

import java.util.HashMap;
import java.util.Map;

import security.crypto.CryptoUtils;

/**
 * Confirmation step. On bind it validates the distributor; confirm sends the payment and reject
 * closes the activity.
 */
public final class ScmConfirmFragment extends PaymentConfirmBase implements n.a.a.f.a, n.a.a.f.b {

    public final n.a.a.f.c_2 injector = new n.a.a.f.c_2();

    public View rootView67;
    private final Map<String, Object> mInjectedUtils = new HashMap<String, Object>();

    public static ScmConfirmBuilder newBuilder() {
        return new ScmConfirmBuilder();
    }

    /**
     * Looks a view up in this fragment's inflated root. Returns null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public <T extends View> T z(int id) {
        return rootView67 == null ? null : (T) rootView67.findViewById(id);
    }

    /**
     * Needs payment already set from arguments and a layout containing card_view_data, or this
     * throws. The confirm and reject buttons are optional.
     */
    @Override
    public void I(n.a.a.f.a parent) {
        dataCard = parent.z(R.id.card_view_data);
        sourceView = parent.z(R.id.text_view_source);
        amountView = parent.z(R.id.text_view_amount);
        loanView = parent.z(R.id.text_view_loan);
        loanNameView = parent.z(R.id.text_view_loan_name);
        transferView = parent.z(R.id.text_view_transfer);
        dueDateView = parent.z(R.id.text_view_due_date);
        invoiceContainer = parent.z(R.id.contentInvoice);
        final View confirm = parent.z(R.id.confirm);
        final View reject = parent.z(R.id.reject);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View source) {
                    ProgressHelper.show(ScmConfirmFragment.this.context);
                    final Context context = l();
                    // Same object as payment, so setPass also changes the fragment's payment.
                    InpCcPayment request = payment;
                    String stepTitle = ((ScmPaymentStepsActivity) i()).stepTitle;
                    CreditPayResultCallback callback = new CreditPayResultCallback(ScmConfirmFragment.this);
                    // The password is recomputed on every click from the activity's stepTitle,
                    // just before sending.
                    request.setPass(CryptoUtils.encryptWithDefaultKey(context, stepTitle));
                    AsyncTask call = new ServerCallTask<>(context, OutCcPayment.class, InpCcPayment.class, "scmTran", callback, true);
                    call.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                }
            });
        }
        if (reject != null) {
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View source) {
                    // Reject finishes the whole hosting activity, not only this step.
                    getMainActivity().finish();
                }
            });
        }
        context = l();
        parentActivity = (ScmPaymentStepsActivity) i();
        // The data card stays hidden and progress stays shown while the validation call is
        // pending.
        dataCard.setVisibility(View.GONE);
        ProgressHelper.show(context);
        Context con = l();
        // A null distributor id throws on toString below.
        final Long request = payment.getDistributorId();
        CreditPayValidateCallback callback = new CreditPayValidateCallback(this);
        InpValidateCreditPay validateRequest = new InpValidateCreditPay();
        validateRequest.setDistributorId(request.toString());
        AsyncTask call = new ServerCallTask<>(con, OutValidateCreditPay.class, InpValidateCreditPay.class, "validateCreditPay", callback, true);
        call.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, validateRequest);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        injector.a(this);
    }

    @Override
    public void onCreate(Bundle state) {
        // Make this fragment's notifier current while the fragment is initialised
        n.a.a.f.c_2 previousInjector = n.a.a.f.c_2.b;
        n.a.a.f.c_2.b = injector;

        helper = new Prefs(i());
        n.a.a.f.c_2.b(this);

        // Arguments are read before super.onCreate. A missing key leaves its field unchanged.
        Bundle args = g;
        if (args != null) {
            if (args.containsKey("mRequest")) {
                payment = (InpCcPayment) (args.getSerializable("mRequest"));
            }
            if (args.containsKey("mValidatePay")) {
                validateResult = (OutValidateCreditPay) (args.getSerializable("mValidatePay"));
            }
        }
        super.onCreate(state);
        n.a.a.f.c_2.b = previousInjector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated fresh on every call, never reused.
        rootView67 = null;
        if (rootView67 == null) {
            rootView67 = inflater.inflate(R.layout.fragment_scm_confirm, container, false);
        }
        return rootView67;
    }

    @Override
    public void onDestroyView() {
        // View references are cleared so they are not held past the view, and z returns null from
        // here on.
        F = true;
        rootView67 = null;
        dataCard = null;
        sourceView = null;
        amountView = null;
        loanView = null;
        loanNameView = null;
        transferView = null;
        dueDateView = null;
        invoiceContainer = null;
    }

    public static class ScmConfirmBuilder extends n.a.a.d.c_2<ScmConfirmBuilder, PaymentConfirmBase> {
    }
}
