/*
 * Drives the final card-to-card step, which shows the amount and source card and sends two server
 * requests. A "cardvalidate" request goes out as soon as the views are bound, and a "doC2c"
 * transfer request goes out when confirm is pressed. View binding goes through the
 * AndroidAnnotations notifier: onCreate registers this fragment, onViewCreated fires
 * onViewChanged, and lookups search contentView. Both requests read the hosting CardFlowActivity's
 * shared fields and the arguments p1 to p5. They pass their secret values through
 * CryptoUtils.encrypt and run on AsyncTask's thread pool.
 */
package app.transfer.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import androidx.fragment.app.FragmentActivity;

import app.common.AlertDialogs;
import app.common.ProgressHelper;
import app.common.net.C2cResultCallBack;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.ui.SaveCardCallback;
import app.ui.CardFlowActivity;
import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpC2c;
import ir.lorvilor.www.meb_bank.model.input.InpCardValidate;
import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.model.output.OutCardValidate;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardTransferConfirmFragment extends C2cFinalFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view set in onCreateView and cleared in onDestroyView; while it is null,
     * internalFindViewById returns null for every id.
     */
    public View contentView;
    /**
     * One notifier per fragment, made current only briefly inside onCreate so that the
     * registration attaches to it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CardTransferConfirmFragment() {
        new HashMap<>();
    }

    /**
     * Runs on every view creation, in a fixed order: bind the view fields, attach listeners, read
     * the arguments, then send a fresh validate request. The listeners below depend on
     * confirmButton and rejectButton already being bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cardNo = (SpTextView) hasViews.internalFindViewById(R.id.cardNo);
        cardName = (SpTextView) hasViews.internalFindViewById(R.id.card_name);
        this.confirmButton = (SpButton) hasViews.internalFindViewById(R.id.confirm);
        this.rejectButton = (SpButton) hasViews.internalFindViewById(R.id.reject);
        lbl2 = (SpTextView) hasViews.internalFindViewById(R.id.lbl2);
        SpTextView lbl3 = (SpTextView) hasViews.internalFindViewById(R.id.lbl3);
        bankIcon = (ImageView) hasViews.internalFindViewById(R.id.ivIcon);
        payerId = (SpEditText) hasViews.internalFindViewById(R.id.edtPayerId);
        fromCard = (CodeInputCardNo) hasViews.internalFindViewById(R.id.from);
        View next = hasViews.internalFindViewById(R.id.next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = CardTransferConfirmFragment.this.getActivity();
                    if (activity instanceof CardFlowActivity) {
                        CardFlowActivity flowActivity = (CardFlowActivity) activity;
                    }
                }
            });
        }
        Button confirmButton = this.confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardTransferConfirmFragment fragment = CardTransferConfirmFragment.this;
                    // Both buttons are disabled before anything is sent, so repeated taps cannot
                    // submit a second transfer. If the host is not a CardFlowActivity they stay
                    // disabled and no request is made.
                    fragment.confirmButton.setEnabled(false);
                    fragment.rejectButton.setEnabled(false);
                    if (fragment.getActivity() instanceof CardFlowActivity) {
                        CardFlowActivity presenter = fragment.presenter;
                        String tranId = fragment.tranId;
                        String name = fragment.cardName.getText().toString();
                        String payer = fragment.payerId.getText().toString();
                        // Result handling is nested: C2cResultCallBack wraps a SaveCardCallback,
                        // which carries the card name, the payer id and a CardUpdateCallback for
                        // this fragment.
                        CardUpdateCallback updateCallback = new CardUpdateCallback(fragment);
                        ProgressHelper.show(presenter);
                        // Each value is read from the presenter fields exactly as assigned here
                        // and normalized with toEnglishDigits before it goes into the request.
                        String from = AppHelper.toEnglishDigits(presenter, presenter.cardObj.getCardNo());
                        String cvv2 = AppHelper.toEnglishDigits(presenter, presenter.pinSecret);
                        String exp = AppHelper.toEnglishDigits(presenter, presenter.cvv2);
                        String pin2 = AppHelper.toEnglishDigits(presenter, presenter.pinValue);
                        String to = AppHelper.toEnglishDigits(presenter, presenter.destCardNo);
                        // The amount is parsed from presenter.sourceCardNo; a non-numeric value
                        // makes Double.valueOf throw before the request is built.
                        double amount = Double.valueOf(presenter.sourceCardNo);
                        String tranIdDigits = AppHelper.toEnglishDigits(presenter, tranId);
                        String payerIdDigits = AppHelper.toEnglishDigits(presenter, payer);
                        SaveCardCallback resultCallBack = new SaveCardCallback(presenter, updateCallback, name, payer);
                        InpC2c c2c = new InpC2c();
                        c2c.setFrom(from);
                        // Only cvv2, exp and pin2 go through CryptoUtils.encrypt; from, to,
                        // amount, tranId and payerId are set as they are.
                        c2c.setCvv2(CryptoUtils.encrypt(presenter, cvv2));
                        c2c.setExp(CryptoUtils.encrypt(presenter, exp));
                        c2c.setPin2(CryptoUtils.encrypt(presenter, pin2));
                        c2c.setTo(to);
                        c2c.setAmount(amount);
                        c2c.setTranId(tranIdDigits);
                        c2c.setPayerId(payerIdDigits);
                        AsyncTask task = new ServerCallTask<>(presenter, OutC2c.class, InpC2c.class, "doC2c",
                                new C2cResultCallBack(presenter, resultCallBack), true);
                        InpC2c[] c2cs = {c2c};
                        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queueing
                        // behind other AsyncTasks on the default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, c2cs);
                    }
                }
            });
        }
        Button rejectButton = this.rejectButton;
        if (rejectButton != null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardTransferConfirmFragment fragment = CardTransferConfirmFragment.this;
                    // Asks with a localized yes/no warning dialog before leaving; what happens on
                    // yes is left to FinishOnOkCallback.
                    AlertDialogs.showCustomDialog(fragment.getContext(),
                            AppHelper.getLocalizedString(fragment.getContext(), "yes"),
                            AppHelper.getLocalizedString(fragment.getContext(), "no"),
                            AppHelper.getLocalizedString(fragment.getContext(), "warning"),
                            AppHelper.getLocalizedString(fragment.getContext(), "do_u_want_cancel"),
                            new FinishOnOkCallback(fragment));
                }
            });
        }
        cardNumber = getArguments().getString("p2");
        FragmentActivity activity = getActivity();
        // presenter is assigned only when hosted by a CardFlowActivity; the confirm handler reads
        // this field. The label fills the transfer_amount_question pattern with the formatted,
        // localized amount and the localized "irr" label.
        if (activity instanceof CardFlowActivity) {
            presenter = (CardFlowActivity) activity;
            lbl2.setText(String.format(AppHelper.getLocalizedString(getContext(), "transfer_amount_question"),
                    AppHelper.localizeNumbers(getContext(), AppHelper.formatAmount(presenter.sourceCardNo)) + " "
                            + AppHelper.getLocalizedString(getContext(), "irr")));
        }
        if (getActivity() != null) {
            // cardInfo comes from the serialized p1 argument and supplies the source card number
            // shown here and used in the validate request below.
            OutCardObjsInner inner = cardInfo = (OutCardObjsInner) getArguments().getSerializable("p1");
            fromCard.setTextExact(inner.getCardNo());
        }
        // Progress is shown before validation; the result is delivered to CardValidateCallback.
        ProgressHelper.show(getContext());
        FragmentActivity context = getActivity();
        String card = getArguments().getString("p2");
        String from = AppHelper.toEnglishDigits(getContext(), cardInfo.getCardNo());
        String cvv2 = AppHelper.toEnglishDigits(getContext(), getArguments().getString("p5"));
        String exp = AppHelper.toEnglishDigits(getContext(), getArguments().getString("p4"));
        String pin2 = AppHelper.toEnglishDigits(getContext(), getArguments().getString("p3"));
        CardValidateCallback validateCallback = new CardValidateCallback(this);
        InpCardValidate validate = new InpCardValidate();
        // The validate request takes card from p2, from from cardInfo, and cvv2, exp and pin2 from
        // p5, p4 and p3 respectively; the last three are encrypted.
        validate.setCard(card);
        validate.setFrom(from);
        validate.setCvv2(CryptoUtils.encrypt(context, cvv2));
        validate.setExp(CryptoUtils.encrypt(context, exp));
        validate.setPin2(CryptoUtils.encrypt(context, pin2));
        AsyncTask task = new ServerCallTask<>(context, OutCardValidate.class, InpCardValidate.class, "cardvalidate",
                validateCallback, true);
        InpCardValidate[] validates = {validate};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, validates);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier notifier = this.notifier;
        // The previous notifier is saved so it can be restored after super.onCreate. That way,
        // registrations made by other components are not routed to this fragment's notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The same view is kept both as rootView, the base-class field, and as contentView, used
        // for the id lookups.
        View view = inflater.inflate(R.layout.fragment_c2c_7_final_frg, group, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        // The bound views are cleared so the destroyed hierarchy is not held; the next
        // onViewChanged binds the new ones.
        super.onDestroyView();
        contentView = null;
        cardNo = null;
        cardName = null;
        confirmButton = null;
        rejectButton = null;
        lbl2 = null;
        bankIcon = null;
        payerId = null;
        fromCard = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Fires onViewChanged, which binds the views and starts the validate request.
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
