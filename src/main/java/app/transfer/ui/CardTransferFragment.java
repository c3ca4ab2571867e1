package app.transfer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glomadrian.codeinputlib.CodeCircle;
import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import d.o.d.y;

import app.util.AppHelper;

import app.mobile.core.Base64Codec;
import app.mobile.core.RsaKeys;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import security.crypto.CryptoUtils;
import app.ui.CardFlowActivity;
import app.mobile.core.feature.ui.OtpRequestCallback;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpHarim;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the views and click handlers for this OTP step. Every lookup goes through z, so it returns
 * null when no view is held.
 */
public final class CardTransferFragment extends OtpFragment implements a, b {
    public View contentView;
    public final c_2 viewNotifier = new c_2();

    public CardTransferFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        // Any lookup can return null, so the handlers below are attached only to views that were
        // found.
        codeInput = (CodeCircle) hasViews.z(R.id.second_code);
        cardNoInput = (CodeInputCardNo) hasViews.z(R.id.from);
        fingerprintAnchor = (LinearLayout) hasViews.z(R.id.fingerprint_box);
        this.appOtpButton = (Button) hasViews.z(R.id.button_get_otp);
        this.smsOtpButton = (Button) hasViews.z(R.id.button_get_harim);
        hintLabel = (TextView) hasViews.z(R.id.lblx);
        View nextView = hasViews.z(R.id.next);
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardTransferFragment.this.submitCode();
                }
            });
        }
        Button smsOtpButton = this.smsOtpButton;
        if (smsOtpButton != null) {
            smsOtpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtpFragment fragment = CardTransferFragment.this;
                    y activity = fragment.i();
                    // The request is built only when the host is a CardFlowActivity. Under any
                    // other host, the tap does nothing.
                    if (activity instanceof CardFlowActivity) {
                        CardFlowActivity flowActivity = (CardFlowActivity) activity;
                        ICallBack callBack = (ICallBack<OutBase>) (response, error) -> fragment.onOtpResponse(response, error);
                        try {
                            // If the progress fails to show, the error is printed and the request
                            // still goes out.
                            ProgressHelper.show(flowActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String fromCard = AppHelper.prepareCardNumber(flowActivity, flowActivity.sourceCardInput.getCardNo());
                        String toCard = AppHelper.prepareCardNumber(flowActivity, flowActivity.destinationCardNumber);
                        // Double.valueOf throws NumberFormatException when amountText is not a
                        // decimal number, and nothing here catches it.
                        double amount = Double.valueOf(flowActivity.amountText);
                        OtpRequestCallback requestCallback = new OtpRequestCallback(flowActivity, callBack);
                        InpHarim harim = new InpHarim();
                        harim.setToCard(toCard);
                        harim.setFromCard(fromCard);
                        harim.setAmount(amount);
                        // The server answer reaches onOtpResponse through OtpRequestCallback.
                        AsyncTask task = new ServerCallTask<>(flowActivity, OutBase.class, InpHarim.class, "otpRequestHarim",
                                requestCallback, true);
                        InpHarim[] params = {harim};
                        // THREAD_POOL_EXECUTOR lets this call run alongside other AsyncTasks
                        // instead of waiting in the serial queue.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                    }
                }
            });
        }
        Button appOtpButton = this.appOtpButton;
        if (appOtpButton != null) {
            appOtpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardTransferFragment fragment = CardTransferFragment.this;
                    // The stored OTP key is Base64-decoded, AES-decrypted with AppHelper.iv and
                    // re-encoded. It then encrypts the card number placed after the scheme, and
                    // the result comes back with request code 1.
                    fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("example-otp://"
                                    + CryptoUtils.encryptWithKey(fragment.l(), fragment.cardInfo.getCardNo(),
                                    RsaKeys.encodeBytes(AppHelper.decryptAes(
                                            Base64Codec.decode((String) fragment.cardHolderAdapter.getOtpKey().c()),
                                            AppHelper.iv))))), 1);
                }
            });
        }
    }

    @Override
    public void X(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        c_2 notifier = this.viewNotifier;
        // The earlier c_2.b is put back after super.X, so nested creations leave it as they found
        // it.
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        helper = new Prefs(i());
        cardHolderAdapter = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the view is returned, not added to group here.
        View view = inflater.inflate(R.layout.fragment_c2c_2_frg, group, false);
        Y = view;
        contentView = view;
        return view;
    }

    @Override
    public void c0() {
        F = true;
        // Dropping the view references lets the destroyed views be collected, and z returns null
        // afterwards.
        contentView = null;
        codeInput = null;
        cardNoInput = null;
        fingerprintAnchor = null;
        appOtpButton = null;
        smsOtpButton = null;
        hintLabel = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
