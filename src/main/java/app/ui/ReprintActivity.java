/*
 * Shows the reprint menu. onCreate inflates the layout, sets the toolbar title, and hides both the
 * list and the empty view when hasSupplyChain is false. Tapping a row opens the reprint list.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ReprintListActivity_;

public abstract class ReprintActivity extends BaseActivity {
    //region variables
    public RelativeLayout reprintList;
    public View emptyView;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reprint);

        titleText = AppUtils.getString(this, "reprint");
        setupToolbar();

        if (!hasSupplyChain) {
            reprintList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void row1Clicked(View view) {
        Intent intent = new Intent(this, ReprintListActivity_.class);
        // The tapped view's tag becomes the "kind" extra, so every clickable row needs a non-null
        // tag. This screen then closes.
        intent.putExtra("kind", view.getTag().toString());
        startActivity(intent);
        finish();
    }
}
