/*
 * Builds the detail page on RejectScreen from a sign-detail response. On success it clears
 * detailsLayout and stacks, in order: a details group, a stockholders group filled by
 * showApprovers, a transactions group retitled receivers that holds a recycler of signers, an
 * action group with confirm and reject buttons, and a bottom spacer. The screen's label records
 * the account of the last result row, and a response whose last account equals the stored label
 * leaves the page untouched. The due date, sayyad and series/serial values come from signers[0] or
 * from the cheque passed in, depending on getIsIbSun.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.draft.adapter.SignDetailAdapter;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransactionChq;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.adapter.CustomRecyclerView;

public class SignDetailCallback2 implements ICallBack
{
    public final RejectScreen owner;
    public final OutMsgTransactionChq cheque;
    
    public SignDetailCallback2(final RejectScreen owner, final OutMsgTransactionChq cheque) {
        this.owner = owner;
        this.cheque = cheque;
    }
    
    @Override
    public void onResult(final Object result, final ErrorInfo errorInfo) {
        final OutSignDetail detail = (OutSignDetail)result;
        // On error the pending count is released and the progress hidden. A null result without
        // an error does nothing at all, and the pending count is not released.
        if (errorInfo.hasException()) {
            this.owner.decrementPending();
            ProgressHelper.hide();
            ProgressHelper.clear();
            AlertTemplate.handleException(this.owner, errorInfo.exception);
        }
        else if (detail != null) {
            // pageNumber grows by one less than the row count. Example: 4 rows add 3, and a single
            // row adds 0.
            this.owner.pageNumber += detail.getResult().length - 1;
            if (detail.getResult().length > 0) {
                final String newLabel = detail.getResult()[detail.getResult().length - 1].getAccount();
                // A last account equal to the label stored by the previous build returns here,
                // before any view is touched.
                if (newLabel.equals(this.owner.label)) {
                    return;
                }
                this.owner.label = newLabel;
            }
            final RejectScreen owner = this.owner;
            final OutMsgTransactionChq detailNode = this.cheque;
            final OutSignDetailInner[] signers = detail.getResult();
            // label is cleared here and set again from the last row further down, so once the page
            // is built it holds the last account.
            owner.label = "";
            owner.detailsLayout.removeAllViews();
            View dueDateView;
            View sayyadView;
            View seriesSerialView;
            // For IbSun cheques the due date, sayyad and series/serial come from the first signer
            // row; otherwise they come from the cheque object.
            if (detailNode.getIsIbSun()) {
                dueDateView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "due_dateTitle"), AppHelper.localizeNumbers((Activity)owner, signers[0].getDueDate()));
                sayyadView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "sayyad_info"), AppHelper.localizeNumbers((Activity)owner, signers[0].getSayyad()));
                // Shown as serial/series, with each part localized separately.
                seriesSerialView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "series_serial_info"), AppHelper.localizeNumbers((Activity)owner, signers[0].getSerial()) + "/" + AppHelper.localizeNumbers((Activity)owner, signers[0].getSeries()));
            }
            else {
                dueDateView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "due_dateTitle"), AppHelper.localizeNumbers((Activity)owner, detailNode.getDueDate()));
                sayyadView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "sayyad_info"), AppHelper.localizeNumbers((Activity)owner, detailNode.getSayyad()));
                seriesSerialView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "series_serial_info"), AppHelper.localizeNumbers((Activity)owner, detailNode.getSerial()) + "/" + AppHelper.localizeNumbers((Activity)owner, detailNode.getSeries()));
            }
            final View referCodeView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "refer_code"), AppHelper.localizeNumbers((Activity)owner, detailNode.getId()));
            final View transTypeView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "transaction_kind"), detailNode.getType());
            final View createDateView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "create_date"), AppHelper.localizeNumbers((Activity)owner, detailNode.getDatestr()));
            final View creatorView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "created_by"), detailNode.getCreator());
            // The amount is formatted from its long value, localized, and followed by the rial
            // currency label; its text is then coloured red.
            final View amountView = owner.createDetailView(AppHelper.getLocalizedString((Activity)owner, "total"), AppHelper.localizeNumbers((Activity)owner, AppHelper.formatDecimal(detailNode.getAmount().longValue())) + " " + AppHelper.currencyLabel(owner.getString(R.string.rial)));
            ((SpTextView)amountView.findViewById(R.id.info)).setTextColor(owner.getResources().getColor(R.color.meb_red));
            final View detailsGroup = owner.createAccountGroupView(AppHelper.getLocalizedString((Activity)owner, "details"));
            final LinearLayout detailsContent = (LinearLayout)detailsGroup.findViewById(R.id.content);
            detailsContent.addView(referCodeView);
            detailsContent.addView(transTypeView);
            detailsContent.addView(createDateView);
            detailsContent.addView(dueDateView);
            detailsContent.addView(creatorView);
            detailsContent.addView(sayyadView);
            detailsContent.addView(seriesSerialView);
            detailsContent.addView(amountView);
            // The last row hides its separator.
            amountView.findViewById(R.id.seprator).setVisibility(View.GONE);
            owner.detailsLayout.addView(detailsGroup);
            owner.contentView = owner.createAccountGroupView(AppHelper.getLocalizedString((Activity)owner, "stockholders"));
            owner.detailsLayout.addView(owner.contentView);
            // Approvers come from the cheque unless it is IbSun or its approvers are null; in that
            // case the first signer's approvers are used if present, and if those are null too, no
            // approvers are shown.
            if (detailNode.getIsIbSun() || detailNode.getApprovers() == null) {
                if (signers[0].getApprovers() != null) {
                    owner.showApprovers(signers[0].getApprovers());
                }
            }
            else {
                owner.showApprovers(detailNode.getApprovers());
            }
            owner.rootView = owner.createAccountGroupView(AppHelper.getLocalizedString((Activity)owner, "transactions"));
            owner.detailsLayout.addView(owner.rootView);
            final View actionView = owner.createAccountGroupView("");
            final LinearLayout actionContent = (LinearLayout)actionView.findViewById(R.id.content);
            // Inflating with actionContent as the parent attaches the button row to it and returns
            // that parent, so the findViewById calls below search inside actionContent.
            final View notifButton = owner.getLayoutInflater().inflate(R.layout.layout_notif_action, (ViewGroup)actionContent);
            notifButton.findViewById(R.id.confirm).setOnClickListener((View.OnClickListener)new ShowPopupClickListener(owner));
            notifButton.findViewById(R.id.reject).setOnClickListener((View.OnClickListener)new ShowRejectPopupClick(owner));
            owner.detailsLayout.addView(actionView);
            final View spacer = owner.getLayoutInflater().inflate(R.layout.layout_spacer, (ViewGroup)null);
            // -1 is MATCH_PARENT, so the spacer spans the full width with a 220 px height and a
            // 200 px minimum, in raw pixels rather than dp.
            spacer.setLayoutParams(new ViewGroup.LayoutParams(-1, 220));
            spacer.setMinimumHeight(200);
            spacer.setBackgroundColor(owner.getResources().getColor(R.color.meb_background_gray));
            owner.detailsLayout.addView(spacer);
            final RejectScreen owner2 = this.owner;
            final OutSignDetailInner[] signers2 = detail.getResult();
            final LinearLayout contentLayout = (LinearLayout)owner2.rootView.findViewById(R.id.content);
            ((SpTextView)owner2.rootView.findViewById(R.id.title)).setText((CharSequence) AppHelper.getLocalizedString((Activity) owner2, "receivers"));
            // Reading the last account is guarded, so a failure there is printed without stopping
            // the rest of the build.
            try {
                if (detail.getResult().length > 0) {
                    owner2.label = detail.getResult()[detail.getResult().length-1].getAccount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the receivers group already has rows, the last one gets its separator back before
            // the list is appended below it.
            if (contentLayout.getChildCount() > 0) {
                contentLayout.getChildAt(contentLayout.getChildCount() - 1).findViewById(R.id.seprator).setVisibility(View.VISIBLE);
            }
            // The adapter is given the screen's donutProgressList and tableName, so it works on
            // the same state the screen holds.
            final SignDetailAdapter signDetailAdapter = new SignDetailAdapter(owner2, signers2, owner2.donutProgressList, owner2.tableName);
            final View listView = owner2.getLayoutInflater().inflate(R.layout.layout_recycler, null);
            final CustomRecyclerView rv = (CustomRecyclerView)listView.findViewById(R.id.recycler_view);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(owner2, 1, false);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(signDetailAdapter);
            // The recycler height is fixed at 600 px through the layout params taken from the
            // inflated layout.
            rv.getLayoutParams().height = 600;
            contentLayout.addView(listView);
            // Only a completed build reaches this line to release the pending count; the early
            // return above does not.
            this.owner.decrementPending();
        }
    }
}
