/*
 * Shows a list of cheque book issue requests filtered by status, and lets the user ask the server
 * about a pending one. Loaded data comes in through onRequestsLoaded and then setRequests, which
 * stores the array and calls renderRequests. renderRequests rebuilds the container from the
 * requests that match the filter field. onFilterSelected changes that filter, updates the chips
 * and renders again. An inquiry button click leads to loadInquiry, whose server reply is shown in
 * a result dialog. The chosen filter is saved by enum name and restored in onCreate, and the view
 * fields must be assigned before any render runs.
 */
package app.chequebook;

import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.common.AlertTemplate;
import app.common.ChequeBookStatus;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.RtlChipGroup;
import ir.lorvilor.www.meb_bank.model.input.InpMidevexChequeBookIssueInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexChequeBookIssueInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexChequeBookIssueRequests;
import ir.lorvilor.www.meb_bank.model.output.OutResultMidevexChequeBookIssueRequests;

public abstract class ChequeBookRequestsBaseActivity extends BaseActivity {

    public NestedScrollView scrollView;
	
	public LinearLayout requestsContainer;
	
	public SpTextView emptyView;

	public RtlChipGroup filterGroup;
	
	// visible data
	public ChequeBookStatus filter = ChequeBookStatus.PENDING;
	
	// internal state
	public OutResultMidevexChequeBookIssueRequests[] requests = new OutResultMidevexChequeBookIssueRequests[0];
	/**
	 * Separates "not loaded yet" from "loaded but empty", so the empty view appears only once a
	 * response has been handled.
	 */
	public boolean hasLoaded = false;
	
	/**
	 * Hides progress first, then drops the result if the activity is finishing or destroyed. On
	 * error it alerts and keeps the current list as it is.
	 */
	public void onRequestsLoaded(OutMidevexChequeBookIssueRequests requests, ErrorInfo error) {
		ProgressHelper.hide();
		if (isFinishing() || isDestroyed())
			return;
		if (error.hasException()) {
			ProgressHelper.dismiss();
			AlertTemplate.handleException(this, error.exception);
			return;
		}
		setRequests(requests);
	}
	
	public void onFilterSelected(ChequeBookStatus filter, View view) {
		// The filter is set first because both updateFilterChips and renderRequests read it; the
		// scroll resets to the top for the new content.
		this.filter = filter;
		updateFilterChips();
		renderRequests();
		scrollView.scrollTo(0, 0);
	}

	public View.OnClickListener inquiryClickListener;
	public void onInquiryClicked(View view) {
		// The tag is the request object that renderRequests stored on this button, and only a
		// pending status starts an inquiry.
		OutResultMidevexChequeBookIssueRequests request = (OutResultMidevexChequeBookIssueRequests)view.getTag();
		ChequeBookStatus status = ChequeBookStatus.fromCode(request.getStatus());
		if (status.isPending()) {
			String referenceId = request.getReferenceId();
			loadInquiry(referenceId);
		}
	}
	
	public void loadInquiry(String referenceId) {
		ProgressHelper.show(this);
		InpMidevexChequeBookIssueInquiry inp = new InpMidevexChequeBookIssueInquiry();
		inp.setReferenceId(referenceId);
		// Runs on the thread pool executor, not the default serial one, so this call is not queued
		// behind other AsyncTasks; the reply goes to onInquiryLoaded.
		new ServerCallTask<>(this, OutMidevexChequeBookIssueInquiry.class, InpMidevexChequeBookIssueInquiry.class, "midevexChequeBookIssueInquiry", this::onInquiryLoaded, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
	}
	
	public void onInquiryLoaded(OutMidevexChequeBookIssueInquiry inquiry, ErrorInfo error) {
		ProgressHelper.hide();
		if (error.hasException()) {
			ProgressHelper.dismiss();
			AlertTemplate.handleException(this, error.exception);
			return;
		}
		// On success shows a dialog with an empty title, the inquiry result text and a localized
		// "understand" button.
		ProgressHelper.showResult(
			this,
			"",
			inquiry.getResult(),
			AppHelper.getLocalizedString(this, "understand")
		);
	}
	
	public final void setRequests(OutMidevexChequeBookIssueRequests requests) {
		// A null response or null result becomes an empty array, and hasLoaded is set before
		// rendering so the empty view can show.
		if (requests == null || requests.getResult() == null)
			this.requests = new OutResultMidevexChequeBookIssueRequests[0];
		else
			this.requests = requests.getResult();
		hasLoaded = true;
		renderRequests();
	}

	/**
	 * Fill the view with the requests matching
	 * the current filter.
	 */
	public final void renderRequests() {
		// Clears old rows so each render replaces the list instead of adding to it.
		requestsContainer.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		filter_iter:
		for (OutResultMidevexChequeBookIssueRequests request : requests) {
			
			// only add items matching they filter
			if (request == null || ChequeBookStatus.fromCode(request.getStatus()) != filter)
				continue filter_iter;
			
			// attachToRoot is false so the row gets the container's layout params but is added
			// explicitly at the end of the loop.
			View requestView = inflater.inflate(
				R.layout.item_digital_cheque_book_requests,
				requestsContainer,
				false
			);
			
			SpTextView accountTitle = requestView.findViewById(R.id.account_title);
			SpTextView accountNumber = requestView.findViewById(R.id.account_number);
			SpTextView branchCode = requestView.findViewById(R.id.branch_code);
			SpTextView leavesCount = requestView.findViewById(R.id.leaves_count);
			SpTextView requestDate = requestView.findViewById(R.id.request_date);
			SpTextView referenceId = requestView.findViewById(R.id.reference_id);
			SpButton btnInquiry = requestView.findViewById(R.id.btn_inquiry);
			SpTextView requestStatus = requestView.findViewById(R.id.request_status);
			SpTextView requestRejectReason = requestView.findViewById(R.id.request_reject_reason);

			// status viewing
			ChequeBookStatus status = ChequeBookStatus.fromCode(request.getStatus());
			requestStatus.setTextR(status.code);
			
			// APPROVED and REJECTED get their own colors, and any other status falls back to the
			// pending colors.
			int statusBgColorId, statusTextColorId;
			if (status == ChequeBookStatus.APPROVED) {
				statusBgColorId = R.color.cheque_state_paid_background;
				statusTextColorId = R.color.cheque_book_request_approved_text;
			} else if (status == ChequeBookStatus.REJECTED) {
				statusBgColorId = R.color.cheque_book_request_rejected_background;
				statusTextColorId = R.color.cheque_book_request_rejected_text;
			} else {
				statusBgColorId = R.color.cheque_book_request_pending_background;
				statusTextColorId = R.color.cheque_book_request_pending_text;
			}
			// mutate() gives this row its own drawable state, so recoloring it does not change
			// other rows that use the same resource.
			GradientDrawable background = ((GradientDrawable)ContextCompat.getDrawable(this, R.drawable.background_cheque_status_default).mutate());
			background.setColor(ContextCompat.getColor(this, statusBgColorId));
			background.setStroke(0, ContextCompat.getColor(this, statusBgColorId));
			requestStatus.setBackground(background);
			requestStatus.setTextColor(ContextCompat.getColor(this, statusTextColorId));
			
			String rejectReason = request.getRejectReasonDesc();
			// An empty but non-null reason still shows the label followed by ": ".
			boolean showRejectReason = status == ChequeBookStatus.REJECTED && rejectReason != null;
			requestRejectReason.setVisibility(showRejectReason ? View.VISIBLE : View.GONE);
			if (showRejectReason) {
				requestRejectReason.setText(
					AppHelper.getLocalizedString(this, "cheque_book_request_reject_reason")
					+ ": " + rejectReason
				);
			}
			
			accountTitle.setText(request.getSchemeTitle());
			accountNumber.setText(AppHelper.localizeNumbers(this, request.getAccountNo()));
			branchCode.setText(AppHelper.localizeNumbers(this, request.getBranchName() + " " + request.getBranchCode()));
			leavesCount.setText(
				String.format(
					AppHelper.getLocalizedString(this, "info_digital_cheque_leaves"),
					AppHelper.localizeNumbers(this, request.getLeavesPerBook())
				)
			);
			requestDate.setText(AppHelper.localizeNumbers(this, request.getEntryDate()));
			referenceId.setText(AppHelper.localizeNumbers(this, request.getReferenceId()));

			// show the inquiry button only for pending requests
			btnInquiry.setTag(request);
			btnInquiry.setVisibility(status == ChequeBookStatus.PENDING ? View.VISIBLE : View.GONE);
			btnInquiry.setOnClickListener(inquiryClickListener);
			
			// Adding at the current child count appends, so rows keep the order of the requests
			// array.
			requestsContainer.addView(requestView, requestsContainer.getChildCount());
		}
		
		// Example: three APPROVED requests with the filter on PENDING give zero rows, so once
		// hasLoaded is true the empty view is shown.
		emptyView.setVisibility(hasLoaded && requestsContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
	}
	
	public final void updateFilterChips() {
		for (int i = 0; i < filterGroup.getChildCount(); ++i) {
			View child = filterGroup.getChildAt(i);
			// Chip tags are compared by reference with the filter enum, so only the chip tagged
			// with that exact constant is selected.
			child.setSelected(child.getTag() == filter);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// A missing key or an unmatched name leaves the filter at its default.
			String filter = savedInstanceState.getString("cheque_book_request_filter");
			for (ChequeBookStatus status : ChequeBookStatus.values())
				if (status.name().equals(filter))
					this.filter = status;
		}
		
		setContentView(R.layout.activity_digital_cheque_book_requests_inquiry);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("cheque_book_request_filter", filter.name());
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// A failure while setting the title or toolbar is printed and swallowed, so onResume
			// still completes.
			titleText = AppHelper.getLocalizedString(this, "info_digital_cheque_follow_up_cheque_book");
			setupToolbar();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
