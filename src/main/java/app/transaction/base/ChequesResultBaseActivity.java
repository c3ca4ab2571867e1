/*
 * Base for the bounced-cheque result screen: sets its layout and clears the BaseActivity flag
 * closeTopVisible. Subclasses fill the fields for the list, empty-state card, inquiry response and
 * adapter.
 */
package app.transaction.base;

import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;

public abstract class ChequesResultBaseActivity extends BaseActivity {
    public RecyclerView recyclerView;

    public CardView emptyView;

    public OutBouncedChequesInquiry chequesInquiry;

    public ChequesResultAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queries_cheques_result);
        closeTopVisible = false;
    }
}
