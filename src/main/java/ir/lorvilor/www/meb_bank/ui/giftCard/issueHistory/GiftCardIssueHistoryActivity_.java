package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.h.e.e_2;

import app.common.net.ServerCallTask;
import app.giftcard.history.GiftCardIssueHistoryBaseActivity;
import app.common.ProgressHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardRegisteredHistory;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class GiftCardIssueHistoryActivity_ extends GiftCardIssueHistoryBaseActivity implements a, b {

    public final c_2 injectionHelper = new c_2();

    public GiftCardIssueHistoryActivity_() {
        new HashMap<>();
    }

    public static GiftCardIssueHistoryIntentBuilder createBuilder(Context context) {
        return new GiftCardIssueHistoryIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
        this.historyList = (RecyclerView) viewFinder.z(R.id.recyclerView);
        this.emptyText = (SpTextView) viewFinder.z(R.id.text_empty);
        this.historyList.setLayoutManager(new LinearLayoutManager(1, false));
        ProgressHelper.showProgress(this);
        Class outputType = OutVirtualGiftCardRegisteredHistory.class;
        Class inputType = InpEmpty.class;
        ICallBack callBack = (ICallBack<OutVirtualGiftCardRegisteredHistory>) this::onHistoryLoaded;
        // The list and emptyText must be bound above before onHistoryLoaded is called back.
        AsyncTask task = new ServerCallTask<>(this, outputType, inputType, "historyOfRegisteredGiftCard", callBack, true);
        // The service takes an input with no fields, so a bare InpEmpty is sent.
        InpEmpty[] requests = {new InpEmpty()};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this activity's notifier is the current one while the base onCreate runs
        c_2 notifier = this.injectionHelper;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        this.sessionChecker = new Prefs(this);
        c_2.b(this);
        // This screen reads no intent extras and does not override setIntent, unlike the other
        // screens here.
        super.onCreate(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.a(this);
    }

    @Override
    public <T extends View> T z(int i) {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i) {
        a0();
        Y().m(i);
        this.injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        a0();
        Y().o(view, layoutParams);
        this.injectionHelper.a(this);
    }

    public static class GiftCardIssueHistoryIntentBuilder extends n.a.a.d.a<GiftCardIssueHistoryIntentBuilder> {
        public GiftCardIssueHistoryIntentBuilder(Context context) {
            super(context, GiftCardIssueHistoryActivity_.class);
        }

        @Override
        public d_2 b(int i) {
            Context context = a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, b, i, null);
            } else {
                context.startActivity(b);
            }
            return new d_2(a);
        }
    }
}
