/*
 * Drives the second step of a card-to-card transfer, where the user enters a second code or asks
 * for a one-time password. onCreate creates the two Prefs helpers while this fragment's notifier
 * is current, and onViewCreated fires it so that onViewChanged can bind views from contentView.
 * The next control calls submitCode. The SMS button sends an otpRequestHarim request built from
 * card data held by CardFlowActivity, and onOtpSent receives the reply. The app button opens an
 * example-otp URI for a result. onDestroyView nulls the views bound in onViewChanged.
 */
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

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.core.Base64Codec;
import app.core.RsaKeys;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import security.crypto.CryptoUtils;
import app.ui.CardFlowActivity;
import app.ui.ErrorHandlingCallBack;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpHarim;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardTransferFragment extends OtpFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CardTransferFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        codeInput = (CodeCircle) hasViews.internalFindViewById(R.id.second_code);
        cardNo = (CodeInputCardNo) hasViews.internalFindViewById(R.id.from);
        fingerprintAnchor = (LinearLayout) hasViews.internalFindViewById(R.id.fingerprint_box);
        this.appOtpButton = (Button) hasViews.internalFindViewById(R.id.button_get_otp);
        this.smsOtpButton = (Button) hasViews.internalFindViewById(R.id.button_get_harim);
        hintLabel = (TextView) hasViews.internalFindViewById(R.id.lblx);
        View nextView = hasViews.internalFindViewById(R.id.next);
        // A listener is attached only if its view exists in the layout, so a layout without that
        // id leaves the action unbound instead of crashing.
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
                    FragmentActivity activity = fragment.getActivity();
                    // Outside a CardFlowActivity the click does nothing, because the source card,
                    // destination card and amount all come from that activity.
                    if (activity instanceof CardFlowActivity) {
                        CardFlowActivity flowActivity = (CardFlowActivity) activity;
                        ICallBack callBack = (ICallBack<OutBase>) (response, error) -> fragment.onOtpSent(response, error);
                        try {
                            // If the progress dialog fails to show, the error is only printed and
                            // the request is still sent.
                            ProgressHelper.show(flowActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both card numbers pass through AppHelper.prepareCardNumber before they
                        // are put on the request.
                        String fromCard = AppHelper.prepareCardNumber(flowActivity, flowActivity.cardObj.getCardNo());
                        String toCard = AppHelper.prepareCardNumber(flowActivity, flowActivity.destCardNo);
                        // The amount is parsed from the activity's sourceCardNo text with
                        // Double.valueOf, so "150000" becomes 150000.0.
                        double amount = Double.valueOf(flowActivity.sourceCardNo);
                        // ErrorHandlingCallBack wraps the callback, so the reply reaches onOtpSent
                        // as a response and an ErrorInfo.
                        ErrorHandlingCallBack requestCallback = new ErrorHandlingCallBack(flowActivity, callBack);
                        InpHarim harim = new InpHarim();
                        harim.setToCard(toCard);
                        harim.setFromCard(fromCard);
                        harim.setAmount(amount);
                        // ServerCallTask posts the InpHarim as the otpRequestHarim call and maps
                        // the reply to OutBase. THREAD_POOL_EXECUTOR lets it run alongside other
                        // AsyncTasks instead of queueing on the serial executor.
                        AsyncTask task = new ServerCallTask<>(flowActivity, OutBase.class, InpHarim.class, "otpRequestHarim",
                                requestCallback, true);
                        InpHarim[] params = {harim};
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
                    // If no installed app handles the example-otp scheme, startActivityForResult
                    // throws ActivityNotFoundException, and this listener does not catch it.
                    CardTransferFragment fragment = CardTransferFragment.this;
                    // The stored OTP key is Base64-decoded, AES-decrypted with AppHelper.ivBytes and
                    // re-encoded. It then encrypts the card number placed after the scheme, and
                    // the result comes back with request code 1.
                    fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("example-otp://"
                                    + CryptoUtils.encryptWithKey(fragment.getContext(), fragment.cardInfo.getCardNo(),
                                    RsaKeys.encodeBytes(AppHelper.decryptAes(
                                            Base64Codec.decode((String) fragment.prefs.getOtpKey().get()),
                                            AppHelper.ivBytes))))), 1);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        OnViewChangedNotifier notifier = this.viewNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        helper = new Prefs(getActivity());
        // helper and prefs are separate Prefs instances over the same activity. prefs is the one
        // the app OTP button reads the stored key from.
        prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is inflated without being attached to group, because the fragment manager adds
        // the returned view itself. rootView and contentView both keep it.
        View view = inflater.inflate(R.layout.fragment_c2c_2_frg, group, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        codeInput = null;
        cardNo = null;
        fingerprintAnchor = null;
        appOtpButton = null;
        smsOtpButton = null;
        hintLabel = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Only the inflated layout is searched, so the result is null before onCreateView and
        // after onDestroyView. The null checks in onViewChanged rely on this.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
