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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class LeavesSelectFragment extends LeavesCountBaseFragment implements a, b {
		
		
		public View rootView36;
	
	public final c_2 viewInjector = new c_2();
	
	private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();
	
	@Override
		public void I(a viewFinder) {
				leavesCountView = ((SpTextView) viewFinder
					.z(R.id.txt_leaves));
			
				View selectLeavesView = viewFinder
					.z(R.id.select_leaves);
			
				View confirmView = viewFinder
					.z(R.id.confirm);
			if (null != selectLeavesView) {
						selectLeavesView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
										List<String> optionsLabels = new ArrayList<>();
										for (int option : leavesOptions) {
												optionsLabels.add(String.format(AppHelper.getLocalizedString(C0(), "info_digital_cheque_leaves"),
														AppHelper.localizeNumbers(l(), Integer.toString(option))));
										}
										WheelPickerDialog dialog = new WheelPickerDialog(C0(),
												AppHelper.getLocalizedString(C0(), "info_digital_cheq_select_leaves"),
												optionsLabels, which -> onLeavesSelected(which));
										dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
										dialog.show();
								}
						});
				}
			if (null != confirmView) {
						confirmView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
										chequeActivity.leavesPerBook = selectedLeaves;
										chequeActivity.goToStep(2);
								}
						});
				}
			chequeActivity = (ChequeBookActivity) i();
			if (chequeActivity != null) {
					leavesOptions = chequeActivity.leavesOptions;
					selectedLeaves = leavesOptions[0];
			}
			showLeavesCount();
		}
	
	@Override
	public void X(Bundle savedInstanceState) {
		c_2 localViewInjector = viewInjector;
		c_2 localProvider = c_2.b;
		c_2.b = localViewInjector;
		helper = new Prefs(i());
		c_2.b(this);
		super.X(savedInstanceState);
		c_2.b = localProvider;
	}
	
	@Override
	public View a0(LayoutInflater inflater,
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
	public void c0() {
		F = true;
		rootView36 = null;
		leavesCountView = null;
	}
	
	@Override
	public void r0(View paramView, Bundle savedInstanceState) {
		viewInjector.a(this);
	}
	
	@Override
	public <T extends View> T z(int paramInt) {
			T localT = null;
			View localView = rootView36;
			if (localView == null) {
		} else {
			localT = (T) localView.findViewById(paramInt);
		}
		
		return localT;
	}
}
