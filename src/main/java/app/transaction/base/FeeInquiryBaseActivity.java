/*
 * Loads fee descriptions for loan or cheque inquiries and shows them in a list. loadFees shows
 * progress, picks the charge type from feeType and calls the API with onFeesLoaded as the
 * callback. onFeesLoaded hides progress and either shows the error or appends each description,
 * with localized digits, to fees before notifying feeAdapter.
 */
package app.transaction.base;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.CrgType;
import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCrgCalcInner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class FeeInquiryBaseActivity extends BaseActivity {

    /**
     * "cheque" selects SamaCheque; "loan" or any other value, null included, selects Samat.
     */
    public String feeType;

    /**
     * Created empty and only ever appended to, so feeAdapter has to wrap this same list for the
     * additions to appear.
     */
    public List<String> fees;

    public FeeInquiryBaseActivity() {
        fees = new ArrayList<>();
    }

    public ListView feeList;

    /**
     * Must be set before a successful onFeesLoaded, which notifies it.
     */
    public ArrayAdapter<String> feeAdapter;

    public final void loadFees() {
        ProgressHelper.show(this);

        // Default, so every feeType other than "cheque" ends as Samat.
        CrgType crgType = CrgType.Samat;

        if (Objects.equals(feeType, "loan")){
            crgType = CrgType.Samat;
        } else if (Objects.equals(feeType, "cheque")){
            crgType = CrgType.SamaCheque;
        }

        BankApi.getCrgCalc(this, crgType, this::onFeesLoaded);
    }

    public void onFeesLoaded(OutCrgCalc output,
                             ErrorInfo errorInfo) {
        ProgressHelper.hide();

        if (errorInfo.hasException()) {
            // The error path calls both hide and dismiss before showing the alert.
            ProgressHelper.dismiss();
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            OutCrgCalcInner[] crgCalcInners = output.getResult();
            // Results are appended, not replaced, so a second successful load lists each fee
            // twice.
            for (OutCrgCalcInner inner: crgCalcInners){
                String description = AppHelper.localizeNumbers(this, inner.getDescription());
                fees.add(description);
            }
            feeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queries_fee);
    }
}
