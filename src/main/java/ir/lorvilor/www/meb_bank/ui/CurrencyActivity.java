/*
 * Shows currency rates. Each time the screen resumes it requests the rates from BankApi. The
 * callback either shows an error alert or rebuilds the container with one inflated row per
 * currency. Each row shows a flag chosen by currency code, a name, and the rate with separators
 * followed by the localized word for rial. The text used for the name depends on the text
 * direction from FontSettings.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutCcy;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCcyInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.UIHelper;

public class CurrencyActivity extends BaseActivity {

    /**
     * Container the rows go into; looked up once in onCreate and cleared before each rebuild.
     */
    LinearLayout currencyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        currencyLayout = (LinearLayout) findViewById(R.id.container);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, not only in onCreate, refreshes the rates whenever the user
        // comes back to this screen.
        fetchCurrencies();
    }

    private void fetchCurrencies() {
        BankApi.fetchCurrencyRates(this, new ICallBack() {
            @Override
            public void response(Object response, ErrorBox error) {
                onCurrenciesLoaded((OutCcy) response, error);
            }

            public void onCurrenciesLoaded(OutCcy out, ErrorBox error){
                // Both the waiting and progress indicators are hidden before the alert so neither
                // stays on screen; the rows already shown are left as they are.
                if(error.hasException()){
                    Alerts.hideWaiting();
                    Alerts.hideProgress();
                    AlertTemplate.errorAlert(CurrencyActivity.this, error.getException());
                    return;
                }
                // A null result without an error is ignored and keeps the current rows.
                if (out != null) {
                    showCurrencies(out);
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens MoreActivity_ and finishes this screen instead of returning to
        // whatever screen came before.
        startActivity(new Intent(this, MoreActivity_.class));
        finish();
    }

    private void showCurrencies(OutCcy out) {
        OutCcyInner[] list = out.getResult();
        if (currencyLayout != null) {
            // Clearing first makes each response a full replacement, so repeated resumes show each
            // currency once; an empty result array leaves the container empty.
            currencyLayout.removeAllViews();
        }
        for (OutCcyInner filteredCard : list) {
            addCurrencyItem(filteredCard, currencyLayout);

        }
    }

    private void addCurrencyItem(OutCcyInner ccy, LinearLayout container) {
        SpTextView name, amount;
        View cardView;

        // In right-to-left mode the name is type and currency joined by a space; otherwise the
        // title is used. The flag and amount are filled the same way in both branches.
        if (FontSettings.getDirection().equals("rtl")) {
            cardView = getLayoutInflater().inflate(R.layout.layout_currency_info, null);
            name = (SpTextView) cardView.findViewById(R.id.curName);
            amount = (SpTextView) cardView.findViewById(R.id.amount);
            ImageView img = (ImageView) cardView.findViewById(R.id.img);
            img.setImageResource(UIHelper.mapCurrencyToResourceFlag(ccy.getCode()));
            name.setText(ccy.getType() + " " + ccy.getCurrency());
            // The rate is converted to double, grouped by formatSeprator, then passed through
            // toGlobalNumbers before the localized rial unit is appended.
            amount.setText(Others.toGlobalNumbers(this, Others.formatSeprator(ccy.getRate().doubleValue())) + " " + TextLocalizer.localize(this, "rial"));
            container.addView(cardView);
        } else {

            cardView = getLayoutInflater().inflate(R.layout.layout_currency_info, null);
            name = (SpTextView) cardView.findViewById(R.id.curName);
            amount = (SpTextView) cardView.findViewById(R.id.amount);
            ImageView img = (ImageView) cardView.findViewById(R.id.img);
            img.setImageResource(UIHelper.mapCurrencyToResourceFlag(ccy.getCode()));
            name.setText(ccy.getTitle());
            amount.setText(Others.toGlobalNumbers(this, Others.formatSeprator(ccy.getRate().doubleValue())) + " " + TextLocalizer.localize(this, "rial"));
            container.addView(cardView);
        }
    }

}
