/*
 * Concrete bill payment-ID step built on BillIdFragment, using the same notifier-driven binding as
 * the other steps. Once the view exists, onViewChanged binds the labels and the payment-ID field
 * and wires both the next button and the keyboard Done action to submitBillId. It fills the screen
 * from arguments: "p1" into the source label, "p2" into the bill label, and "p3" as the prefilled
 * payment ID with localized digits. The keyboard is requested on the field shortly afterwards.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import support.ViewUtils;
import ui.input.ShowKeyboardRunnable;

public final class PayIdBillFragment extends BillIdFragment implements HasViews, OnViewChangedListener {
   public View contentView;
   public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

   public PayIdBillFragment() {
      new HashMap<>();
   }

   @Override
   public void onViewChanged(HasViews view) {
      this.billText = (SpTextView)view.internalFindViewById(R.id.bill);
      this.fromText = (SpTextView)view.internalFindViewById(R.id.from);
      this.payIdInput = (SpEditTextNumberPure)view.internalFindViewById(R.id.payid);
      View view_next = view.internalFindViewById(R.id.next);
      if (view_next != null) {
         view_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               PayIdBillFragment.this.submitBillId();
            }
         });
      }

      // Both labels go through the shared formatted-text helper, which reads the named argument
      // itself.
      ViewUtils.setFormattedText(this.getArguments(), "p1", this.getContext(), this.fromText);
      ViewUtils.setFormattedText(this.getArguments(), "p2", this.getContext(), this.billText);
      this.payIdInput.setText(AppHelper.localizeNumbers(this.getContext(), this.getArguments().getString("p3")));
      (new Handler()).postDelayed(new ShowKeyboardRunnable(this.payIdInput), 200L);
      this.payIdInput.setDoneListner(new ActionCallback(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The notifier swap brackets super.onCreate so the registration lands in this fragment's
      // lifecycleHelper. The previous notifier is restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
      this.helper = new Prefs(this.getActivity());
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Same layout as BillIdFragment.onCreateView, but the view is also kept as contentView so
      // internalFindViewById can search it.
      View view = inflater.inflate(R.layout.fragment_bill_3_frg, container, false);
      this.contentView = view;
      this.rootView = view;
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Nulling the view fields after super keeps the fragment from holding the destroyed view
      // tree. Lookups then return null until a new view is created.
      this.contentView = null;
      this.billText = null;
      this.fromText = null;
      this.payIdInput = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.lifecycleHelper.notifyViewChanged(this);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returns null whenever no view is attached, instead of failing.
      if (this.contentView == null) {
         return null;
      } else {
         return this.contentView.findViewById(id);
      }
   }
}
