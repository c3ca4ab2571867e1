/*
 * Opens OauthActivity_ on click, with the permissions given at construction wrapped in a Box under
 * the "result" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import model.generic.Box;

import ir.lorvilor.www.meb_bank.model.output.OutPermissions;
import ir.lorvilor.www.meb_bank.ui.OauthActivity_;

public class PermissionsClickListener implements View.OnClickListener {
    public final DraftsScreen activity;
    public final OutPermissions permissions;

    public PermissionsClickListener(DraftsScreen activity2, OutPermissions permissions2) {
        this.activity = activity2;
        this.permissions = permissions2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OauthActivity_.class);
        Box itemWrapper = new Box<>();
        itemWrapper.value = this.permissions;
        intent.putExtra("result", itemWrapper);
        // Request code 999 routes the result back to DraftsScreen.
        this.activity.startActivityForResult(intent, 999);
    }
}
