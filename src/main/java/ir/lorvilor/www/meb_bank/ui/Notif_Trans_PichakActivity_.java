/*
 * Fills TransactionNotifActivity's container with one clickable row per cheque transaction read
 * from the launch intent. onCreate routes view-change notifications to this activity, so each
 * setContentView overload runs onViewChanged, which clears the container and rebuilds the rows.
 * The "trans" extra must be on the intent before the layout is set. Each row is wired to a
 * PichakDetailsClickListener built with this activity.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import model.bean.ArrayBox;
import app.prefs.Prefs;
import app.ui.PichakDetailsClickListener;
import app.ui.TransactionNotifActivity;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransactionChq;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Notif_Trans_PichakActivity_ extends TransactionNotifActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_Trans_PichakActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Set before super.onCreate so the superclass already has a Prefs instance.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewResourceId) {
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        container = finder.internalFindViewById(R.id.container);
        // The "trans" extra must be an ArrayBox of OutMsgTransactionChq. The cast is unchecked and
        // is only tested when the items are iterated.
        ArrayBox<OutMsgTransactionChq> transactions = (ArrayBox<OutMsgTransactionChq>) getIntent()
                .getSerializableExtra("trans");
        // Emptying the container first means a second setContentView does not duplicate rows.
        container.removeAllViews();
        // Ids start at 1001 and go up by one per row, so the second cheque gets 1002.
        int id = 1000;
        for (OutMsgTransactionChq transaction : transactions.items) {
            id++;
            View item = getLayoutInflater().
                    inflate(R.layout.layout_notifications_info, null);
            item.setId(id);
            SpTextView title = item.findViewById(R.id.title);
            SpTextView beneficiary = item.findViewById(R.id.beneficiary);
            SpTextView amount = item.findViewById(R.id.amount);
            SpTextView date = item.findViewById(R.id.date);
            // Every amount here is red; there is no colour choice by source table.
            amount.setTextColor(getResources().getColor(R.color.meb_red));
            title.setText(transaction.getType());
            beneficiary.setText(AppHelper.getLocalizedString(this, "info_beneficiary_key") + " " + transaction.getDesc());
            // The amount is converted to a long, formatted by formatDecimal, given localized
            // digits and followed by the localized "rial" text.
            amount.setText(AppHelper.localizeNumbers(this, AppHelper.formatDecimal(transaction.getAmount().longValue())) + " " + AppHelper.getLocalizedString(this, "rial"));
            date.setText(AppHelper.localizeNumbers(this, transaction.getDatestr()));
            item.setTag(R.string.type_id_tag, transaction.getType());
            // The whole cheque transaction rides on the row under title_tag, next to its type
            // under type_id_tag.
            item.setTag(R.string.title_tag, transaction);
            item.setOnClickListener(new PichakDetailsClickListener(this));
            container.addView(item);
            item.requestLayout();
        }
    }
}
