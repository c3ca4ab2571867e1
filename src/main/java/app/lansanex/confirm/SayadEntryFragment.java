/*
 * First page of the inquiry, where the user types or scans a Sayad id. Notifier registration and
 * inflation work as in the other generated fragments. onViewChanged binds sayadIdEdit and wires
 * the next button to check the id, store it on the activity and open page 1. It also wires the
 * scanner image to launch a scanner and prefills the field from activity.sayadId. Scan results
 * come back through ScanResultFragment.onActivityResult, which matches request code 1.
 */
package app.lansanex.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.AlertDialogs;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import static app.util.AppHelper.getLocalizedString;

public final class SayadEntryFragment extends ScanResultFragment
		implements HasViews, OnViewChangedListener {

	public View rootView47;
	public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public SayadEntryFragment() {
		new HashMap<>();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		LinearLayout content = (LinearLayout) finder.internalFindViewById(R.id.content);
		sayadIdEdit = (SpEditTextNumberEditable) finder.internalFindViewById(R.id.edtSayyadId);
		View nextButton = finder.internalFindViewById(R.id.next);
		View scanner = finder.internalFindViewById(R.id.img_qr_reader);

		if (nextButton != null) {
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean ok = true;
					//Check the entered SayadId
					if (sayadIdEdit.getValueString().length() != 16) {
						ok = false;
						Toast.makeText(getContext(), getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
					}
					if (ok) {
						// The id is stored before goToPage so that showFragment puts the new value
						// into page 1's arguments.
						activity.sayadId = sayadIdEdit.getValueString();
						activity.goToPage(1);
					}
				}
			});
		}

		if (scanner != null) {
			scanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The in-app ScannerActivity is used when the session's scanner mode is on;
					// otherwise an external scan intent is tried.
					if (getMainActivity() != null && ((Boolean) getMainActivity().sessionChecker.getScannerMode().get())) {
						startActivityForResult(new Intent(getContext(), ScannerActivity.class), 1);
					} else {
						try {
							Intent intent = new Intent("com.google.zxing.client.android.SCAN");
							// If no installed app handles the scan action, startActivityForResult
							// throws and the dialog below offers to open the store.
							startActivityForResult(intent, 1);
						} catch (Exception e) {
							AlertDialogs.showCustomDialog(getContext(),
									getLocalizedString(getContext(), "yes"),
									getLocalizedString(getContext(), "no"),
									getLocalizedString(getContext(), "attention"),
									getLocalizedString(getContext(), "need_external_app_for_scanner"),
									new StoreRedirectCallback(SayadEntryFragment.this));
						}
					}
				}
			});
		}

		// Assigned after the listeners are set; they read activity only when clicked, by which
		// time it is set.
		activity = (InquiryActivity) getActivity();

		sayadIdEdit.setHint(getLocalizedString(getContext(), "enter_sayad_id"));

		// InquiryActivity never leaves sayadId null, so only the empty check is needed before
		// prefilling.
		if (activity != null && !activity.sayadId.equals("")) {
			sayadIdEdit.setText(activity.sayadId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The listener must be registered while viewHelper is the current notifier; the previous
		// notifier is restored afterwards.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		helper = new Prefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Clearing first means each call inflates a new layout, which the fragment manager
		// attaches itself.
		rootView47 = null;

		if (rootView47 == null) {
			rootView47 = inflater.inflate(R.layout.fragment_chq_confirm_1_frg, container, false);
		}

		return rootView47;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView47 = null;
		// Clearing sayadIdEdit means a scan result that arrives with no view has no field to write
		// to.
		sayadIdEdit = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewHelper.notifyViewChanged(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		View rootView = rootView47;
		return rootView == null ? null : (T) rootView.findViewById(id);
	}
}
