package ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.h.e.e_2;

import app.util.AppHelper;

import app.giftcard.history2.GiftCardReceivedHistoryBase;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Screen that lists the user's received gift cards. Its views are looked up through z and wired up
 * in I.
 */
public final class GiftCardReceivedHistoryActivity_
    extends GiftCardReceivedHistoryBase
    implements n.a.a.f.a, b
{

    public final c_2 injector = new c_2();

    public GiftCardReceivedHistoryActivity_()
    {
        new HashMap();
    }

    public static Builder builder(Context context)
    {
        return new Builder(context);
    }

    @Override
    public void I(n.a.a.f.a viewfinder)
    {
        // z is findViewById, so either field is null when the current layout lacks that id. The
        // setLayoutManager call below would then throw.
        historyList = (RecyclerView)viewfinder.z(ir.lorvilor.www.meb_bank.R.id.recyclerView);
        emptyText = (SpTextView)viewfinder.z(ir.lorvilor.www.meb_bank.R.id.text_empty);
        titleText = AppHelper.getLocalizedString(this, "info_my_gift_cards");
        setupToolbar();
        historyList.setLayoutManager(new LinearLayoutManager(1, false));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // This activity's notifier is the current one while the views are being bound
        c_2 previous = c_2.b;
        // The old value is kept and put back after super.onCreate returns, so the swap lasts only
        // for this creation.
        c_2.b = injector;
        prefs = new Prefs(this);
        c_2.b(this);
        super.onCreate(bundle);
        c_2.b = previous;
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        a0();
        Y().m(i);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        a0();
        Y().o(view, layoutparams);
        injector.a(this);
    }

    public static class Builder extends n.a.a.d.a<Builder>
    {

        @Override
        public d_2 b(int i)
        {
            // i reaches the start call only for an Activity context. Any other context goes
            // through startActivity, and i is ignored.
            if(a instanceof Activity)
                e_2.m((Activity)a, b, i, null);
            else
                a.startActivity(b);
            return new d_2(a);
        }

        public Builder(Context context)
        {
            super(context, GiftCardReceivedHistoryActivity_.class);
        }
    }


}
