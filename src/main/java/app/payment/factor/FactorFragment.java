/*
 * Holds the shared state of the invoice-list step: the adapter, the bound views, the host activity
 * and the invoice list. An invoice returned by another activity is added unless an invoice with
 * the same serial number is already listed. After adding, the payment amount is recomputed from
 * the adapter total and the amount label is redrawn. The root layout is chosen by text direction.
 */
package app.payment.factor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.scm.ScmPaymentStepsActivity;
import app.credit.scm.ScmStepFragment;
import app.credit.scm.invoice.InvoiceAdapter;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpCcPaymentInvoice;

import java.util.ArrayList;

public class FactorFragment extends ScmStepFragment {
    public InvoiceAdapter.InvoiceListener adapterListener;
    public InvoiceAdapter adapter;
    public Prefs prefs;

    public Context context;
    public ScmPaymentStepsActivity activity;
    public LinearLayoutManager layoutManager;

    public SpTextView companyNameView;
    public SpTextView amountView;
    public RecyclerView recyclerView;

    /**
     * Invoice list that subclasses pass to the adapter.
     */
    public ArrayList<InpCcPaymentInvoice> invoices = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        InpCcPaymentInvoice invoice = (InpCcPaymentInvoice) data.getSerializableExtra("item");

        // Duplicates are detected by serial number; a match shows a toast and leaves both the list
        // and the amount unchanged.
        for (InpCcPaymentInvoice i : adapter.invoices) {
            if (i.getSerialNo().equals(invoice.getSerialNo())) {
                Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "error_duplicate_factor"), Toast.LENGTH_LONG).show();
                return;
            }
        }
        adapter.invoices.add(invoice);
        adapter.notifyDataSetChanged();
        // The amount is set from the adapter total before updateAmount reads it.
        payment.setAmount(adapter.getTotalAmount());
        updateAmount();
    }

    /**
     * Shows the amount in localized digits, in red when it exceeds the distributor balance and in
     * orange when it is equal or lower.
     */
    public final void updateAmount() {
        amountView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(payment.getAmount().doubleValue())) + " " + AppHelper.getLocalizedString(getContext(), "rial"));
        if (payment.getAmount() > activity.distributor.getBalance())
            amountView.setTextColor(context.getResources().getColor(R.color.meb_red));
        else
            amountView.setTextColor(context.getResources().getColor(R.color.meb_orange));

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

         // "rtl" selects the right-to-left layout; any other direction uses the default one.
         if(AppHelper.getDirection().equals("rtl")) {
             rootView = inflater.inflate(R.layout.fragment_scm_factor_rtl, container, false);
         }else{
             rootView = inflater.inflate(R.layout.fragment_scm_factor, container, false);
         }


        return rootView;
    }
    }
