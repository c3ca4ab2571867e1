/*
 * Amount-entry step of a transfer flow hosted by BaseSatnaActivity. Once the view exists,
 * onViewChanged binds the views and shows the host's balance in rials. It shows the source from
 * argument "p1" and the destination from "p2", and prefills the amount from "p7". It then fires
 * two BankApi requests: a beneficiary inquiry on the source and destination numbers, and a
 * remaining-limits query for the host's transfer type. Their replies go to onBenInquiryResult and
 * onRemainingLimitsResult. The next button and the keyboard Done action both lead to amount
 * submission.
 */
package app.transfer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.net.BankApi;
import app.prefs.Prefs;
import app.ui.BaseSatnaActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import support.ViewUtils;

public final class SatnaTransferFragment extends SatnaFragment implements HasViews, OnViewChangedListener {
   public View contentView;
   public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

   public SatnaTransferFragment() {
      new HashMap<>();
   }

   @Override
   public void onViewChanged(HasViews view) {
      this.headingView = (SpTextView) view.internalFindViewById(R.id.from);
      this.balanceView = (SpTextView) view.internalFindViewById(R.id.remaining);
      this.nameView = (SpTextView) view.internalFindViewById(R.id.to);
      this.amountInput = (SpEditTextNumber) view.internalFindViewById(R.id.amount);
      this.monthlyLimitView = (SpTextView) view.internalFindViewById(R.id.lbl_monthlyLimit);
      this.dailyLimitView = (SpTextView) view.internalFindViewById(R.id.lbl_dailyLimit);
      this.bankLogo = (ImageView) view.internalFindViewById(R.id.icon_bank);
      this.titleView = (SpTextView) view.internalFindViewById(R.id.dest_name);
      this.bankView = (SpTextView) view.internalFindViewById(R.id.dest_bank);
      this.limitsContainer = (LinearLayout) view.internalFindViewById(R.id.llRemainingLimits);
      View view_next = view.internalFindViewById(R.id.next);
      if (view_next != null) {
         view_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               SatnaTransferFragment.this.submitAmount();
            }
         });
      }

      // act is captured as final so the inquiry lambda can pass the same activity on when the
      // reply arrives.
      final Activity act = this.getActivity();
      // The balance label is left unchanged when the host isn't BaseSatnaActivity or has no
      // balance yet.
      if (act instanceof BaseSatnaActivity && ((BaseSatnaActivity)act).balance != null) {
         balanceView.setText(AppHelper.localizeNumbers(this.getContext(), AppHelper.formatDecimal(((BaseSatnaActivity)act).balance)) + ' ' + this.getString(R.string.rial));
      }

      this.headingView.setText(AppHelper.formatAccountNumber(this.getContext(), this.getArguments().getString("p1")));
      // For transfer type "internal", "p2" is formatted with formatAccountNumber like the source.
      // Every other type shows it through ViewUtils.setFormattedText.
      if (!((BaseSatnaActivity)this.getActivity()).transferType.equals("internal")) {
         ViewUtils.setFormattedText(this.getArguments(), "p2", this.getContext(), this.nameView);
      } else {
         this.nameView.setText(AppHelper.formatAccountNumber(this.getContext(), this.getArguments().getString("p2")));
      }

      // The prefilled amount is formatted, then its digits localized, before it is placed in the
      // field.
      this.amountInput.setText(AppHelper.localizeNumbers(this.getContext(), AppHelper.formatAmount(this.getArguments().getString("p7"))));
      this.amountInput.simulateTap();
      this.amountInput.setDoneListner(new AmountListener(this));
      String transferType = ((BaseSatnaActivity)this.getActivity()).transferType;
      // Both numbers are first formatted for display, and the same strings feed both requests
      // below.
      String cardNo = AppHelper.formatAccountNumber(this.getContext(), this.getArguments().getString("p1"));
      String destNo = AppHelper.formatAccountNumber(this.getContext(), this.getArguments().getString("p2"));
      this.triggerHostUpdate();
      // The inquiry converts the formatted numbers back to English digits and strips every "/", so
      // "1234/56" is sent as "123456".
      BankApi.getBenInquiry(this.getContext(), AppHelper.toEnglishDigits(this.requireContext(), cardNo).replaceAll("/", ""), AppHelper.toEnglishDigits(this.requireContext(), destNo).replaceAll("/", ""),
              (result, error) -> onBenInquiryResult(act, result, error));
      // The limits query receives the formatted strings unchanged, including any localized digits
      // or separators.
      BankApi.getRemainingLimits(this.getContext(), transferType, cardNo, destNo, this::onRemainingLimitsResult);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
      this.helper = new Prefs(this.getActivity());
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated view is kept both as contentView for lookups and as rootView for the base
      // class.
      View view = inflater.inflate(R.layout.fragment_satna_3_frg, container, false);
      this.contentView = view;
      this.rootView = view;
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Every bound view, the limits container included, is nulled so the fragment doesn't retain
      // the destroyed view tree.
      this.contentView = null;
      this.headingView = null;
      this.balanceView = null;
      this.nameView = null;
      this.amountInput = null;
      this.monthlyLimitView = null;
      this.dailyLimitView = null;
      this.bankLogo = null;
      this.titleView = null;
      this.bankView = null;
      limitsContainer = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.lifecycleHelper.notifyViewChanged(this);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      if (this.contentView == null) {
         return null;
      } else {
         return this.contentView.findViewById(id);
      }
   }
}
