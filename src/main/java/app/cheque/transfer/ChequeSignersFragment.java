/*
 * Shows one editable row per cheque signer and collects each signer's Shahab id before the flow
 * moves on. When the views are ready it takes the signer list and the inquiry customer from the
 * host activity, adds the customer as the sole signer when the list is empty, and inflates one row
 * per signer into the container. The row whose id code matches the customer gets the customer's
 * Shahab id and is locked; other rows stay editable. The next button reads the rows back by index,
 * so the container's child order must follow the signers list. It stops at the first empty Shahab
 * field, otherwise stores the ids and sends the host to step 3.
 */
package app.cheque.transfer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_chq_transfer_3_frg)
public class ChequeSignersFragment extends InquiryFormBase {

    @ViewById(R.id.content)
    LinearLayout holderContainer;

    @ViewById(R.id.next)
    View nextButton;

    ArrayList<ChqSignersTransferEntity> signers;

    @AfterViews
    void viewsCreated() {
        if (nextButton != null)
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ChqSignersTransferEntity> tmp = new ArrayList<>();
                    // Child i of the container is read as the row for signers.get(i); the
                    // inflation loop appends rows in list order, which keeps the two aligned.
                    for (int i = 0; i < signers.size(); i++) {
                        ChqSignersTransferEntity transferEntity = signers.get(i);
                        View holder = holderContainer.getChildAt(i);
                        EditText edtShahab = holder.findViewById(R.id.edtShahab);
                        String shahab = ((SpEditTextNumberPure) edtShahab).getValueString();
                        // A single empty Shahab field shows a toast and returns, so neither
                        // signers nor host.signers is replaced and the step does not advance.
                        if (shahab.equals("")) {
                            Toast.makeText(holder.getContext(), AppHelper.getLocalizedString(holder.getContext(), "enter_shahabId"), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            ChqSignersTransferEntity.SignerEntity signer = transferEntity.getSigner();
                            // The field shows localized digits (see the localizeNumbers calls
                            // below), so the value is turned back into English digits before it is
                            // stored.
                            signer.setShahabId(AppHelper.toEnglishDigits(getContext(), shahab));
                            transferEntity.setSigner(signer);
                        }
                        tmp.add(i, transferEntity);
                    }
                    // Both references are replaced so that GiveBackFragmentBase.sendGiveBack later
                    // sends exactly these signers from host.signers.
                    signers = tmp;
                    host.signers = tmp;
                    // The host moves to step 3 only when at least one signer was collected.
                    if (signers.size() > 0)
                        host.goToStep(3);
                }
            });

        // The click listener reads host only when clicked, so assigning it after the listener is
        // set still works.
        host = (ChequeGiveBackActivity) getActivity();

        signers = host.signers;
        receiver = host.inquiryResult.getCustInfo();
        // without signers, the customer is used as the only signer
        if (signers == null || signers.size() <= 0) {
            ChqSignersTransferEntity transferEntity = new ChqSignersTransferEntity();
            transferEntity.setLegalStamp(0);
            ChqSignersTransferEntity.SignerEntity signerEntity = new ChqSignersTransferEntity.SignerEntity();
            signerEntity.setIdCode(receiver.getIdCode());
            // The id type is turned into a string by concatenating it with an empty string.
            signerEntity.setIdType(receiver.getIdType() + "");
            signerEntity.setName(receiver.getName());
            signerEntity.setShahabId(receiver.getShahabId());
            transferEntity.setSigner(signerEntity);
            signers.add(transferEntity);
        }
        for (int i = 0; i < signers.size(); i++) {
            ChqSignersTransferEntity transferEntity = signers.get(i);
            // Every row goes into the same container and is added at the current child count, i.e.
            // appended after the rows already there.
            ViewGroup holder = holderContainer;
            if (getActivity() == null)
                continue;

            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_chq_signer_holder, null);
            EditText edtName = (SpEditText) view.findViewById(R.id.edtName);
            EditText edtIdCode = (SpEditTextNumberPure) view.findViewById(R.id.edtIdCode);
            EditText edtShahab = (SpEditTextNumberPure) view.findViewById(R.id.edtShahab);

            TextView tvName = (SpTextView) view.findViewById(R.id.tEdtName);
            TextView tvShahab = (SpTextView) view.findViewById(R.id.tEdtShahab);
            TextView tvIdCode = (SpTextView) view.findViewById(R.id.tEdtIdCode);

            tvName.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "signer_name"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
            tvShahab.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "signer_shahab_id"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
            tvIdCode.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "signer_id_code"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));

            String shahabId = transferEntity.getSigner().getShahabId();

            edtName.setText(transferEntity.getSigner().getName());

            edtIdCode.setText(AppHelper.localizeNumbers(getContext(), transferEntity.getSigner().getIdCode()));

            // The row for the customer ignores the signer's stored Shahab id and shows the
            // customer's own, disabled; the click handler still reads it back from the disabled
            // field.
            if (receiver.getIdCode().equals(transferEntity.getSigner().getIdCode())) {
                edtShahab.setText(AppHelper.localizeNumbers(getContext(), receiver.getShahabId()));
                edtShahab.setEnabled(false);
                holder.addView(view, holder.getChildCount());
            } else {
                edtShahab.setText(AppHelper.localizeNumbers(getContext(), shahabId));
                edtShahab.setEnabled(true);
                holder.addView(view, holder.getChildCount());
            }
            view.setOnClickListener(new EmptyClickListener(ChequeSignersFragment.this));
        }
    }
}
