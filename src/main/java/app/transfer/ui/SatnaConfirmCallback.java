/*
 * Handles the validation response for a transfer on PayIdFragment and builds the confirmation
 * panel from it. On error it closes dialogs and, for a BaseSatnaActivity host, shows a connection
 * error tied to TransferResultCallback. On success it copies the returned title and tranId into
 * the fragment and inflates a direction-specific confirmation layout. It then binds that layout's
 * views into the fragment's public fields, starts the reason-code fetch for some transfer types,
 * and fills the account, amount and bank lines. Last, it appends the layout to the fragment's
 * content area and attaches listeners, each built with the fragment as owner, so later handlers
 * work through those same fields.
 */
package app.transfer.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SatnaConfirmCallback implements ICallBack {

    public final PayIdFragment owner;

    public SatnaConfirmCallback(PayIdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {

        final OutValidate validate = (OutValidate) result;

        // Progress is hidden before either branch, so neither path leaves the spinner showing.
        ProgressHelper.hideProgress();

        if (errorInfo.hasException()) {
            ProgressHelper.dismissDialogs();

            final FragmentActivity activity = owner.getActivity();
            // A host of any other type gets no alert.
            if (activity instanceof BaseSatnaActivity) {
                BaseSatnaActivity activity1 = (BaseSatnaActivity) activity;
                AlertTemplate.showConnectionError(owner.getContext(), new TransferResultCallback(this, activity1), errorInfo.getErrorMessage());
            }
        } else {
            BankApi.clearCache();

            // accountNo takes the full title, including any "/status" suffix, while toName takes
            // the tranId.
            owner.accountNo = validate.getTitle();

            if (owner.submitButton != null)
                owner.submitButton.setVisibility(View.VISIBLE);
            if (owner.cancelButton != null)
                owner.cancelButton.setVisibility(View.VISIBLE);
            owner.toName = validate.getTranId();

            // If the fragment has been detached, processing stops after the field updates, because
            // inflating below needs the activity.
            if (owner.getActivity() == null) {
                return;
            }

            View rootView;
            // The layout variant is chosen by text direction.
            if (AppHelper.getDirection().equals("rtl")) {
                rootView = owner.getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_satna_confirm, null);
            } else {
                rootView = owner.getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_satna_confirm_ltr, null);
            }
            owner.behalfLayout = rootView.findViewById(R.id.ll_behalf2);
            owner.nameLabel = rootView.findViewById(R.id.txtBehalf);
            owner.ibanLabel = rootView.findViewById(R.id.txtTitleBehalf);
            String behalf = (AppHelper.getLocalizedString(owner.getContext(), "behalf"));
            owner.ibanLabel.setText(AppHelper.colorSpan(behalf, 1, owner.getResources().getColor(R.color.quavaria_dialog_color_error)));

            owner.description = ((BaseSatnaActivity) (owner.getActivity())).transferType;
            // Only the satna, paya and pol transfer types show the behalf row. It is prefilled
            // from the "tran_behalf" argument when that is non-empty, and a click on it goes to
            // the fragment's own click handler.
            if (!owner.description.equals("satna") && !owner.description.equals("paya") && !owner.description.equals("pol")) {
                owner.behalfLayout.setVisibility(View.GONE);
            } else {
                owner.behalfLayout.setVisibility(View.VISIBLE);
                owner.bankName = owner.getArguments().getString("tran_behalf");
                if (owner.bankName != null && !owner.bankName.isEmpty()) {
                    owner.nameLabel.setText(owner.bankName);
                    owner.nameLabel.setGravity(Gravity.CENTER);
                }
                owner.behalfLayout.setOnClickListener(owner);
            }

            owner.payIdLayout = rootView.findViewById(R.id.llPayId);
            owner.payIdInputLayout = rootView.findViewById(R.id.txtInputPayId);
            owner.payIdEditText = rootView.findViewById(R.id.edtPayId);
            owner.payIdLabel = rootView.findViewById(R.id.txtPayId);
            owner.payIdButton = rootView.findViewById(R.id.btnClearPayId);

            owner.description = ((BaseSatnaActivity) (owner.getActivity())).transferType;
            // These three types fetch a reason code asynchronously under a progress dialog for
            // ReasonCodeCallback while populatePayId runs right away; "internal" populates the pay
            // id without a reason code, and any other type does neither.
            if (owner.description.equals("satna") || owner.description.equals("paya") || owner.description.equals("pol")) {
                ProgressHelper.showProgress(owner.getContext());
                BankApi.getTransactionReasonCode(owner.getContext(), owner.description, new ReasonCodeCallback(owner));
                owner.populatePayId();
            }

            if (owner.description.equals("internal")) {
                owner.populatePayId();
            }
            owner.payIdButton.setOnClickListener(new ClearDescListener(owner));

            owner.accountInputLayout = rootView.findViewById(R.id.txtInputDesc);
            owner.accountEditText = rootView.findViewById(R.id.edtDesc);

            owner.accountLabel = rootView.findViewById(R.id.txtDesc);
            owner.behalfButton = rootView.findViewById(R.id.btnClearDesc);

            ((SpTextView) rootView.findViewById(R.id.p1)).setText(AppHelper.getLocalizedString(owner.getContext(), "from_account") + " " +
                    AppHelper.normalizeIdentifier(owner.getContext(), owner.getArguments().getString("p1")));
            BaseSatnaActivity activity1 = ((BaseSatnaActivity) owner.getActivity());
            // The second line gets the "as_sheba_no" label when the page title equals one of the
            // three localized titles or R.string.paya; otherwise it gets "to_account".
            if (activity1.pageTitle.equals(AppHelper.getLocalizedString(activity1, "satna")) || activity1.pageTitle.equals(AppHelper.getLocalizedString(activity1, "paya")) || activity1.pageTitle.equals(AppHelper.getLocalizedString(activity1, "pol")) || activity1.pageTitle.equals(activity1.getString(R.string.paya))) {
                ((SpTextView) rootView.findViewById(R.id.p2)).setText(AppHelper.getLocalizedString(owner.getContext(), "as_sheba_no") + " " + AppHelper.normalizeIdentifier(owner.getContext(), owner.getArguments().getString("p2")));
            } else {
                ((SpTextView) rootView.findViewById(R.id.p2)).setText(AppHelper.getLocalizedString(owner.getContext(), "to_account") + " " +
                        AppHelper.normalizeIdentifier(owner.getContext(), owner.getArguments().getString("p2")));
            }
            // Everything below, including attaching the panel to the screen, happens only when the
            // title is non-null.
            if (validate.getTitle() != null) {
                final String toName = validate.getTitle();

                ((SpTextView) rootView.findViewById(R.id.p3)).setText(owner.buildToNameSpan(toName, AppHelper.getLocalizedString(owner.getContext(), "active"), owner.getResources().getColor(R.color.meb_green)), TextView.BufferType.SPANNABLE);

                // The title is split at its last slash. For example, "Sample Name/Active" gives
                // "Sample Name" and "Active", which matches case-insensitively and shows in green.
                // "Sample Name/closed" shows in red with the inactive label. A title with no slash
                // is shown whole as active.
                final int slashIndex = toName.lastIndexOf("/");

                if (slashIndex == -1) {
                    ((SpTextView) rootView.findViewById(R.id.p3)).setText(owner.buildToNameSpan(toName, AppHelper.getLocalizedString(owner.getContext(), "active"), owner.getResources().getColor(R.color.meb_green)), TextView.BufferType.SPANNABLE);
                } else {
                    // the title ends with "/<status>"
                    final String accountName = toName.substring(0, slashIndex);
                    final String accountNameStatus = toName.substring(slashIndex + 1);

                    // The status counts as active when its trimmed text equals the literal shown,
                    // or "active" ignoring case.
                    if ((accountNameStatus.trim().equals("فعال") || accountNameStatus.trim().toLowerCase().equals("active"))) {
                        ((SpTextView) rootView.findViewById(R.id.p3)).setText(owner.buildToNameSpan(accountName, AppHelper.getLocalizedString(owner.getContext(), "active"), owner.getResources().getColor(R.color.meb_green)), TextView.BufferType.SPANNABLE);
                    } else {
                        ((SpTextView) rootView.findViewById(R.id.p3)).setText(owner.buildToNameSpan(accountName, AppHelper.getLocalizedString(owner.getContext(), "inactive"), owner.getResources().getColor(R.color.meb_red)), TextView.BufferType.SPANNABLE);
                    }
                }

                // The activity's amount is formatted, converted to localized digits and followed
                // by the "irr" string.
                String value = AppHelper.formatAmount(((BaseSatnaActivity) (owner.getActivity())).amount);

                value = AppHelper.localizeNumbers(owner.getContext(), value) + " " + AppHelper.getLocalizedString(owner.getContext(), "irr");
                ((SpTextView) rootView.findViewById(R.id.p6)).setText(AppHelper.getLocalizedString(owner.getContext(), "just_amount") + " " + value);

                ((SpTextView) rootView.findViewById(R.id.p4)).setText(validate.getBank());

                // A non-empty "tran_desc" argument prefills the description field and reveals its
                // clear button and label.
                owner.ibanNo = owner.getArguments().getString("tran_desc");
                if (owner.ibanNo != null && !owner.ibanNo.isEmpty()) {
                    owner.accountEditText.setText(owner.ibanNo);
                    owner.behalfButton.setVisibility(View.VISIBLE);
                    owner.accountLabel.setVisibility(View.VISIBLE);
                }
                ((BaseSatnaActivity) owner.getMainActivity()).bankName = validate.getBank();
                ((BaseSatnaActivity) owner.getMainActivity()).bankId = validate.getBankId();
                // The bank name and id were stored on the host just above; the panel is added to
                // the fragment's existing content view rather than replacing it.
                LinearLayout mainContent = owner.rootView.findViewById(R.id.content);
                mainContent.addView(rootView);

                // The watchers are attached after the prefill above, so setting the "tran_desc"
                // text does not trigger InputTextWatcher.
                owner.behalfButton.setOnClickListener(new ClearTextClickListener(owner));
                owner.accountEditText.addTextChangedListener(new InputTextWatcher(owner));
                owner.payIdEditText.addTextChangedListener(new TransferTextWatcher(owner));
            }
        }
    }
}
