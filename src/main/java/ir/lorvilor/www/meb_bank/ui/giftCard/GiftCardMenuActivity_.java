/*
 * Presents the gift card menu and routes each row to its screen. onCreate stores a Prefs session
 * and registers view callbacks. Once a layout is set through any setContentView overload,
 * onViewChanged finds four rows and gives each a click handler. Issuing opens
 * GiftCardOnBoardingActivity_, issue history opens GiftCardIssueHistoryActivity_, receiving a new
 * card opens GiftCardReceiveCodeActivity_, and my gift cards opens
 * GiftCardReceivedHistoryActivity_. createBuilder and GiftCardMenuBuilder let other screens open
 * this menu, either plainly or for a result.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.giftcard.ui.GiftCardMenuBaseActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.giftCard.issue.GiftCardOnBoardingActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory.GiftCardIssueHistoryActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard.GiftCardReceiveCodeActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory.GiftCardReceivedHistoryActivity_;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardMenuActivity_ extends GiftCardMenuBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by all three setContentView overloads; the listener it calls is this activity,
     * registered in init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GiftCardMenuActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already available while the base class runs its
        // onCreate.
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this notifier the static current one, because
        // registerOnViewChangedListener in init_ adds to whichever notifier is current; the
        // previous notifier is restored right after so it is not left pointing at this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // There is no setContentView call here, so the rows are wired only when a layout is set;
        // until then none of the handlers exist.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View rowIssuingVirtualGiftCard = hasViews.internalFindViewById(R.id.row_issuing_virtual_gift_card);
        View rowHistoryIssuingVirtualGiftCards = hasViews.internalFindViewById(R.id.row_history_issuing_virtual_gift_cards);
        View rowReceiveNewVirtualGiftCard = hasViews.internalFindViewById(R.id.row_receive_new_virtual_gift_card);
        View rowMyGiftCards = hasViews.internalFindViewById(R.id.row_my_gift_cards);
        // Each row is optional: a layout that lacks it just skips that handler instead of
        // throwing.
        if (rowIssuingVirtualGiftCard!= null) {
            rowIssuingVirtualGiftCard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Uses the target's builder() factory, while two other rows use
                    // createBuilder(); each row starts its target without adding any extras.
                    GiftCardOnBoardingActivity_.builder(GiftCardMenuActivity_.this).start();
                }

            });
        }
        if (rowHistoryIssuingVirtualGiftCards!= null) {
            rowHistoryIssuingVirtualGiftCards.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GiftCardIssueHistoryActivity_.createBuilder(GiftCardMenuActivity_.this).start();
                }

            });
        }
        if (rowReceiveNewVirtualGiftCard!= null) {
            rowReceiveNewVirtualGiftCard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GiftCardReceiveCodeActivity_.createBuilder(GiftCardMenuActivity_.this).start();
                }

            });
        }
        if (rowMyGiftCards!= null) {
            rowMyGiftCards.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GiftCardReceivedHistoryActivity_.builder(GiftCardMenuActivity_.this).start();
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each call makes a new builder, so extras set on one builder are not carried into another.
     */
    public static GiftCardMenuActivity_.GiftCardMenuBuilder createBuilder(Context context) {
        return new GiftCardMenuActivity_.GiftCardMenuBuilder(context);
    }

    public static class GiftCardMenuBuilder
        extends ActivityIntentBuilder<GiftCardMenuBuilder>
    {

        public GiftCardMenuBuilder(Context context) {
            super(context, GiftCardMenuActivity_.class);
        }

        /**
         * Starts for a result only from an Activity context, where requestCode later reaches that
         * activity's onActivityResult; from any other context it falls back to startActivity and
         * requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
