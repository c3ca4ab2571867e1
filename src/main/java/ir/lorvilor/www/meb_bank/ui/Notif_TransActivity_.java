/*
 * Fills ConfirmTransactionsActivity's container with one clickable row per transaction taken from
 * the launch intent. onCreate routes view-change notifications to this activity, so each
 * setContentView overload calls onViewChanged. onViewChanged reads the "trans" and "signType"
 * extras, clears the container and inflates the rows. Both extras must already be on the intent
 * before the layout is set, because the rows are built during that notification.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import model.bean.ArrayBox;
import app.prefs.Prefs;
import app.ui.ConfirmTransactionsActivity;
import app.ui.OpenDetailsClickListener;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Notif_TransActivity_ extends ConfirmTransactionsActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public Notif_TransActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Set before super.onCreate so the superclass finds a Prefs instance in place.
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
        // The "trans" extra must hold an ArrayBox of OutMsgTransaction. The cast is unchecked, so
        // a wrong element type only shows up when items are read.
        ArrayBox<OutMsgTransaction> transactions = (ArrayBox<OutMsgTransaction>)
                getIntent().getSerializableExtra("trans");
        signType = getIntent().getStringExtra("signType");
        // Clearing first makes a repeated setContentView rebuild the rows instead of adding a
        // second copy.
        container.removeAllViews();
        // Row ids count up from 1001: the first transaction gets 1001 and the third gets 1003.
        int id = 1000;
        for (OutMsgTransaction transaction : transactions.items) {
            id++;
            // Inflating with a null parent leaves the row root's layout attributes unapplied, so
            // addView later gives it the container's default parameters.
            View item = getLayoutInflater().
                    inflate(R.layout.layout_notifications_info, null);
            item.setId(id);
            SpTextView title = item.findViewById(R.id.title);
            SpTextView beneficiary = item.findViewById(R.id.beneficiary);
            SpTextView amount = item.findViewById(R.id.amount);
            SpTextView date = item.findViewById(R.id.date);
            title.setText(transaction.getType());
            beneficiary.setText(AppHelper.getLocalizedString(this, "info_beneficiary_key") + " " + transaction.getDesc());
            // The amount colour follows the source table: facility_payment is green, giftcard is
            // black and any other value is red.
            if (transaction.getTbl().equals("facility_payment"))
                amount.setTextColor(getResources().getColor(R.color.meb_green));
            else if (transaction.getTbl().equals("giftcard"))
                amount.setTextColor(getResources().getColor(R.color.meb_black));
            else
                amount.setTextColor(getResources().getColor(R.color.meb_red));
            // A zero amount is hidden with INVISIBLE, which keeps its space so rows stay the same
            // height. A null amount goes to the else branch and is formatted.
            if (transaction.getAmount() != null && transaction.getAmount() == 0)
                amount.setVisibility(View.INVISIBLE);
            else {
                amount.setVisibility(View.VISIBLE);
                amount.setText(AppHelper.formatAmountSpannable(this, transaction.getAmount()));
            }
            date.setText(AppHelper.localizeNumbers(this, transaction.getDatestr()));
            // The type and the whole transaction are stored on the row under string resource keys.
            // The row is then given an OpenDetailsClickListener built with this activity.
            item.setTag(R.string.type_id_tag, transaction.getType());
            item.setTag(R.string.title_tag, transaction);
            item.setOnClickListener(new OpenDetailsClickListener(this));
            container.addView(item);
            item.requestLayout();
        }
    }
}
