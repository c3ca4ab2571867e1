/*
 * Abstract base for the cheque tracking list. onCreate stores the activity as context and sets the
 * localized title and toolbar; the adapter and list view fields are not assigned in this class.
 */
package app.ui.chequetracking;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import ui.list.KeyValueAdapter;
import app.ui.BaseActivity;
import app.util.AppHelper;

public abstract class BaseTrackingChequesActivity extends BaseActivity {
    public KeyValueAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;


    //region UI Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        titleText = AppHelper.getLocalizedString(this, "tracking_cheques");
        setupToolbar();
    }

    //endregion
}
