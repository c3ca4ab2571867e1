/*
 * Shows the full statement of one gift card, with a date filter. onCreate reads the card number
 * from the pan extra and then runs the base onCreate with this activity's notifier current, so
 * setting the content view reaches onViewChanged. That method binds the list, the empty text and
 * the collapsible filter panel, and labels the from and to date rows. It wires the panel, the date
 * rows and the search and clear buttons to base-class handlers. It then requests the statement
 * with both date strings empty. Replacing the intent re-reads the card number.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.giftcard.history2.GiftCardFullHistoryBase;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceivedHistoryFullTransactionsActivity_ extends GiftCardFullHistoryBase
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Notifier made current only while super.onCreate runs, so the view binding below is delivered
     * to this activity.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardReceivedHistoryFullTransactionsActivity_()
    {
        new HashMap();
    }

    public static Builder builder(Context context)
    {
        return new Builder(context);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder)
    {
        historyList = (RecyclerView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.recyclerView);
        emptyText = (SpTextView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.text_empty);
        // Header, content area, arrow and both date rows are bound as fields. The header's click
        // listener below is what toggles the content area.
        filterPanel = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.row_filter_header);
        expandablePanel = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.layout_filter_content);
        expandArrow = (ImageView)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.img_filter_arrow);
        fromDateRow = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.date_from_include);
        toDateRow = viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.date_to_include);
        searchButton = (SpButton)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btn_apply_filter);
        clearButton = (SpButton)viewfinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btn_clear_filter);
        // Orientation 1 is vertical, and false keeps the normal item order.
        historyList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        filterPanel.setOnClickListener(this::toggleExpand);
        // Both date rows include the same layout, so txt_label and txt_value each exist twice.
        // Searching inside each row, not the whole activity, picks the right pair.
        fromDateTitle = (SpTextView)fromDateRow.findViewById(ir.lorvilor.www.meb_bank.R.id.txt_label);
        toDateTitle = (SpTextView)toDateRow.findViewById(ir.lorvilor.www.meb_bank.R.id.txt_label);
        fromDateText = (SpTextView)fromDateRow.findViewById(ir.lorvilor.www.meb_bank.R.id.txt_value);
        toDateText = (SpTextView)toDateRow.findViewById(ir.lorvilor.www.meb_bank.R.id.txt_value);
        fromDateTitle.setText(AppHelper.getLocalizedString(this, "info_from_date"));
        toDateTitle.setText(AppHelper.getLocalizedString(this, "info_to_date"));
        // Tapping a date row, search or clear calls the matching base handler through a method
        // reference.
        fromDateRow.setOnClickListener(this::fromDateLayout);
        toDateRow.setOnClickListener(this::toDateLayout);
        searchButton.setOnClickListener(this::search);
        clearButton.setOnClickListener(this::clear);
        // The first request is made at bind time, before any date is picked. It must come after
        // the list and empty text are bound, and it relies on cardNumber having been read in
        // onCreate.
        loadStatement("", "");
    }

    /**
     * cardNumber is left unchanged if there are no extras or no pan key, and getString returns
     * null if the key holds a non-string value.
     */
    public final void readPan()
    {
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("pan"))
        {
            cardNumber = extras.getString("pan");
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // This activity's notifier is the current one while the views are being bound
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The card number is read before super.onCreate so that loadStatement in onViewChanged
        // already has it.
        readPan();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Only cardNumber is refreshed, and the statement is not requested again here.
        super.setIntent(intent);
        readPan();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    /**
     * Starts this class. readPan expects the card number as a string under the pan key of this
     * builder's intent.
     */
    public static class Builder extends org.androidannotations.api.builder.ActivityIntentBuilder<Builder>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        public Builder(Context context)
        {
            super(context, GiftCardReceivedHistoryFullTransactionsActivity_.class);
        }
    }


}
