/*
 * Confirmation step of a transfer flow hosted by a BaseSatnaActivity. onCreate registers the
 * fragment with its own notifier, and onViewCreated fires it. onViewChanged then binds the confirm
 * and reject buttons, shows progress and asks the server to validate the "p2" argument. Confirm
 * checks the account text, the behalf name and the pay id, and copies the form into the activity's
 * fields. It then picks the transfer kind from the activity's title and sends one doTransfer
 * request built from the activity's accounts, amount and password. Button references are dropped
 * together with the view.
 */
package app.transfer.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.common.net.TransferCallback;
import app.prefs.Prefs;
import app.support.ViewUtils;
import app.ui.BaseSatnaActivity;
import app.ui.TransferResultCallBack;
import app.util.AppHelper;

import androidx.fragment.app.FragmentActivity;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpTransfer;
import ir.lorvilor.www.meb_bank.model.output.OutTransfer;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import security.crypto.CryptoUtils;

public final class SatnaTransferFragment2 extends PayIdFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier fragmentScope = new OnViewChangedNotifier();

    public View contentView;

    public SatnaTransferFragment2() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view goes into rootView for the base class and into contentView, which is
        // what internalFindViewById searches.
        View inflate = layoutInflater.inflate(R.layout.fragment_satna_5_frg, viewGroup, false);
        this.rootView = inflate;
        this.contentView = inflate;
        return this.rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // After onDestroyView contentView is null, so lookups return null instead of finding views
        // in a destroyed layout.
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this fragment's notifier is current while the base class is created
        OnViewChangedNotifier notifier = this.fragmentScope;
        // replaceNotifier makes fragmentScope current and returns the old notifier. The
        // registration below therefore lands in this fragment's scope, and the old notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getActivity().getWindow().setSoftInputMode(32);
        // Fires the scope, which calls onViewChanged on this fragment. That call binds the buttons
        // and starts validation.
        this.fragmentScope.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect SpButton views. A missing id yields null, and the matching listener is
        // then not attached.
        this.submitButton = (SpButton) hasViews.internalFindViewById(R.id.confirm);
        this.cancelButton = (SpButton) hasViews.internalFindViewById(R.id.reject);
        Button button = this.submitButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SatnaTransferFragment2 fragment = SatnaTransferFragment2.this;
                    // Both buttons are disabled before any check so a second tap cannot start
                    // another request. Only the failed-validation branch below turns them back on
                    // here.
                    fragment.submitButton.setEnabled(false);
                    fragment.cancelButton.setEnabled(false);
                    String text = fragment.accountEditText.getText().toString();
                    boolean empty = text.isEmpty();
                    // kind starts as "paya", and the title checks further down may replace it
                    // through the pol and satna locals.
                    String pol = "pol";
                    String kind = "paya";
                    String satna = "satna";
                    String destLabel = "";
                    boolean valid;
                    // Empty account text passes, because the pattern needs at least one character.
                    // Otherwise every character must be in U+0600–U+06FF, one of the listed code
                    // points, a space, an ASCII letter or digit, or a dot. For example "ab.1"
                    // passes, while "ab-1" fails and sets the account error.
                    if (empty && text.equals("")
                            || Pattern.compile("^[\\u0600-\\u06FF\\uFB8A\\u067E\\u0686\\u06AF a-zA-Z0-9.]+$")
                            .matcher(text).matches()) {
                        // The behalf name is required only when description is "satna", "paya" or
                        // "pol". In that case an empty nameLabel fails, and its hint becomes a
                        // localized error in the error colour.
                        if (!fragment.description.equals("satna") && !fragment.description.equals("paya")
                                && !fragment.description.equals("pol")
                                || !fragment.nameLabel.getText().toString().equals("")) {
                            // A blank pay id is allowed. A non-blank one must be ASCII letters and
                            // digits only, so "AB12" passes and "AB 12" fails.
                            if (!fragment.payIdEditText.getText().toString().trim().isEmpty()) {
                                String payId = ViewUtils.textOf(fragment.payIdEditText);
                                if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(payId).matches()) {
                                    fragment.payIdInputLayout.setError(
                                            AppHelper.getLocalizedString(fragment.getContext(), "payId_validation_error"));
                                    valid = false;
                                } else {
                                    valid = true;
                                }
                            } else {
                                valid = true;
                            }
                        } else {
                            fragment.nameLabel.setHint(AppHelper.getLocalizedString(fragment.getContext(), "behalf_error"));
                            fragment.nameLabel.setHintTextColor(fragment.getResources()
                                    .getColor(R.color.quavaria_dialog_color_error));
                            valid = false;
                        }
                    } else {
                        fragment.accountInputLayout.setError(AppHelper.getLocalizedString(fragment.getContext(), "invalid_string"));
                        valid = false;
                    }
                    if (valid) {
                        FragmentActivity activity = fragment.getActivity();
                        // The request is built only when the host is a BaseSatnaActivity.
                        if (activity instanceof BaseSatnaActivity) {
                            BaseSatnaActivity baseSatnaActivity = (BaseSatnaActivity) activity;
                            // ibanNo takes the account text and is stored as the activity's desc.
                            // The activity also gets reference as its reasonCode, an empty behalf,
                            // and the trimmed, upper-cased pay id.
                            fragment.ibanNo = ViewUtils.textOf(fragment.accountEditText);
                            if (fragment.getActivity() instanceof BaseSatnaActivity) {
                                ((BaseSatnaActivity) fragment.getActivity()).desc = fragment.ibanNo;
                                ((BaseSatnaActivity) fragment.getActivity()).reasonCode = fragment.reference;
                                ((BaseSatnaActivity) fragment.getActivity()).behalf = "";
                                ((BaseSatnaActivity) fragment.getActivity()).payId =
                                        fragment.payIdEditText.getText().toString().trim().toUpperCase();
                            }
                            String str2 = fragment.toName;
                            String str3 = fragment.accountNo;
                            ButtonEnableCallback buttonEnableCallback = new ButtonEnableCallback(fragment);
                            // the transfer kind follows the localized title of the activity
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "satna"))) {
                                // Each title match sets destLabel, and each miss blanks or copies
                                // a local down the chain. With the "satna" title, pol and then
                                // kind become "satna". With "pol", satna is blanked and kind
                                // becomes "pol". With "paya", kind stays "paya". With "internal"
                                // or an unmatched title, the chain leaves kind as "".
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_sheba");
                            } else {
                                // satna is blanked so that the copies into pol and kind below
                                // cannot carry "satna" when the title is some other one.
                                satna = "";
                            }
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "pol"))) {
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_sheba");
                            } else {
                                // pol takes satna's value, which is "satna" or "" depending on the
                                // first check.
                                pol = satna;
                            }
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "paya"))) {
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_sheba");
                            } else {
                                // kind takes pol's value, so a non-"paya" title ends with "satna",
                                // "pol" or "".
                                kind = pol;
                            }
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "internal"))) {
                                // This check runs last, so it overrides whatever the chain left
                                // and uses the account-number label instead of the Sheba one.
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_acc_no");
                                kind = "internal";
                            }
                            String sourceFormatted;
                            String destFormatted;
                            String sourceStrict;
                            String destStrict;
                            // Internal transfers format both accounts as account numbers. Other
                            // kinds format only the source and pass the destination through
                            // localizeNumbers. The formatted values go to the result callback, and
                            // the strict ones go into the request.
                            if (kind.equals("internal")) {
                                sourceFormatted = AppHelper.formatAccountNumber(baseSatnaActivity,
                                        baseSatnaActivity.sourceAccount);
                                destFormatted = AppHelper.formatAccountNumber(baseSatnaActivity,
                                        baseSatnaActivity.destAccount);
                                sourceStrict = AppHelper.formatAccountNumberStrict(baseSatnaActivity,
                                        baseSatnaActivity.sourceAccount);
                                destStrict = AppHelper.formatAccountNumberStrict(baseSatnaActivity,
                                        baseSatnaActivity.destAccount);
                            } else {
                                sourceFormatted = AppHelper.formatAccountNumber(baseSatnaActivity,
                                        baseSatnaActivity.sourceAccount);
                                destFormatted = AppHelper.localizeNumbers(baseSatnaActivity,
                                        baseSatnaActivity.destAccount);
                                sourceStrict = AppHelper.formatAccountNumberStrict(baseSatnaActivity,
                                        baseSatnaActivity.sourceAccount);
                                destStrict = AppHelper.localizeNumbers(baseSatnaActivity,
                                        baseSatnaActivity.destAccount);
                            }
                            // Progress is shown before the request is built and sent.
                            ProgressHelper.show(baseSatnaActivity);
                            // Every value passes through toEnglishDigits here. Amount, account and
                            // destination pass through it a second time in the setters below.
                            String enStr = AppHelper.toEnglishDigits(baseSatnaActivity, sourceStrict);
                            String enStr4 = AppHelper.toEnglishDigits(baseSatnaActivity, baseSatnaActivity.amount);
                            String enStr6 = AppHelper.toEnglishDigits(baseSatnaActivity, destStrict);
                            String enStr2 = AppHelper.toEnglishDigits(baseSatnaActivity, baseSatnaActivity.password);
                            String enStr3 = AppHelper.toEnglishDigits(baseSatnaActivity, kind);
                            String str14 = AppHelper.toEnglishDigits(baseSatnaActivity, str2);
                            String desc = baseSatnaActivity.desc;
                            String behalf = baseSatnaActivity.behalf;
                            String payId = baseSatnaActivity.payId;
                            String reasonCode = baseSatnaActivity.reasonCode;
                            // The result callback receives the kind, the display forms of both
                            // accounts, the destination label and accountNo, along with the button
                            // callback.
                            TransferResultCallBack transferResultCallBack = new TransferResultCallBack(
                                    baseSatnaActivity, buttonEnableCallback, kind, sourceFormatted, destLabel,
                                    destFormatted, str3);
                            InpTransfer inpTransfer = new InpTransfer();
                            inpTransfer.setAmount(AppHelper.toEnglishDigits(baseSatnaActivity, enStr4));
                            inpTransfer.setAccount(AppHelper.toEnglishDigits(baseSatnaActivity, enStr));
                            inpTransfer.setDest(AppHelper.toEnglishDigits(baseSatnaActivity, enStr6));
                            // The password is the only field that is encrypted, using CryptoUtils'
                            // default key after digit conversion.
                            inpTransfer.setPass(CryptoUtils.encryptWithDefaultKey(baseSatnaActivity, enStr2));
                            inpTransfer.setType(enStr3);
                            // tranId is filled from toName after digit conversion.
                            inpTransfer.setTranId(AppHelper.toEnglishDigits(baseSatnaActivity, str14));
                            inpTransfer.setDesc(desc);
                            inpTransfer.setBehalf(behalf);
                            inpTransfer.setPayId(payId);
                            inpTransfer.setTransactionReasonCode(reasonCode);
                            // Calls doTransfer and expects an OutTransfer, with TransferCallback
                            // wrapping the result callback. THREAD_POOL_EXECUTOR lets the task run
                            // alongside other AsyncTasks instead of queueing on the serial default
                            // executor.
                            AsyncTask task = new ServerCallTask<>(baseSatnaActivity, OutTransfer.class,
                                    InpTransfer.class, "doTransfer",
                                    new TransferCallback(baseSatnaActivity, transferResultCallBack), true);
                            InpTransfer[] inpTrans = {inpTransfer};
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpTrans);
                        }
                    } else {
                        // Failed validation turns both buttons back on so the user can correct the
                        // field and try again.
                        fragment.submitButton.setEnabled(true);
                        fragment.cancelButton.setEnabled(true);
                    }
                }
            });
        }
        Button button2 = this.cancelButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reject finishes the whole host activity, not just this fragment, when the
                    // host is a BaseSatnaActivity.
                    FragmentActivity activity = SatnaTransferFragment2.this.getActivity();
                    if (activity instanceof BaseSatnaActivity) {
                        ((BaseSatnaActivity) activity).finish();
                    }
                }
            });
        }
        // Validation starts as soon as the views are bound. Progress is shown if the fragment is
        // attached, and doValidate then receives the "p2" argument in English digits.
        if (getActivity() != null) {
            ProgressHelper.show(getContext());
        }
        // getArguments() must have been set, or this line throws. SatnaConfirmCallback receives
        // the validation result.
        BankApi.doValidate(getActivity(), AppHelper.toEnglishDigits(getContext(), getArguments().getString("p2")),
                new SatnaConfirmCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed views, so later lookups see null.
        this.contentView = null;
        this.submitButton = null;
        this.cancelButton = null;
    }
}
