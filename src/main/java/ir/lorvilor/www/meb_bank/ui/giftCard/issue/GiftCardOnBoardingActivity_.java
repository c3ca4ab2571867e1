/*
 * Opens the gift card flow. Once the layout is set, it shows a progress indicator and asks the
 * server for the gift card limit in the background, with the result going to onLimitLoaded. Its
 * next button starts GiftCardSelectAccountActivity_ with the current limit and finishes this
 * screen. It reads no intent extras, so it has no loadExtras or setIntent override.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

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

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardOnBoardingActivity_ extends GiftCardOnBoardingActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GiftCardOnBoardingActivity_() {
        new HashMap();
    }

    public static OnBoardingIntentBuilder builder(Context context) {
        return new OnBoardingIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The text view is kept in a field for the base class; only the next button gets a
        // listener here.
        this.descriptionText = (SpTextView) viewFinder.internalFindViewById(R.id.text_on_boarding);
        View findView = viewFinder.internalFindViewById(R.id.next);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardOnBoardingActivity_ activity = GiftCardOnBoardingActivity_.this;
                    org.androidannotations.api.builder.ActivityIntentBuilder builder = GiftCardSelectAccountActivity_.builder(activity);
                    // Passes whatever limit holds at tap time; a tap before the limit has been set
                    // passes that unset value on.
                    builder.get().putExtra("limit", activity.limit);
                    builder.start();
                    // finish() takes this screen off the back stack, so going back from account
                    // selection does not return here.
                    activity.finish();
                }
            });
        }
        // Progress is shown before the request is sent, so the wait is covered from its first
        // moment.
        ProgressHelper.showProgress(this);
        ICallBack<OutVirtualGiftCardLimit> callBack = this::onLimitLoaded;
        // The task is typed by the output and input model classes and named by the operation
        // string; the final true flag is passed through as is.
        AsyncTask serverCallTask = new ServerCallTask<>(this, OutVirtualGiftCardLimit.class, InpEmpty.class, "virtualGiftCardLimit", callBack, true);
        InpEmpty[] inpEmptyArr = {new InpEmpty()};
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor; the single InpEmpty is the task's
        // only parameter.
        serverCallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpEmptyArr);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        OnViewChangedNotifier viewInjector = this.helper;
        OnViewChangedNotifier contentView = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The base onCreate must set a layout so that onViewChanged runs and starts the limit
        // request.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(contentView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.helper.notifyViewChanged(this);
    }

    public static class OnBoardingIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OnBoardingIntentBuilder> {
        public OnBoardingIntentBuilder(Context context) {
            super(context, GiftCardOnBoardingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, i, null);
                return new PostActivityStarter(this.context);
            }
            context.startActivity(this.intent);
            return new PostActivityStarter(this.context);
        }
    }
}
