/*
 * Binds this cheque-detail screen's views and then starts loading its cheques. onCreate installs
 * this activity's own view-change notifier and registers the activity with it. Each setContentView
 * overload then calls notifyViewChanged, which runs onViewChanged. onViewChanged fills the
 * inherited view fields, reads the cheque id from the "CheckId" intent extra and builds one tab
 * per cheque status. It then shows the skeleton placeholder in place of the list and sends a
 * "chqdtls" request whose result is delivered to onChequesLoaded.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import app.util.AppHelper;

import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.ui.ChequeDetailActivity;
import app.ui.TabSelectedListener;
import app.ui.TabScrollRunnable;

import ir.lorvilor.www.meb_bank.components.EmptyStateView;
import ir.lorvilor.www.meb_bank.model.input.InpChqdtls;
import ir.lorvilor.www.meb_bank.model.output.OutChqdtls;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckDetailActivity_ extends ChequeDetailActivity implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public CheckDetailActivity_() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier has to be swapped in before registering, so that this activity lands on
    // injector rather than on whatever notifier was current. The superclass onCreate runs while
    // injector is current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    // sessionChecker is set before super.onCreate, so superclass code running inside that call
    // already has it.
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps later registrations in other components from ending up
    // on this activity's injector.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    // Every setContentView overload ends by notifying, so views are bound against whichever
    // content view was set last.
    injector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    CheckDetailActivity_.this.chequesContainer = ((LinearLayout) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container));
    CheckDetailActivity_.this.tabLayout = ((TabLayout) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.statusTabLayout));
    CheckDetailActivity_.this.skeletonView = ((ChequeDetailSkeletonView) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.cheque_detail_skeleton));
    CheckDetailActivity_.this.emptyView = ((EmptyStateView) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.cheque_detail_empty_state));
    // lastQuery keeps the requested cheque id and is sent as the request id below. It is null if
    // the extra is absent.
    this.lastQuery = CheckDetailActivity_.this.getIntent().getStringExtra("CheckId");
    CheckDetailActivity_.this.titleText = AppHelper.getLocalizedString(CheckDetailActivity_.this, "cheque_book_cheques");
    CheckDetailActivity_.this.setupToolbar();
    this.tabLayout.removeAllTabs();
    this.tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    this.tabLayout.setTextDirection(View.TEXT_DIRECTION_RTL);
    // Each tab pairs a localized label key with the status tag that filters on it. The "all" tab
    // carries an empty tag.
    CheckDetailActivity_.this.addTab("cheque_status_cancelled", "C", false);
    CheckDetailActivity_.this.addTab("cheque_status_stopped", "S", false);
    CheckDetailActivity_.this.addTab("cheque_status_returned_after_block", "SBR", false);
    CheckDetailActivity_.this.addTab("cheque_status_returned", "R", false);
    CheckDetailActivity_.this.addTab("cheque_status_partial_payment", "PP", false);
    CheckDetailActivity_.this.addTab("cheque_status_submitted", "U", false);
    CheckDetailActivity_.this.addTab("cheque_status_paid_after_return", "PAR", false);
    CheckDetailActivity_.this.addTab("cheque_status_paid", "P", false);
    CheckDetailActivity_.this.addTab("cheque_status_issued", "I", false);
    CheckDetailActivity_.this.addTab("all", "", true);
    // register the tab listener only once
    TabLayout tabs = CheckDetailActivity_.this.tabLayout;
    // The listener is attached before the matching tab is selected, so the select() call below
    // also notifies it.
    TabSelectedListener tabSelectedListener = new TabSelectedListener(CheckDetailActivity_.this);
    tabs.addOnTabSelectedListener(tabSelectedListener);
    // Selects the first tab whose tag equals statusFilter. If no tag matches, no tab is selected
    // here.
    for (int i = 0; i < CheckDetailActivity_.this.tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = CheckDetailActivity_.this.tabLayout.getTabAt(i);
      if ((tab!= null) && CheckDetailActivity_.this.statusFilter.equals(tab.getTag())) {
        tab.select();
        break;
      }
    }
    CheckDetailActivity_.this.updateTabColors();
    // Posting the scroll runnable defers it until the tab layout has been measured and laid out.
    CheckDetailActivity_.this.tabLayout.post(new TabScrollRunnable(CheckDetailActivity_.this));
    // The list and the empty state are cleared, and the tab scroller is hidden, so that only the
    // skeleton shows while the request is pending.
    CheckDetailActivity_.this.chequesContainer.removeAllViews();
    CheckDetailActivity_.this.emptyView.setVisibility(View.GONE);
    View tabScroller = CheckDetailActivity_.this.findViewById(ir.lorvilor.www.meb_bank.R.id.scroller);
    if (tabScroller!= null) {
      tabScroller.setVisibility(View.INVISIBLE);
    }
    CheckDetailActivity_.this.skeletonView.setRtl(CheckDetailActivity_.this.isRtl());
    // Both the drawing flag and the view's layout direction follow isRtl(). The skeleton mirrors
    // its shapes from the first and picks its sweep direction from the second.
    CheckDetailActivity_.this.skeletonView.setLayoutDirection(CheckDetailActivity_.this.isRtl()?View.LAYOUT_DIRECTION_RTL:View.LAYOUT_DIRECTION_LTR);
    CheckDetailActivity_.this.skeletonView.setVisibility(View.VISIBLE);
    CheckDetailActivity_.this.skeletonView.startShimmer();
    String chequeId = this.lastQuery;
    // The response is routed through this method reference to onChequesLoaded, which owns
    // rendering of the loaded cheques.
    ICallBack<OutChqdtls> callBack = CheckDetailActivity_.this::onChequesLoaded;
    InpChqdtls chequeBookDetailInput = new InpChqdtls();
    chequeBookDetailInput.setId(chequeId);
    // ServerCallTask sends InpChqdtls to the "chqdtls" endpoint and parses the reply as
    // OutChqdtls.
    AsyncTask task = new ServerCallTask<>(CheckDetailActivity_.this, OutChqdtls.class, InpChqdtls.class, "chqdtls", callBack, true);
    Object[] params = {
      chequeBookDetailInput
    };
    // THREAD_POOL_EXECUTOR runs the task in parallel rather than queuing it behind other
    // AsyncTasks on the default serial executor.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }
}
