/*
 * Collects a CVV2 code and passes it on to CardFlowActivity. submitCvv requires at least three
 * characters, hides the keyboard and, after 100 ms, stores the code as pinSecret and opens the
 * next step from the activity's factory. Back navigation is disabled while the enter animation
 * runs. When the animation ends, the code input is tapped open unless onCvvFilled has cleared
 * animateCode.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.github.glomadrian.codeinputlib.CodeCircle;
import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import app.common.AlertTemplate;
import app.ui.CardFlowActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

public class CvvInputFragment extends BaseFragment {
    public CodeCircle cvvInput;
    public CodeInputCardNo cardInput;
    public OutCardObjsInner selectedCard;
    /**
     * True by default. Only onCvvFilled sets it to false, and onAnimationEnd reads it.
     */
    public boolean animateCode = true;

    /** A CVV2 handed in with the step is already shown, so the input is not tapped open again. */
    public void onCvvFilled() {
        animateCode = false;
    }

    public void submitCvv() {
        // Starts false, so an exception while reading the code counts as invalid input and shows
        // no alert.
        boolean ok = false;

        try {
            String cvv = AppHelper.joinCharacters(this.cvvInput.getCode());
            // Two entered digits give length 2 and the length alert; three or more digits pass.
            if (cvv.length() < 3) {
                AlertTemplate.showConnectionError(this.getContext(), null, AppHelper.getLocalizedString(this.getContext(), "cvv2_lenght_invalid"));
            } else {
                ok = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ok) {
            FragmentActivity activity = this.getActivity();
            if (activity instanceof CardFlowActivity) {
                final CardFlowActivity cardActivity = (CardFlowActivity)activity;
                this.hideKeyboard();
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        CardFlowActivity flow = cardActivity;
                        flow.pinSecret = AppHelper.joinCharacters(CvvInputFragment.this.cvvInput.getCode());
                        flow.openFragment(flow.fragmentFactory.create(6), flow.cardObj);
                    }
                }, 100L);
            }
        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is the animation resource passed in by the fragment manager; the listener is
        // attached to it before it is returned.
        Animation anim = AnimationUtils.loadAnimation(this.getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                if (CvvInputFragment.this.getMainActivity() != null) {
                    // Back is blocked for the length of the transition and released in
                    // onAnimationEnd. The null checks cover a fragment that is no longer attached
                    // to an activity.
                    CvvInputFragment.this.getMainActivity().backDisabled = true;
                }

            }

            public void onAnimationEnd(Animation animation) {
                if (CvvInputFragment.this.cvvInput != null && CvvInputFragment.this.animateCode) {
                    CvvInputFragment.this.cvvInput.simulateTap();
                }

                if (CvvInputFragment.this.getMainActivity() != null) {
                    CvvInputFragment.this.getMainActivity().backDisabled = false;
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_c2c_4_frg, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
