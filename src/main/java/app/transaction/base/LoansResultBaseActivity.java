/*
 * Base for the loan inquiry result screen: sets its layout and clears the BaseActivity flag
 * closeTopVisible. Its fields hold the list, an empty-state card, four summary text views, the
 * inquiry result and the adapter, all for subclasses to fill.
 */
package app.transaction.base;

import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryResult;

public abstract class LoansResultBaseActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CardView emptyView;
    public SpTextView totalDebtBalanceText;
    public SpTextView totalFacilitiesReceivedText;
    public SpTextView delayedText;
    public SpTextView suspiciousArrivalText;
    public OutSamatInquiryResult inquiryResult;

    public LoansResultAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queries_loans_result);
        closeTopVisible = false;
    }
}
