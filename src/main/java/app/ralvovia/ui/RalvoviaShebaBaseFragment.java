/*
 * Base for the sheba-account page: it renders one clickable row per visible, transactionable
 * account, showing its type, number and IBAN. On click it copies the IBAN into the activity's
 * sheba and the account number into accountNo, then moves to page 4. The subclass fills container,
 * hintText and accountClickListener and routes the account reply to onAccountsLoaded, which clears
 * old rows and calls showAccounts. Unlike AccountSelectBaseFragment, each row's tag is the whole
 * OutAccountInner, so the click handler can read several fields from it.
 */
package app.ralvovia.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.transfer.ui.BaseFragment;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;
import java.util.Comparator;

import app.util.AppHelper;

public class RalvoviaShebaBaseFragment extends BaseFragment {

    public SpTextView hintText;
    public LinearLayout container;
    public View.OnClickListener accountClickListener;

    public void onAccountsLoaded(OutAccount result, ErrorInfo error) {

        ProgressHelper.hideProgress();

        if (error.hasException()) {
            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(getContext(), error.exception);
        } else {
            if (container != null)
                container.removeAllViews();
            showAccounts(result);
        }
    }

    public void onAccountClicked(View view) {


        // The tag set in showAccounts is the account object itself.
        OutAccountInner acc = (OutAccountInner) view.getTag();

        RalvoviaEditActivity parent = (RalvoviaEditActivity) getActivity();

        parent.setSheba(acc.getIban());

        parent.setAccountNo(acc.getAccountno());

        // sheba and accountNo are set before page 4 is created, since its OTP request reads sheba.
        parent.goToPage(4);
    }

    public final void showAccounts(OutAccount result) {

        OutAccountInner[] accounts = result.getResult();

        // Sorts the array in place by type; the sort is stable, so accounts of equal type keep the
        // server's order.
        Arrays.sort(accounts, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                OutAccountInner account1 = (OutAccountInner) o1;
                OutAccountInner account2 = (OutAccountInner) o2;
                return account1.getType().compareTo(account2.getType());

            }
        });


        for (OutAccountInner acc : accounts) {

            // Skipped accounts get no row and cannot be picked.
            if (acc.isHidden() || !acc.isTransactionable())
                continue;

            ViewGroup parentView = container;

            if (getActivity() != null && parentView != null) {

                View convertView = getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_sheba, null);

                TextView accNo = (SpTextView) convertView.findViewById(R.id.acount_number);

                accNo.setText(AppHelper.formatAccountNumber(getContext(), acc.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));

                TextView shebaNum = (SpTextView) convertView.findViewById(R.id.sheba_number);

                TextView typeTitle = (SpTextView) convertView.findViewById(R.id.title_account);

                typeTitle.setText(acc.getTypedesc());

                // The IBAN is shown with localized digits, but the click stores the unconverted
                // value from the tagged object.
                shebaNum.setText(AppHelper.localizeNumbers(getContext(), acc.getIban()));




                // Same insertion as the account-select page: the first row is appended at index
                // -1, and each later row goes before the current last child.
                parentView.addView(convertView, parentView.getChildCount() - 1);

                // The row tag holds the account object so onAccountClicked can read both the IBAN
                // and the account number.
                convertView.setTag(acc);

                convertView.setOnClickListener(accountClickListener);
            }

        }

    }
}
