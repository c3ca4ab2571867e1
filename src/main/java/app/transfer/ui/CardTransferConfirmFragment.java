package app.transfer.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import d.o.d.y;

import app.common.AlertDialogs;
import app.common.ProgressHelper;
import app.common.net.ServerCallBack;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.common.net.C2cResultCallBack;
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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Confirmation step of the card-to-card flow. It validates the source card when bound and sends
 * the transfer when the user confirms.
 */
public final class CardTransferConfirmFragment extends C2cFinalFragment implements a, b {
    public View contentView;
    public final c_2 notifier = new c_2();

    public CardTransferConfirmFragment() {
        new HashMap<>();
    }

    /**
     * Looks up views through hasViews, wires the buttons, then starts card validation. From their
     * use here, argument "p1" holds the source card object, "p2" the destination card, and "p3",
     * "p4" and "p5" the pin2, expiry and cvv2.
     */
    @Override
    public void I(a hasViews) {
        cardNo = (SpTextView) hasViews.z(R.id.cardNo);
        cardName = (SpTextView) hasViews.z(R.id.card_name);
        this.confirmButton = (SpButton) hasViews.z(R.id.confirm);
        this.rejectButton = (SpButton) hasViews.z(R.id.reject);
        lbl2 = (SpTextView) hasViews.z(R.id.lbl2);
        SpTextView lbl3 = (SpTextView) hasViews.z(R.id.lbl3);
        bankIcon = (ImageView) hasViews.z(R.id.ivIcon);
        payerId = (SpEditText) hasViews.z(R.id.edtPayerId);
        fromCard = (CodeInputCardNo) hasViews.z(R.id.from);
        View next = hasViews.z(R.id.next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    y activity = CardTransferConfirmFragment.this.i();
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
                    // Both buttons are disabled before the request so a second tap cannot send
                    // another transfer. Nothing in this listener enables them again.
                    fragment.confirmButton.setEnabled(false);
                    fragment.rejectButton.setEnabled(false);
                    if (fragment.i() instanceof CardFlowActivity) {
                        CardFlowActivity presenter = fragment.presenter;
                        String tranId = fragment.tranId;
                        String name = fragment.cardName.getText().toString();
                        String payer = fragment.payerId.getText().toString();
                        CardUpdateCallback updateCallback = new CardUpdateCallback(fragment);
                        presenter.showProgress();
                        // Every field is converted to English digits before sending, because the
                        // screen may hold localized digits.
                        String from = AppHelper.toEnglishDigits(presenter, presenter.cardObj.getCardNo());
                        String cvv2 = AppHelper.toEnglishDigits(presenter, presenter.cvv2);
                        String exp = AppHelper.toEnglishDigits(presenter, presenter.expDate);
                        String pin2 = AppHelper.toEnglishDigits(presenter, presenter.pinValue);
                        String to = AppHelper.toEnglishDigits(presenter, presenter.destinationCard);
                        // Double.valueOf throws NumberFormatException when amount is not numeric.
                        double amount = Double.valueOf(presenter.amount);
                        String tranIdDigits = AppHelper.toEnglishDigits(presenter, tranId);
                        String payerIdDigits = AppHelper.toEnglishDigits(presenter, payer);
                        C2cResultCallBack resultCallBack = new C2cResultCallBack(presenter, updateCallback, name, payer);
                        InpC2c c2c = new InpC2c();
                        c2c.setFrom(from);
                        // Only cvv2, exp and pin2 are encrypted. The card numbers, amount, tranId
                        // and payerId go in plain text.
                        c2c.setCvv2(CryptoUtils.encrypt(presenter, cvv2));
                        c2c.setExp(CryptoUtils.encrypt(presenter, exp));
                        c2c.setPin2(CryptoUtils.encrypt(presenter, pin2));
                        c2c.setTo(to);
                        c2c.setAmount(amount);
                        c2c.setTranId(tranIdDigits);
                        c2c.setPayerId(payerIdDigits);
                        AsyncTask task = new ServerCallTask<>(presenter, OutC2c.class, InpC2c.class, "doC2c",
                                new ServerCallBack(presenter, resultCallBack), true);
                        InpC2c[] c2cs = {c2c};
                        // THREAD_POOL_EXECUTOR runs this alongside other AsyncTasks instead of
                        // waiting on the default serial executor.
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
                    // Cancelling first asks the user to confirm, and FinishOnOkCallback receives
                    // the answer.
                    AlertDialogs.showCustomDialog(fragment.l(),
                            AppHelper.getLocalizedString(fragment.l(), "yes"),
                            AppHelper.getLocalizedString(fragment.l(), "no"),
                            AppHelper.getLocalizedString(fragment.l(), "warning"),
                            AppHelper.getLocalizedString(fragment.l(), "do_u_want_cancel"),
                            new FinishOnOkCallback(fragment));
                }
            });
        }
        // presenter and the amount label are set only when the host is a CardFlowActivity.
        destinationCard = g.getString("p2");
        y activity = i();
        if (activity instanceof CardFlowActivity) {
            presenter = (CardFlowActivity) activity;
            lbl2.setText(String.format(AppHelper.getLocalizedString(l(), "transfer_amount_question"),
                    AppHelper.localizeNumbers(l(), AppHelper.formatAmount(presenter.amount)) + " "
                            + AppHelper.getLocalizedString(l(), "irr")));
        }
        if (i() != null) {
            OutCardObjsInner inner = cardInfo = (OutCardObjsInner) g.getSerializable("p1");
            fromCard.setTextExact(inner.getCardNo());
        }
        // Progress is shown before the validation request starts.
        ProgressHelper.show(l());
        y context = i();
        String card = g.getString("p2");
        String from = AppHelper.toEnglishDigits(l(), cardInfo.getCardNo());
        String cvv2 = AppHelper.toEnglishDigits(l(), g.getString("p5"));
        String exp = AppHelper.toEnglishDigits(l(), g.getString("p4"));
        String pin2 = AppHelper.toEnglishDigits(l(), g.getString("p3"));
        CardValidateCallback validateCallback = new CardValidateCallback(this);
        InpCardValidate validate = new InpCardValidate();
        validate.setCard(card);
        validate.setFrom(from);
        // Validation encrypts the same three secrets as the transfer, using the activity from i()
        // as context.
        validate.setCvv2(CryptoUtils.encrypt(context, cvv2));
        validate.setExp(CryptoUtils.encrypt(context, exp));
        validate.setPin2(CryptoUtils.encrypt(context, pin2));
        AsyncTask task = new ServerCallTask<>(context, OutCardValidate.class, InpCardValidate.class, "cardvalidate",
                validateCallback, true);
        InpCardValidate[] validates = {validate};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, validates);
    }

    @Override
    public void X(Bundle bundle) {
        // Installs this fragment's notifier as c_2.b while c_2.b(this) and super.X run, then
        // restores the previous one. Changing this order would let those calls see the wrong
        // notifier.
        c_2 notifier = this.notifier;
        c_2 previous = c_2.b;
        c_2.b = notifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflates without attaching. The view is kept in both Y and contentView, and z searches
        // contentView.
        View view = inflater.inflate(R.layout.fragment_c2c_7_final_frg, group, false);
        Y = view;
        contentView = view;
        return view;
    }

    @Override
    public void c0() {
        // Drops every view reference so none outlive the view. After this, z returns null for any
        // id.
        F = true;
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
    public void r0(View view, Bundle bundle) {
        // Passed to notifier.a only once the view exists.
        notifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Returns null instead of throwing when called before a0 or after c0.
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
