package ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.h.e.e_2;

import app.common.net.ServerCallTask;
import app.bank.mobile.client.screens.giftcard.received.GiftCardLastTransactionsBase;
import app.common.ProgressHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Shows the last transactions of one card. The statement request is sent as soon as the views are
 * bound.
 */
public final class GiftCardReceivedHistoryTransactionsActivity_ extends GiftCardLastTransactionsBase
    implements n.a.a.f.a, b
{

    public final c_2 injector = new c_2();

    public GiftCardReceivedHistoryTransactionsActivity_()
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
        historyList = (RecyclerView)viewfinder.z(ir.lorvilor.www.meb_bank.R.id.recyclerView);
        emptyText = (SpTextView)viewfinder.z(ir.lorvilor.www.meb_bank.R.id.text_empty);
        historyList.setLayoutManager(new LinearLayoutManager(1, false));
        // The progress indicator appears before the request starts, and the result is delivered to
        // onStatementLoaded.
        ProgressHelper.show(this);
        String cardNumber = this.cardNumber;
        ICallBack<OutGiftCardLastStatement> icallback = this::onStatementLoaded;
        InpGiftCardLastStatement inpgiftcardlaststatement = new InpGiftCardLastStatement();
        inpgiftcardlaststatement.setPan(cardNumber);
        ServerCallTask servercalltask = new ServerCallTask<>(this, OutGiftCardLastStatement.class, InpGiftCardLastStatement.class, "giftCardLastStatement", icallback, true);
        // ServerCallTask takes its input as varargs, so the single request goes in a one-element
        // array.
        InpGiftCardLastStatement ainpgiftcardlaststatement[] = new InpGiftCardLastStatement[1];
        ainpgiftcardlaststatement[0] = inpgiftcardlaststatement;
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        servercalltask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ainpgiftcardlaststatement);
    }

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
        c_2 previous = c_2.b;
        c_2.b = injector;
        prefs = new Prefs(this);
        c_2.b(this);
        // The pan is read before super.onCreate, so cardNumber is set before the views are bound
        // and the request is built from it.
        readPan();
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
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readPan();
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
            if(a instanceof Activity)
                e_2.m((Activity)a, b, i, null);
            else
                a.startActivity(b);
            return new d_2(a);
        }

        public Builder(Context context)
        {
            super(context, GiftCardReceivedHistoryTransactionsActivity_.class);
        }
    }


}
