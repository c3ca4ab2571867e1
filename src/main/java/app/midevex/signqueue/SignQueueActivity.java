/*
 * Shows the items waiting for a signature, taken from a Box passed in the intent, and lets the
 * user accept or reject each one. SignQueueAdapter's buttons send a finishSignNeededProcess
 * request, and the reply goes to onFinishSignResult. That method unlocks the list, then either
 * removes a rejected item and closes after a dialog, or shows a receipt for an accepted one. The
 * processing flag, set by the adapter and cleared here, allows one request at a time.
 * syncAdapterItems refreshes the adapter's items array from signedList.
 */
package app.midevex.signqueue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertDialogs;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import model.generic.Box;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexSignedList;
import ir.lorvilor.www.meb_bank.model.output.OutFinishSignNeededProcess;
import ir.lorvilor.www.meb_bank.model.output.OutResultChakadtSignedList;

import java.util.ArrayList;

public abstract class SignQueueActivity extends BaseActivity implements SignQueueListener {

    public OutMidevexSignedList signedList;
    public RecyclerView recyclerView;
    public SignQueueAdapter adapter;
    public boolean processing;

    /**
     * A null result becomes an empty array, so the adapter is not given a null array; nothing
     * happens while signedList is null.
     */
    public final void syncAdapterItems() {
        if (signedList != null) {
            adapter.items = signedList.getResult() == null ? new OutResultChakadtSignedList[0] : signedList.getResult();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the result without any entry whose signing token equals token, then updates the
     * rows; the adapter has already checked the token as non-blank.
     */
    public final void removeSignedItem(String token) {
        if (signedList != null && signedList.getResult() != null) {
            ArrayList<OutResultChakadtSignedList> list = new ArrayList<>();
            for (OutResultChakadtSignedList item : signedList.getResult()) {
                if (!token.equals(item.getSigningToken()))
                    list.add(item);
            }
            signedList.setResult(list.toArray(new OutResultChakadtSignedList[0]));
            syncAdapterItems();
        }
    }

    public void onFinishSignResult(boolean cancel, String signToken, OutFinishSignNeededProcess result,
                                   ErrorInfo error) {
        // Progress is hidden before the lifecycle check so it does not stay up after the activity
        // closes; processing and the buttons are reset before any error check, so every outcome
        // unlocks the list.
        ProgressHelper.hideProgress();
        if (isFinishing() || isDestroyed()) return;
        processing = false;
        adapter.setActionsEnabled(true);
        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
            return;
        }
        if (result == null) {
            ProgressHelper.showError(this, AppHelper.getLocalizedString(this, "general_operation_error_desc"));
            return;
        }

        // A reject removes the row at once, and the success dialog's callback finishes the
        // activity.
        if (cancel) {
            removeSignedItem(signToken);
            new AlertDialogs().showTypedDialog(this, 2, AppHelper.getLocalizedString(this, "understand"),
                    AppHelper.getLocalizedString(this, "successtitle"),
                    AppHelper.getLocalizedString(this, "digital_sign_queue_reject_success"),
                    (dialogResult, dialogError) -> finish());
            return;
        }
        // An accept needs a non-null inner result before the receipt is shown.
        if (result.getResult() == null) {
            ProgressHelper.showError(this, AppHelper.getLocalizedString(this, "general_operation_error_desc"));
            return;
        }
        AppHelper.showDigitalChequeReceipt(this, result, true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_sign_stack);

        // The adapter starts empty; onResume fills it from signedList once this method has loaded
        // it.
        OutResultChakadtSignedList[] items = new OutResultChakadtSignedList[0];
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SignQueueAdapter(items, this);
        // SignQueueAdapter casts this listener to SignQueueActivity when a button is clicked.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        titleText = AppHelper.getLocalizedString(this, "title_midevex_cartable");
        setupToolbar();

        // The intent must carry a Box under "result" whose value is an OutMidevexSignedList, or
        // this throws.
        Box box = (Box) getIntent().getSerializableExtra("result");
        signedList = (OutMidevexSignedList) box.value;

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final String action = intent.getAction();
        final Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            final String token = uri.getQueryParameter("token");

            if (token != null && !token.isEmpty()) {

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncAdapterItems();
    }
}
