/*
 * Handles the answer to a currency rate request for CurrencyActivity. On error it closes both
 * progress indicators and passes the exception to AlertTemplate. On success it rebuilds
 * contentLayout with one inflated row per currency. Each row shows a flag chosen from the currency
 * code and the rate, formatted, with digits localized and the localized "rial" word appended.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutCcy;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCcyInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CurrencyListLoader implements ICallBack {
    public final CurrencyActivity activity;

    public CurrencyListLoader(CurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response, ErrorInfo exception) {
        OutCcy result = (OutCcy) response;
        // The error branch returns before the response is read. This callback dismisses the
        // progress indicators only on this path.
        if (exception.hasException()) {
            ProgressHelper.dismissProgress();
            ProgressHelper.dismissLoading();
            AlertTemplate.handleException(this.activity, exception.exception);
            return;
        }
        // A null response without an error leaves the rows already on screen in place.
        if (result != null) {
            loadCurrencies(result);
        }
    }

    private void loadCurrencies(OutCcy result) {
        // Replaces the rows in contentLayout with one row per currency.
        this.activity.contentLayout.removeAllViews();
        for (OutCcyInner ccy : result.getResult()) {
            LinearLayout c = this.activity.contentLayout;
            // Both branches inflate the same row layout and differ only in the name text.
            // Right-to-left direction shows type and currency joined by a space; any other
            // direction shows the title.
            if(AppHelper.getDirection().equals("rtl")){
                View row = this.activity.getLayoutInflater().inflate(R.layout.layout_currency_info,null);
                TextView currencyName = row.findViewById(R.id.curName);
                TextView price = row.findViewById(R.id.amount);
                ImageView flag = row.findViewById(R.id.img);
                flag.setImageResource(AppHelper.getCurrencyFlag(ccy.getCode()));
                currencyName.setText(ccy.getType() + " " + ccy.getCurrency());
                // The rate goes through doubleValue, formatDecimal and localizeNumbers in that
                // order, then a space and the localized "rial" label are appended.
                price.setText(AppHelper.localizeNumbers(this.activity, AppHelper.formatDecimal(ccy.getRate().doubleValue()))
                        + " " + AppHelper.getLocalizedString(this.activity,"rial"));
                c.addView(row);

            }else{
                View row = this.activity.getLayoutInflater().inflate(R.layout.layout_currency_info,null);
                TextView currencyName = row.findViewById(R.id.curName);
                TextView price = row.findViewById(R.id.amount);
                ImageView flag = row.findViewById(R.id.img);
                flag.setImageResource(AppHelper.getCurrencyFlag(ccy.getCode()));
                currencyName.setText(ccy.getTitle());
                price.setText(AppHelper.localizeNumbers(this.activity, AppHelper.formatDecimal(ccy.getRate().doubleValue()))
                        + " " + AppHelper.getLocalizedString(this.activity,"rial"));
                c.addView(row);
            }
        }
    }
}
