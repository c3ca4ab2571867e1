/*
 * Renders the result of the permissions request on the drafts screen. A reply with no id empties
 * the cheques container and refreshes the empty state and badge. Otherwise it builds one group,
 * titled by the ofogh_permissions string, holding a single clickable row for the permission. The
 * pending counter and completion runnable are shared with sibling callbacks and are always
 * decremented and run, so the screen can tell when every parallel request has answered.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutPermissions;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.concurrent.atomic.AtomicInteger;

public class PermissionsCallBack implements ICallBack {
    public final DraftsScreen screen;
    public final AtomicInteger pending;
    public final Runnable onDone;

    public PermissionsCallBack(DraftsScreen screen, AtomicInteger pending, Runnable onDone) {
        this.screen = screen;
        this.pending = pending;
        this.onDone = onDone;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutPermissions permission = (OutPermissions) result;

        if (error.hasException()) {
            AlertTemplate.handleException(screen, error.exception);
        } else {
            // A null id means the server returned no permission.
            if (permission.getId() == null) {
                screen.chequesContainer.removeAllViews();
                // chequesLoaded is 1 for the empty case and 0 otherwise, and it is set before
                // updateEmptyState so that call reads the current value.
                screen.chequesLoaded = 1;
                screen.updateEmptyState();
                screen.updatePermissionsBadge(null);
            } else {
                screen.chequesLoaded = 0;
                screen.updateEmptyState();
                screen.updatePermissionsBadge(permission);

                // Clearing before adding keeps repeated loads from stacking duplicate groups.
                screen.chequesContainer.removeAllViews();

                View groupView = screen.createGroupView(AppHelper.getLocalizedString(screen, "ofogh_permissions"));
                screen.chequesContainer.addView(groupView);
                LinearLayout content = (LinearLayout) groupView.findViewById(R.id.content);

                View view = screen.createMessageInfoView(null);
                SpTextView title = (SpTextView) view.findViewById(R.id.title);
                SpTextView subtitle = (SpTextView) view.findViewById(R.id.subtitle);
                SpTextView info = (SpTextView) view.findViewById(R.id.counter);

                // The count is fixed at one because this reply carries a single permission; it is
                // localized once and used in both the title and the counter.
                String unusedCountString = "1";
                unusedCountString = AppHelper.localizeNumbers(screen, unusedCountString);
                // The title template is grant_oautinit when getTbl equals oautinit and
                // grant_oautidle for any other value; getTbl must be non-null.
                title.setText(String.format(AppHelper.getLocalizedString(screen,
                        permission.getTbl().equals("oautinit") ? "grant_oautinit" : "grant_oautidle"), unusedCountString));
                subtitle.setText(AppHelper.localizeNumbers(screen, permission.getFrom_account_no()));

                view.setOnClickListener(new PermissionsClickListener(screen, permission));

                info.setText(unusedCountString);

                // The group's only row is also its last, so its separator is hidden.
                View separator = view.findViewById(R.id.separator);
                if (separator != null)
                    separator.setVisibility(View.GONE);

                content.addView(view);


            }
        }

        // Runs even after an error, so a failed request still counts as answered.
        pending.decrementAndGet();
        onDone.run();
    }
}
