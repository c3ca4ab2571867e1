package app.transaction.base;

import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryResult;

/**
 * Holds the list, card, summary text views, result and adapter for the loan result screen.
 */
public abstract class LoansResultBaseActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CardView cardView;
    public SpTextView titleView;
    public SpTextView subtitleView;
    public SpTextView amountView;
    public SpTextView countView;
    public OutSamatInquiryResult loansResult;

    public LoansResultAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queries_loans_result);
        // Set after the layout, turning off the BaseActivity closeTopVisible flag for this screen.
        closeTopVisible = false;
    }
}
