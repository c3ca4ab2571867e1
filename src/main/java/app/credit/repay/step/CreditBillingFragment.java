/*
 * Runs the bill-choice step of a credit card repayment: the user picks the total or the last bill
 * on a wheel, and the next button builds the following step from repayRequest, selectedAccount and
 * the bill data in detail. onCreate reads the request and source account from the arguments and
 * registers the fragment; onViewCreated then triggers onViewChanged, which binds and wires the
 * views. The total path goes straight to CreditPasswordFragment. The last-bill path resets the
 * amount to 0 and goes to CreditAmountFragment.
 */
package app.credit.repay.step;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;

import app.common.AlertTemplate;
import app.common.CreditDetailDialog;
import app.credit.repay.CreditRepayActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screen for choosing whether the total or the last bill of the credit card
 * is paid. Tapping the detail view opens CreditDetailDialog with the bill
 * details; the next button moves on to the matching step.
 */
public final class CreditBillingFragment extends CreditBillingFragmentBase implements HasViews, OnViewChangedListener {

    public View rootView;
    /**
     * Notifier that onCreate installs while registering this fragment, so the notifyViewChanged
     * call in onViewCreated reaches onViewChanged.
     */
    public final OnViewChangedNotifier presenterHolder = new OnViewChangedNotifier();

    public CreditBillingFragment() {
        new HashMap<>();
    }

    /**
     * Runs from onViewCreated through presenterHolder once the layout exists; only the next button
     * and the detail layout are null-checked, so the layout must contain every other view used
     * here.
     */
    @Override
    public void onViewChanged(HasViews finder) {

        this.fromView = (SpTextView) finder.internalFindViewById(R.id.from);
        this.remainingView = (SpTextView) finder.internalFindViewById(R.id.remaining);
        this.toView = (SpTextView) finder.internalFindViewById(R.id.to);
        this.nextButton = (SpButton) finder.internalFindViewById(R.id.next);
        this.detailLayout = (RelativeLayout)finder.internalFindViewById(R.id.ll_detail);
        this.totalView = (SpTextView) finder.internalFindViewById(R.id.txt_total);
        this.totalTitleView = (SpTextView) finder.internalFindViewById(R.id.txt_title_total);
        wheelPicker = (WheelPicker)finder.internalFindViewById(R.id.wheel_number);
        SpTextView showDetail = (SpTextView) finder.internalFindViewById(R.id.txt_detail);



        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values 1 and 2 line up with the second and third wheel entries built
                    // below, and position 0 is the prompt, so any other value only shows the
                    // credit_choose toast. detail must already hold the bill data stored by
                    // CreditDetailCallback2, which is also where this button is enabled.
                    if (selectedIndex==1) {
                        // Total bill: the full outstanding amount is copied into the request
                        // before it is checked, so a zero total stops at the null_bill alert.
                        // Example: a total of 500000 against a balance of 300000 fails the
                        // comparison and shows amount_is_more_than_balance, and a null
                        // selectedAccount ends in the same alert.
                        repayRequest.setOutStandingAmt(detail.getTotalOutstanding());
                        if (repayRequest.getOutStandingAmt() == 0) {
                            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "null_bill"));
                        } else if(selectedAccount != null && repayRequest.getOutStandingAmt() <= selectedAccount.getBalance()) {
                            repayRequest.setRePaymentType("T");
                            showNextStep(CreditPasswordFragment.newBuilder().withRequest(repayRequest).withAccountInner(selectedAccount).build());
                            // skipReviewStep is set only after the next step is shown and only
                            // when the host is a CreditRepayActivity: true on the total path,
                            // false on the last-bill path.
                            if (getActivity() instanceof CreditRepayActivity)
                                ((CreditRepayActivity)getActivity()).skipReviewStep = true;
                        } else {
                            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "amount_is_more_than_balance"));
                        }
                    } else if (selectedIndex==2) {
                        if (detail.getTotalOutstanding() == 0) {
                            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "null_bill"));
                        } else {
                            // Last bill: the request amount is reset to 0 and the type set to C;
                            // the zero check above reads detail directly because this path never
                            // copies the total into the request.
                            repayRequest.setOutStandingAmt(0);
                            repayRequest.setRePaymentType("C");
                            FragmentBuilder builder = CreditAmountFragment.newBuilder();
                            // The arguments go into the builder's bundle under the same keys
                            // onCreate reads, and that bundle is handed to a directly constructed
                            // CreditAmountFragment.
                            builder.args().putSerializable("mRequest", repayRequest);
                            builder.args().putSerializable("outAccountInner", selectedAccount);
                            CreditAmountFragment nextFragment = new CreditAmountFragment();
                            nextFragment.setArguments(builder.args());
                            showNextStep(nextFragment);
                            if (getActivity() instanceof CreditRepayActivity)
                                ((CreditRepayActivity)getActivity()).skipReviewStep = false;
                        }
                    }
                    else
                    {
                        Toast.makeText(getContext(),AppHelper.getLocalizedString(getContext(),"credit_choose"),Toast  .LENGTH_SHORT).show();

                    }
                }
            });
        }

        if(this.detailLayout!=null)
        {
            this.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the current detail and selectedIndex; the animation
                    // style is written into the window's attributes object before show.
                    Dialog dialog = new CreditDetailDialog(getContext(), detail, selectedIndex);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();

                    wlp.windowAnimations = R.style.DialogAnimation;

                    dialog.show();
                }
            });
        }

        // The font is loaded from assets each time the view is bound, and wheelPicker is used
        // without a null check, so the layout must contain R.id.wheel_number.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");
        wheelPicker.setTypeface(typeface);
        wheelPicker.setOnItemSelectedListener(new InstallmentPickerListener(this));
        List<String> data = new ArrayList<>();

        data.add(AppHelper.getLocalizedString(getContext(), "credit_choose"));
        data.add(AppHelper.getLocalizedString(getContext(), "credit_total_bill"));
        data.add(AppHelper.getLocalizedString(getContext(), "credit_last_bill"));

        wheelPicker.setData(data);

        // The detail panel stays hidden until CreditDetailCallback2 makes it visible after a
        // successful response.
        detailLayout.setVisibility(View.GONE);

        // These lines need repayRequest and selectedAccount from the arguments; the balance is
        // formatted, localized and followed by the rial unit.
        fromView.setText(AppHelper.localizeNumbers(getContext(), repayRequest.getFromAccount()));
        remainingView.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal
                (selectedAccount.getBalance()))+ " "+getString(R.string.rial));
        toView.setText(AppHelper.localizeNumbers(getContext(), repayRequest.getToCrdCard()));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so registerOnViewChangedListener attaches this
        // fragment to presenterHolder. It is restored after super.onCreate.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.presenterHolder);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Arguments are read before super.onCreate; a missing key leaves its field at its prior
        // value.
        final Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("mRequest")) repayRequest = (InpCreditCardRepay) args.getSerializable("mRequest");
            if (args.containsKey("outAccountInner")) selectedAccount = (OutAccountInner) args.getSerializable("outAccountInner");
        }

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = null;
        if (null == this.rootView) {
            this.rootView = inflater.inflate(R.layout.fragment_credit_billing, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // References are dropped so the fragment does not keep the destroyed view tree;
        // onViewChanged binds them again when a new view is created.
        super.onDestroyView();
        this.rootView = null;
        this.fromView = null;
        this.remainingView = null;
        this.toView = null;
        this.nextButton = null;
        this.detailLayout = null;
        this.totalView = null;
        this.totalTitleView = null;
        this.wheelPicker = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.presenterHolder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    public static CreditBillingBuilder newBuilder() {
        return new CreditBillingBuilder();
    }

    /**
     * build attaches the builder's argument bundle to a new fragment, where onCreate later reads
     * mRequest and outAccountInner.
     */
    public static class CreditBillingBuilder extends FragmentBuilder<CreditBillingBuilder, CreditBillingFragmentBase> {
        @Override
        public CreditBillingFragmentBase build() {
            CreditBillingFragment fragment = new CreditBillingFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
