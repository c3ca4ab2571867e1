/*
 * Fragment that shows the dynamic-info inquiry screen and sends its server request once the views
 * exist. onCreate registers the fragment with its own OnViewChangedNotifier, and onCreateView
 * inflates the layout into rootView46. onViewCreated then fires onViewChanged, which binds the
 * shared view fields, wires the next button and sends listener.inquiryInfo to
 * "chqDynamicInfoInquiry" with a DynamicInfoCallback that fills the views. onDestroyView drops
 * every view reference.
 */
package app.cheque.inquiry;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpDynamicInfoInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutDynamicInfoInquiry;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import static app.util.AppHelper.getLocalizedString;

public final class DynamicInfoInquiryFragment extends DynamicInfoViews
		implements HasViews, OnViewChangedListener {

	public View rootView46;
	public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public DynamicInfoInquiryFragment() {
		new HashMap<>();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Lookups go through internalFindViewById, so they search only inside rootView46.
		holderContainer = (LinearLayout) finder
				.internalFindViewById(R.id.content);
		sayadIdView = (SpTextView) finder.internalFindViewById(R.id.txtSayadId);
		amountView = (SpTextView) finder.internalFindViewById(R.id.txtAmount);
		dueDateView = (SpTextView) finder.internalFindViewById(R.id.txtDueDate);
		SpTextView txtHolders = (SpTextView) finder.internalFindViewById(R.id.txtHolders);
		nextButton = (SpButton) finder.internalFindViewById(R.id.next);

		if (nextButton != null) {
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// acceptable starts true, but DynamicInfoCallback sets it false on success, so
					// after a successful reply this button only shows the toast.
					if (!acceptable)
						Toast.makeText(getContext(), getLocalizedString(getContext(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
					if (acceptable)
						listener.openPage(2);
				}
			});
		}

		nextButton.setVisibility(View.GONE);

		// The host must be a LansaNexActivity; without an activity no request is sent.
		this.listener = (LansaNexActivity) getActivity();

		if (listener == null)
			return;

		// The inquiry input is built elsewhere on the host and is sent as is.
		InpDynamicInfoInquiry input = listener.inquiryInfo;

		if (getActivity() != null)
			ProgressHelper.show(getContext());
		ServerCallTask caller = new ServerCallTask<>(getActivity(), OutDynamicInfoInquiry.class, InpDynamicInfoInquiry.class,
				"chqDynamicInfoInquiry", new DynamicInfoCallback(DynamicInfoInquiryFragment.this), true);
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
		// the default serial queue.
		caller.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The listener must be registered while viewHelper is the current notifier, so that it
		// lands in this fragment's own notifier. The previous notifier is restored afterwards so
		// other instances are unaffected.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		helper = new Prefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Clearing the field first means every call inflates a new layout; attachToRoot is false
		// because the fragment manager adds the returned view itself.
		rootView46 = null;

		if (rootView46 == null) {
			rootView46 = inflater.inflate(R.layout.fragment_chq_dy_info_3_frg, container, false);
		}

		return rootView46;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping these references keeps a fragment whose view was destroyed from holding on to
		// the old view tree.
		rootView46 = null;
		holderContainer = null;
		sayadIdView = null;
		amountView = null;
		dueDateView = null;
		nextButton = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// notifyViewChanged calls onViewChanged on the registered listeners, with this fragment as
		// the view finder.
		viewHelper.notifyViewChanged(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView or after onDestroyView, when no root view exists.
		View rootView = rootView46;
		return rootView == null ? null : (T) rootView.findViewById(id);
	}
}
