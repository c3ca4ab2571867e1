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

import d.o.d.y;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpTransfer;
import ir.lorvilor.www.meb_bank.model.output.OutTransfer;

import java.util.HashMap;
import java.util.regex.Pattern;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

import security.crypto.CryptoUtils;

/**
 * Confirmation step of a sheba-based transfer. It validates the typed fields, fills the host
 * BaseSatnaActivity and sends one doTransfer request. Views are looked up through z, which only
 * works while contentView is set.
 */
public final class SatnaTransferFragment2 extends PayIdFragment implements a, b {
    public final c_2 fragmentScope = new c_2();

    public View contentView;

    public SatnaTransferFragment2() {
        new HashMap<>();
    }

    @Override
    public View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached here (attachToRoot is false). rootView and contentView refer to
        // the same view.
        View inflate = layoutInflater.inflate(R.layout.fragment_satna_5_frg, viewGroup, false);
        this.rootView = inflate;
        this.contentView = inflate;
        return this.rootView;
    }

    @Override
    public <T extends View> T z(int i) {
        // This returns null before a0 has run and after c0 has cleared contentView, so callers
        // must handle a null view.
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void X(Bundle bundle) {
        // this fragment's notifier is current while the base class is created
        c_2 notifier = this.fragmentScope;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        // This must run while fragmentScope is the current c_2.b and before super.X.
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        // The previous value is restored only after super.X, so the swap covers the whole
        // base-class creation. A nested call also gets its own earlier value back.
        c_2.b = previousNotifier;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        i().getWindow().setSoftInputMode(32);
        this.fragmentScope.a(this);
    }

    @Override
    public void I(a hasViews) {
        this.submitButton = (SpButton) hasViews.z(R.id.confirm);
        this.cancelButton = (SpButton) hasViews.z(R.id.reject);
        Button button = this.submitButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SatnaTransferFragment2 fragment = SatnaTransferFragment2.this;
                    // Both buttons are disabled first so that repeated taps cannot send a second
                    // request. The else branch below turns them back on when validation fails.
                    fragment.submitButton.setEnabled(false);
                    fragment.cancelButton.setEnabled(false);
                    String text = fragment.accountEditText.getText().toString();
                    boolean empty = text.isEmpty();
                    String pol = "pol";
                    String kind = "paya";
                    String satna = "satna";
                    String destLabel = "";
                    boolean valid;
                    // An empty account field is accepted. Otherwise the text must contain only
                    // Arabic-script letters, the three extra Persian letters, Latin letters,
                    // digits, spaces or dots. For example, "ab 12.3" passes and "ab-12" fails.
                    if (empty && text.equals("")
                            || Pattern.compile("^[\\u0600-\\u06FF\\uFB8A\\u067E\\u0686\\u06AF a-zA-Z0-9.]+$")
                            .matcher(text).matches()) {
                        // The behalf field is required only for the types satna, paya and pol. Any
                        // other transferType skips the behalf check.
                        if (!fragment.transferType.equals("satna") && !fragment.transferType.equals("paya")
                                && !fragment.transferType.equals("pol")
                                || !fragment.behalfEditText.getText().toString().equals("")) {
                            // The pay id is optional. When it is filled in, it may hold only ASCII
                            // letters and digits, so "AB12" passes and "AB 12" fails.
                            if (!fragment.payIdEditText.getText().toString().trim().isEmpty()) {
                                String payId = ViewUtils.textOf(fragment.payIdEditText);
                                if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(payId).matches()) {
                                    fragment.payIdLayout.setError(
                                            AppHelper.getLocalizedString(fragment.l(), "payId_validation_error"));
                                    valid = false;
                                } else {
                                    valid = true;
                                }
                            } else {
                                valid = true;
                            }
                        } else {
                            fragment.behalfEditText.setHint(AppHelper.getLocalizedString(fragment.l(), "behalf_error"));
                            fragment.behalfEditText.setHintTextColor(fragment.C()
                                    .getColor(R.color.quavaria_dialog_color_error));
                            valid = false;
                        }
                    } else {
                        fragment.accountLayout.setError(AppHelper.getLocalizedString(fragment.l(), "invalid_string"));
                        valid = false;
                    }
                    // When the host is not a BaseSatnaActivity, nothing is sent and both buttons
                    // stay disabled.
                    if (valid) {
                        y activity = fragment.i();
                        if (activity instanceof BaseSatnaActivity) {
                            BaseSatnaActivity baseSatnaActivity = (BaseSatnaActivity) activity;
                            fragment.ibanNo = ViewUtils.textOf(fragment.accountEditText);
                            if (fragment.i() instanceof BaseSatnaActivity) {
                                ((BaseSatnaActivity) fragment.i()).desc = fragment.ibanNo;
                                ((BaseSatnaActivity) fragment.i()).reasonCode = fragment.reference;
                                ((BaseSatnaActivity) fragment.i()).behalf = "";
                                ((BaseSatnaActivity) fragment.i()).payId =
                                        fragment.payIdEditText.getText().toString().trim().toUpperCase();
                            }
                            String str2 = fragment.toName;
                            String str3 = fragment.accountNo;
                            ButtonEnableCallback buttonEnableCallback = new ButtonEnableCallback(fragment);
                            // the transfer kind follows the localized title of the activity
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "satna"))) {
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_sheba");
                            } else {
                                satna = "";
                            }
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "pol"))) {
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_sheba");
                            } else {
                                pol = satna;
                            }
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "paya"))) {
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_sheba");
                            } else {
                                // Each else branch hands the current match down the chain. A
                                // "satna" title leaves kind as "satna", a "pol" title gives "pol"
                                // and a "paya" title keeps "paya". If no title matches, kind and
                                // destLabel are both empty. "internal" is checked last and
                                // overrides kind.
                                kind = pol;
                            }
                            if (baseSatnaActivity.transferTitle.equals(
                                    AppHelper.getLocalizedString(baseSatnaActivity, "internal"))) {
                                destLabel = AppHelper.getLocalizedString(baseSatnaActivity, "to_acc_no");
                                kind = "internal";
                            }
                            String sourceFormatted;
                            String destFormatted;
                            String sourceStrict;
                            String destStrict;
                            // For internal transfers the destination is formatted as an account
                            // number. For every other kind it is treated as a sheba number, and
                            // only its digits are localized.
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
                            // The progress indicator is shown before any request data is built.
                            ProgressHelper.show(baseSatnaActivity);
                            String enStr = AppHelper.toEnglishDigits(baseSatnaActivity, sourceStrict);
                            String enStr4 = AppHelper.toEnglishDigits(baseSatnaActivity, baseSatnaActivity.amount);
                            String enStr6 = AppHelper.toEnglishDigits(baseSatnaActivity, destStrict);
                            // The password is converted to English digits before it is encrypted,
                            // so the encrypted value never depends on the locale digits the user
                            // typed.
                            String enStr2 = AppHelper.toEnglishDigits(baseSatnaActivity, baseSatnaActivity.password);
                            String enStr3 = AppHelper.toEnglishDigits(baseSatnaActivity, kind);
                            String str14 = AppHelper.toEnglishDigits(baseSatnaActivity, str2);
                            String desc = baseSatnaActivity.desc;
                            String behalf = baseSatnaActivity.behalf;
                            String payId = baseSatnaActivity.payId;
                            String reasonCode = baseSatnaActivity.reasonCode;
                            TransferResultCallBack transferResultCallBack = new TransferResultCallBack(
                                    baseSatnaActivity, buttonEnableCallback, kind, sourceFormatted, destLabel,
                                    destFormatted, str3);
                            InpTransfer inpTransfer = new InpTransfer();
                            inpTransfer.setAmount(AppHelper.toEnglishDigits(baseSatnaActivity, enStr4));
                            inpTransfer.setAccount(AppHelper.toEnglishDigits(baseSatnaActivity, enStr));
                            inpTransfer.setDest(AppHelper.toEnglishDigits(baseSatnaActivity, enStr6));
                            // Of all the request fields, only the password is encrypted.
                            inpTransfer.setPass(CryptoUtils.encryptWithDefaultKey(baseSatnaActivity, enStr2));
                            inpTransfer.setType(enStr3);
                            inpTransfer.setTranId(AppHelper.toEnglishDigits(baseSatnaActivity, str14));
                            inpTransfer.setDesc(desc);
                            inpTransfer.setBehalf(behalf);
                            inpTransfer.setPayId(payId);
                            inpTransfer.setTransactionReasonCode(reasonCode);
                            AsyncTask task = new ServerCallTask<>(baseSatnaActivity, OutTransfer.class,
                                    InpTransfer.class, "doTransfer",
                                    new TransferCallback(baseSatnaActivity, transferResultCallBack), true);
                            InpTransfer[] inpTrans = {inpTransfer};
                            // THREAD_POOL_EXECUTOR runs this request in parallel with other
                            // AsyncTasks instead of waiting on the default serial executor.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpTrans);
                        }
                    } else {
                        // Validation failed, so the buttons are enabled again and the user can
                        // correct the input.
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
                    // Cancel closes the host only when it is a BaseSatnaActivity. With any other
                    // host the button does nothing.
                    y activity = SatnaTransferFragment2.this.i();
                    if (activity instanceof BaseSatnaActivity) {
                        ((BaseSatnaActivity) activity).finish();
                    }
                }
            });
        }
        // The progress indicator is shown only when the fragment has a host.
        if (i() != null) {
            ProgressHelper.show(l());
        }
        // Transfer info is requested every time the views are bound, using the "p2" value
        // converted to English digits.
        BankApi.getTransferInfo(i(), AppHelper.toEnglishDigits(l(), g.getString("p2")),
                new TransferInfoCallback(this));
    }

    @Override
    public void c0() {
        this.F = true;
        // From here on z returns null. The button references are also dropped, so no destroyed
        // view is kept alive.
        this.contentView = null;
        this.submitButton = null;
        this.cancelButton = null;
    }
}
