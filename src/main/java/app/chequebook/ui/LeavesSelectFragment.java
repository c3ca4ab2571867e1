/*
 * Second step: lets the user choose how many leaves the cheque book has. onViewChanged binds the
 * count label and makes the select button open a wheel picker that lists every entry of the
 * activity's leavesOptions, which the first step stored. The confirm button copies selectedLeaves
 * to the activity and moves to step 2. The first option is preselected.
 */
package app.chequebook.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.WheelPickerDialog;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeavesSelectFragment extends LeavesCountBaseFragment implements HasViews, OnViewChangedListener {
		
		
		public View rootView36;
	
	public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	
	private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();
	
	@Override
		public void onViewChanged(HasViews viewFinder) {
				leavesCountView = ((SpTextView) viewFinder
					.internalFindViewById(R.id.txt_leaves));
			
				View selectLeavesView = viewFinder
					.internalFindViewById(R.id.select_leaves);
			
				View confirmView = viewFinder
					.internalFindViewById(R.id.confirm);
			if (null != selectLeavesView) {
						selectLeavesView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
										// The labels are built in leavesOptions order, so the
										// picker index maps straight back in onLeavesSelected;
										// picking the second label selects leavesOptions[1].
										ArrayList<String> optionsLabels = new ArrayList<>();
										for (int option : leavesOptions) {
												optionsLabels.add(String.format(AppHelper.getLocalizedString(requireContext(), "info_digital_cheque_leaves"),
														AppHelper.localizeNumbers(getContext(), Integer.toString(option))));
										}
										WheelPickerDialog dialog = new WheelPickerDialog(requireContext(),
												AppHelper.getLocalizedString(requireContext(), "info_digital_cheq_select_leaves"),
												optionsLabels, which -> onLeavesSelected(which));
										// The animation style is set on the window before show, so
										// the dialog opens with DialogAnimation.
										dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
										dialog.show();
								}
						});
				}
			if (null != confirmView) {
						confirmView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
										// Confirm copies the current choice, which is the first
										// option if the picker was never opened.
										chequeActivity.leavesPerBook = selectedLeaves;
										chequeActivity.goToStep(2);
								}
						});
				}
			// chequeActivity is assigned after the listeners are attached but before either click
			// can fire.
			chequeActivity = (ChequeBookActivity) getActivity();
			if (chequeActivity != null) {
					leavesOptions = chequeActivity.leavesOptions;
					// leavesOptions must be non-null and have at least one entry; index 0 of an
					// empty array throws.
					selectedLeaves = leavesOptions[0];
			}
			// With no activity, selectedLeaves stays 0 and the label shows 0.
			showLeavesCount();
		}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier localViewInjector = viewInjector;
		// The previous notifier is saved and restored around super.onCreate, so only viewInjector
		// receives this registration.
		OnViewChangedNotifier localProvider = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(localViewInjector);
		helper = new Prefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(localProvider);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView36 = null;
		if (rootView36 == null) {
			rootView36 = inflater.inflate(
					R.layout.fragment_digital_chq_request_2_frg,
					container, false);
		}
		
		
		return rootView36;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView36 = null;
		// The label is dropped with the view; the choice itself lives on in selectedLeaves and on
		// the activity once confirmed.
		leavesCountView = null;
	}
	
	@Override
	public void onViewCreated(View paramView, Bundle savedInstanceState) {
		viewInjector.notifyViewChanged(this);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int paramInt) {
			T localT = null;
			View localView = rootView36;
			if (localView == null) {
		} else {
			localT = (T) localView.findViewById(paramInt);
		}
		
		return localT;
	}
}
