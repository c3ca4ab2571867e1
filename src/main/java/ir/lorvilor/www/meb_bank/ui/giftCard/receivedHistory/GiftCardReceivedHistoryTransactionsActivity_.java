/*
 * Shows the recent statement of one gift card. onCreate reads the card number from the pan extra
 * before the base onCreate. Once a content view is set, onViewChanged binds the list and empty
 * text, shows a progress indicator and sends a giftCardLastStatement request for that card on a
 * background task. The reply is delivered to onStatementLoaded through an ICallBack method
 * reference. Replacing the intent re-reads the card number but does not resend the request.
 */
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

import androidx.core.app.ActivityCompat;

import app.common.net.ServerCallTask;
import app.giftcard.history2.GiftCardIssueHistoryBase;
import app.common.ProgressHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardLastStatement;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceivedHistoryTransactionsActivity_ extends GiftCardIssueHistoryBase
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Notifier that is current only while super.onCreate runs, so this activity receives the
     * view-bound callback.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardReceivedHistoryTransactionsActivity_()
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
        // Orientation 1 is vertical, and false keeps the normal item order.
        historyList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The progress indicator is shown before the request is queued.
        ProgressHelper.show(this);
        // The request carries the card number read from the pan extra. If that extra was absent,
        // whatever value cardNumber already held is sent.
        String cardNumber = this.cardNumber;
        ICallBack<OutGiftCardLastStatement> icallback = this::onStatementLoaded;
        InpGiftCardLastStatement inpgiftcardlaststatement = new InpGiftCardLastStatement();
        inpgiftcardlaststatement.setPan(cardNumber);
        // The task receives the reply and request classes, the service name giftCardLastStatement
        // and the callback. The request object is passed as its single vararg parameter below.
        ServerCallTask servercalltask = new ServerCallTask<>(this, OutGiftCardLastStatement.class, InpGiftCardLastStatement.class, "giftCardLastStatement", icallback, true);
        InpGiftCardLastStatement ainpgiftcardlaststatement[] = new InpGiftCardLastStatement[1];
        ainpgiftcardlaststatement[0] = inpgiftcardlaststatement;
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
        // behind them on the default serial executor.
        servercalltask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ainpgiftcardlaststatement);
    }

    /**
     * cardNumber is left unchanged if there are no extras or no pan key.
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
        // The card number must be read before super.onCreate, because onViewChanged, reached from
        // there, puts it into the request.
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

    /**
     * A replacing intent only updates cardNumber, and the statement already requested is not
     * fetched again.
     */
    @Override
    public void setIntent(Intent intent)
    {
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
            super(context, GiftCardReceivedHistoryTransactionsActivity_.class);
        }
    }


}
