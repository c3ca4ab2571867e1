/*
 * Shows the details of one cheque status passed in as the serializable "result" extra. After base
 * creation sets the layout, onViewChanged builds label and value rows in a fixed order. It
 * localizes digits in most values and chooses the bank name by text direction. It also turns the
 * status code into text before putting the rows in a vertical RecyclerView with dividers. The
 * close button opens MoreActivity_ and ends this screen.
 */
package ir.lorvilor.www.meb_bank.ui.tracking_cheque;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.util.AppHelper;

import app.prefs.Prefs;
import app.ui.chequetracking.BaseTrackingChequesActivity;
import ui.list.DetailItem;
import ui.list.KeyValueAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqStatus;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackingChequeDetailActivity_
  extends BaseTrackingChequesActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TrackingChequeDetailActivity_() {
        new HashMap<>();
    }

    // Registers this activity for view binding while the base class is being created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Set before super.onCreate, so the base class has it during creation.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after the previous notifier is restored, yet still triggers onViewChanged through
        // injector, where this activity stays registered.
        setContentView(R.layout.activity_tracking_cheque_detail);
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
        this.recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recyclerChequeStatus));
        {
            View view = finder.internalFindViewById(R.id.closeWindow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens MoreActivity_ with the "title" extra set to
                                                // "othersinfo", then finish removes this screen from
                                                // the back stack.
                                                Intent intent = new Intent(TrackingChequeDetailActivity_.this, MoreActivity_.class);
                                                intent.putExtra("title", "othersinfo");
                                                TrackingChequeDetailActivity_.this.startActivity(intent);
                                                TrackingChequeDetailActivity_.this.finish();
                                            }
                                        });
            }
            {
                // Read once at bind time; the caller must put the OutChqStatus under "result".
                OutChqStatus outChqStatus = ((OutChqStatus) getIntent().getSerializableExtra("result"));
                ArrayList<DetailItem> items = new ArrayList<>();
                // Every row is a label, a value and the same false flag, added in the order the
                // list shows them.
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_series"),
                        AppHelper.localizeDigits(context, outChqStatus.getSeries()), false));
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_instrument_no"),
                        AppHelper.localizeDigits(context, "" + outChqStatus.getInstrumentNo()), false));
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_instrument_amount"),
                        AppHelper.localizeDigits(context, AppHelper.formatAmount("" + outChqStatus.getInstrumentAmount())), false));
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_schedule_date"),
                        "" + outChqStatus.getScheduleDate(), false));
                // Direction "ltr" uses the English bank name; any other direction uses
                // getFromBankName. The branch row is the same either way.
                if (AppHelper.getDirection().equals("ltr")) {
                    items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_fromBank"),
                            AppHelper.localizeDigits(context, outChqStatus.getFromBankNameEn()), false));
                    items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_fromBranch"),
                            AppHelper.localizeDigits(context, outChqStatus.getFromBranch()), false));
                } else {
                    items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_fromBank"),
                            AppHelper.localizeDigits(context, outChqStatus.getFromBankName()), false));
                    items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_fromBranch"),
                            AppHelper.localizeDigits(context, outChqStatus.getFromBranch()), false));
                }
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_depositedBranch"),
                        AppHelper.localizeDigits(context, outChqStatus.getDepositedBranch()), false));
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_depositedDate"),
                        "" + outChqStatus.getDepositedDate(), false));
                String statusLabel = AppHelper.getLocalizedString(context, "chq_owclngStatus");
                String status = outChqStatus.getOwclngStatus();
                // Replace the status code with its localized description; unknown codes are shown as they are
                switch (status) {
                    case "A":
                        status = AppHelper.getLocalizedString(context, "chq_st_A");
                        break;
                    case "T":
                        status = AppHelper.getLocalizedString(context, "chq_st_T");
                        break;
                    case "P":
                        status = AppHelper.getLocalizedString(context, "chq_st_P");
                        break;
                    case "B":
                        status = AppHelper.getLocalizedString(context, "chq_st_B");
                        break;
                    case "R":
                        status = AppHelper.getLocalizedString(context, "chq_st_R");
                        break;
                    case "E":
                        status = AppHelper.getLocalizedString(context, "chq_st_E");
                        break;
                    case "C":
                        status = AppHelper.getLocalizedString(context, "chq_st_C");
                        break;
                    default:
                        break;
                }
                items.add(new DetailItem(statusLabel, status, false));
                // The drawer name is shown as received, with no digit localization.
                items.add(new DetailItem(AppHelper.getLocalizedString(context, "chq_drawerName"),
                        outChqStatus.getDrawerName(), false));
                // Stored in the base class's adapter field and attached to the list below.
                adapter = new KeyValueAdapter(context, items);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                this.recyclerView.setLayoutManager(linearLayoutManager);
                // The divider takes its orientation from the manager, so it matches the list's
                // vertical scroll.
                this.recyclerView.addItemDecoration(new DividerItemDecoration(context, linearLayoutManager.getOrientation()));
                this.recyclerView.setAdapter(adapter);
            }
        }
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
