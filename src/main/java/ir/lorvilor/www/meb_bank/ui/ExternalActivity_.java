/*
 * Sets up the external-transfer screen once its content view is set. onCreate installs and
 * registers this activity's notifier around the superclass onCreate, and each setContentView
 * overload calls notifyViewChanged. That runs onViewChanged, which binds the transfer buttons,
 * texts and FABs into inherited fields and wires click handlers. The paya button always opens
 * SatnaActivity_, while pol and satna open it only when polOpen or satnaOpen is true and show an
 * alert otherwise. It then shows a loading indicator, sends an "isSatna" request whose reply goes
 * to SatnaCallback, and tints the buttons.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.AppHelper;

import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import app.ui.SatnaCallback;
import app.ui.BaseExternalActivity;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpIsSatna;
import ir.lorvilor.www.meb_bank.model.output.OutIsSatna;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExternalActivity_ extends BaseExternalActivity implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public ExternalActivity_() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before registration so the listener lands on injector. The previous
    // notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    // sessionChecker is set before super.onCreate so superclass code running inside that call can
    // use it.
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    ExternalActivity_.this.satnaButton = ((LinearLayout) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btnSatna));
    ExternalActivity_.this.polButton = ((LinearLayout) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btnPol));
    ExternalActivity_.this.polText = ((SpTextView) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtPol));
    ExternalActivity_.this.polFab = ((FloatingActionButton) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.fabPol));
    ExternalActivity_.this.satnaText = ((SpTextView) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtSatna));
    ExternalActivity_.this.satnaFab = ((FloatingActionButton) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.fabSatna));
    // The paya button is only looked up locally, not stored in a field, because nothing but its
    // click handler needs it.
    View view_btnPaya = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.btnPaya);
    if (view_btnPaya!= null) {
      view_btnPaya.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          AppHelper.openActivity(ExternalActivity_.this, "paya", SatnaActivity_.class);
        }
      }
      );
    }
    // Each listener is attached only when its view exists in the current layout, so a layout
    // without that button is skipped rather than failing.
    if (ExternalActivity_.this.polButton!= null) {
      ExternalActivity_.this.polButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          BaseExternalActivity activity = ExternalActivity_.this;
          // polOpen is read at click time, not when the listener is attached, so a later change to
          // the flag affects subsequent taps.
          if (activity.polOpen) {
            AppHelper.openActivity(activity, "pol", SatnaActivity_.class);
          } else {
            ProgressHelper.showAlert(activity, AppHelper.getLocalizedString(activity, ""), AppHelper.getLocalizedString(activity, "not_pol_time"), AppHelper.getLocalizedString(activity, "confirm"));
          }
        }
      }
      );
    }
    if (ExternalActivity_.this.satnaButton!= null) {
      ExternalActivity_.this.satnaButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          BaseExternalActivity activity = ExternalActivity_.this;
          // The satna handler follows the same pattern as pol, with the satnaOpen flag and the
          // "not_satna_time" message.
          if (activity.satnaOpen) {
            AppHelper.openActivity(activity, "satna", SatnaActivity_.class);
          } else {
            ProgressHelper.showAlert(activity, AppHelper.getLocalizedString(activity, ""), AppHelper.getLocalizedString(activity, "not_satna_time"), AppHelper.getLocalizedString(activity, "confirm"));
          }
        }
      }
      );
    }
    // The loading indicator is shown before the request is sent. The request carries an InpIsSatna
    // with no fields set.
    ProgressHelper.showLoading(ExternalActivity_.this);
    SatnaCallback satnaCallback = new SatnaCallback(ExternalActivity_.this);
    InpIsSatna satnaInput = new InpIsSatna();
    AsyncTask task = new ServerCallTask<>(ExternalActivity_.this, OutIsSatna.class, InpIsSatna.class, "isSatna", satnaCallback, false);
    InpIsSatna[] satnaInputs = {
      satnaInput
    };
    // executeOnExecutor returns without waiting, so the tint calls below do not wait for the
    // "isSatna" response.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, satnaInputs);
    ExternalActivity_.this.tintSecondButton();
    ExternalActivity_.this.tintFirstButton();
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
