package app.chequebook.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.o.d.c1;

public class ChequeStepsAdapter extends c1 {
    public final ChequeBookActivity chequeActivity;

    public ChequeStepsAdapter(ChequeBookActivity activity, FragmentManager fm) {
        super(fm);
        chequeActivity = activity;
    }

    @Override
    public int c() {
        return 4;
    }

    @Override
    public Fragment m(int position) {
        chequeActivity.currentStep = position;
        switch (position) {
            case 0:
                return new LeavesPerBookFragment();
            case 1:
                return new LeavesSelectFragment();
            case 2:
                return new ConfirmCodeFragment();
            case 3:
                return new SubmitFragment();
            default:
                return null;
        }
    }

}
