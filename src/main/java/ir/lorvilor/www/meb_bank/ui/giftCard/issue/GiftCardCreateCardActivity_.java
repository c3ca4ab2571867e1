/*
 * Hosts the gift card creation screen from GiftCardCreateActivity, adding only intent handling and
 * view-change plumbing. The limit extra is loaded before the base onCreate and again whenever
 * setIntent replaces the intent. onViewChanged binds nothing, so all view setup stays in the base
 * class.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.giftcard.flow.GiftCardCreateActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardCreateCardActivity_ extends GiftCardCreateActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this activity as its listener and is fired by each setContentView
     * overload.
     */
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GiftCardCreateCardActivity_() {
        new HashMap();
    }

    public static CreateCardIntentBuilder builder(Context context) {
        return new CreateCardIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
    }

    /**
     * Only the limit is read here; without an extras bundle or that key the field keeps its
     * earlier value.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("limit")) {
            this.limit = (OutVirtualGiftCardLimitInner) extras.getSerializable("limit");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        OnViewChangedNotifier viewInjector = this.helper;
        OnViewChangedNotifier contentView = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.sessionManager = new Prefs(this);
        // Here extras load before the listener is registered, unlike the sibling screens; neither
        // step uses the other's result, so the order changes nothing.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restores the notifier that was current before this activity took over.
        OnViewChangedNotifier.replaceNotifier(contentView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keeps the limit in step with an intent handed in after creation.
        loadExtras();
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

    public static class CreateCardIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CreateCardIntentBuilder> {
        public CreateCardIntentBuilder(Context context) {
            super(context, GiftCardCreateCardActivity_.class);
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
