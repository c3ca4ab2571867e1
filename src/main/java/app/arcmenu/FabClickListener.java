/*
 * Routes clicks on the arc menu's buttons and their text labels to screen launches. It uses the
 * activity held by the menu's callback. After the switch, it posts a MenuCloseTask so the menu
 * closes 300 ms later. When the menu has no callback, nothing is launched or closed.
 */
package app.arcmenu;

import android.os.Handler;
import android.view.View;

import com.sa90.materialarcmenu.ArcMenu;

import app.ui.ActivityHolderListener;
import app.ui.ScrollScreen;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.BillActivity_;
import ir.lorvilor.www.meb_bank.ui.Card2CardActivity_;
import ir.lorvilor.www.meb_bank.ui.ExternalActivity_;
import ir.lorvilor.www.meb_bank.ui.SatnaActivity_;
import ir.lorvilor.www.meb_bank.ui.credit.CcServicesActivity_;
import ir.lorvilor.www.meb_bank.ui.credit.payment.CcPaymentActivity_;
import ir.lorvilor.www.meb_bank.ui.credit.repayment.CreditActivity_;
import ir.lorvilor.www.meb_bank.ui.loan.transaction.LoanActivity_;

public class FabClickListener implements View.OnClickListener {

    public final ArcMenu menu;

    public FabClickListener(ArcMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.getCallback() != null) {
            // The callback must be an ActivityHolderListener; its activity is the context for
            // every launch.
            ActivityHolderListener listener = (ActivityHolderListener) menu.getCallback();
            // Each fab id shares a case with its txt_ label, so tapping either one opens the same
            // screen. Any other id falls to default, launches nothing, and still schedules the
            // close.
            switch (v.getId()) {
                case R.id.fab1:
                case R.id.txt_fab1:
                    AppHelper.launchActivity(listener.activity, "title_activity_bill_repayment", BillActivity_.class);
                    break;
                case R.id.fab2:
                case R.id.txt_fab2:
                    AppHelper.launchActivity(listener.activity, "title_activity_card2_card", Card2CardActivity_.class);
                    break;
                case R.id.fab3:
                case R.id.txt_fab3:
                    AppHelper.launchActivity(listener.activity, "internal", SatnaActivity_.class);
                    break;
                case R.id.fab4:
                case R.id.txt_fab4:
                    AppHelper.launchActivity(listener.activity, "external_transfer", ExternalActivity_.class);
                    break;
                case R.id.fab6:
                case R.id.txt_fab6:
                    AppHelper.launchActivity(listener.activity, "loan", LoanActivity_.class);
                    break;
                case R.id.fab7:
                case R.id.txt_fab7: {
                    // credit card services when both are available, else whichever one is
                    ScrollScreen activity = listener.activity;
                    // hasSupplyChain is static on ScrollScreen, while hasCreditCards belongs to
                    // this activity. When neither is set, nothing is launched but the menu still
                    // closes.
                    if (activity.hasCreditCards && ScrollScreen.hasSupplyChain) {
                        AppHelper.launchActivity(activity, "", CcServicesActivity_.class);
                    } else if (ScrollScreen.hasSupplyChain) {
                        AppHelper.launchActivity(activity, "", CcPaymentActivity_.class);
                    } else if (activity.hasCreditCards) {
                        AppHelper.launchActivity(activity, "credit", CreditActivity_.class);
                    }
                    break;
                }
                default:
                    break;
            }
            // The close runs on this thread's looper 300 ms after the launch call rather than
            // inside the click.
            new Handler().postDelayed(new MenuCloseTask(this), 300);
        }
    }
}
