package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import d.h.e.e_2;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.giftcard.flow.GiftCardOnBoardingActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardLimit;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Fetches the gift card limit from the server instead of reading it from extras, so there is no
 * loadExtras or setIntent override.
 */
public final class GiftCardOnBoardingActivity_ extends GiftCardOnBoardingActivity implements a, b {
    public final c_2 helper = new c_2();

    public GiftCardOnBoardingActivity_() {
        new HashMap();
    }

    public static OnBoardingIntentBuilder builder(Context context) {
        return new OnBoardingIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
        this.descriptionText = (SpTextView) viewFinder.z(R.id.text_on_boarding);
        View findView = viewFinder.z(R.id.next);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardOnBoardingActivity_ activity = GiftCardOnBoardingActivity_.this;
                    n.a.a.d.a builder = GiftCardSelectAccountActivity_.builder(activity);
                    // Forwards whatever limit holds at click time to the account selection screen.
                    builder.b.putExtra("limit", activity.limit);
                    builder.a();
                    // Finishing removes onboarding from the back stack, so Back from account
                    // selection does not return here.
                    activity.finish();
                }
            });
        }
        // Progress is shown before the request starts. onLimitLoaded receives the response.
        ProgressHelper.showProgress(this);
        ICallBack<OutVirtualGiftCardLimit> callBack = this::onLimitLoaded;
        // Calls "virtualGiftCardLimit" with an empty input object.
        AsyncTask serverCallTask = new ServerCallTask<>(this, OutVirtualGiftCardLimit.class, InpEmpty.class, "virtualGiftCardLimit", callBack, true);
        InpEmpty[] inpEmptyArr = {new InpEmpty()};
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpEmptyArr);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        c_2 viewInjector = this.helper;
        c_2 contentView = c_2.b;
        c_2.b = viewInjector;
        this.sessionManager = new Prefs(this);
        c_2.b(this);
        // No extras are loaded before super.onCreate in this activity.
        super.onCreate(bundle);
        c_2.b = contentView;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.a(this);
    }

    @Override
    public <T extends View> T z(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void setContentView(int layoutResId) {
        a0();
        Y().m(layoutResId);
        this.helper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        a0();
        Y().o(view, layoutParams);
        this.helper.a(this);
    }

    public static class OnBoardingIntentBuilder extends n.a.a.d.a<OnBoardingIntentBuilder> {
        public OnBoardingIntentBuilder(Context context) {
            super(context, GiftCardOnBoardingActivity_.class);
        }

        @Override
        public d_2 b(int i) {
            Context context = this.a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, this.b, i, null);
                return new d_2(this.a);
            }
            context.startActivity(this.b);
            return new d_2(this.a);
        }
    }
}
