/*
 * Binds the card-to-card CVV2 entry screen on top of CvvInputFragment. onCreate installs this
 * fragment's own OnViewChangedNotifier while the base onCreate runs, then restores the previous
 * one. onViewCreated fires that notifier, and onViewChanged then finds the views through
 * internalFindViewById, shows the selected card number and prefills the CVV2. The prefill comes
 * from argument "p5" or, when remembering CVV2 is on, from a stored encrypted record.
 * onDestroyView drops the view references again.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import security.crypto.CryptoUtils;

import com.github.glomadrian.codeinputlib.CodeCircle;
import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardCvv2Fragment extends CvvInputFragment implements HasViews, OnViewChangedListener {
   public View contentView;
   public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

   public CardCvv2Fragment() {
      new HashMap<>();
   }

   @Override
   public void onViewChanged(HasViews view) {
      this.cardInput = (CodeInputCardNo)view.internalFindViewById(R.id.from);
      this.cvvInput = (CodeCircle)view.internalFindViewById(R.id.cvv2);
      View view_next = view.internalFindViewById(R.id.next);
      if (view_next != null) {
         view_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               CardCvv2Fragment.this.submitCvv();
            }
         });
      }

      // Argument "p1" must hold a serializable OutCardObjsInner. Both the shown card number and
      // the stored-CVV2 lookup key come from it.
      this.selectedCard = (OutCardObjsInner)this.getArguments().getSerializable("p1");
      this.cardInput.setTextExact(this.selectedCard.getCardNo());
      String savedCvv = this.getArguments().getString("p5");
      // A non-empty "p5" wins: it is shown and onCvvFilled runs at once, so the stored record is
      // never consulted.
      if (savedCvv != null && !savedCvv.equals("")) {
         this.cvvInput.setTextExact(savedCvv);
         this.onCvvFilled();
      } else if (this.getMainActivity() != null && this.getMainActivity().sessionChecker.rememberCvv2().exists() && (Boolean)this.getMainActivity().sessionChecker.rememberCvv2().get() && this.getMainActivity().database.mciDao() != null) {
         // stored CVV2 is looked up by card number plus CVV2 with type "3"
         List<mci> temp = this.getMainActivity().database.mciDao().find(this.selectedCard.getCardNo() + this.selectedCard.getCvv2(), "3");
         // A non-null result has its first record DES-decrypted into the field. animateCode is
         // cleared before the text is set, and ReloadRunnable runs 600 ms later.
         if (temp != null) {
            this.animateCode = false;
            this.cvvInput.setTextExact(CryptoUtils.decryptDes(temp.get(0).getValue()));
            (new Handler()).postDelayed(new ReloadRunnable(this), 600L);
         }
      }

      this.cvvInput.invalidate();
      // The done listener is attached on every path, whether or not a CVV2 was prefilled.
      this.cvvInput.setDoneListner(new ClickCallback(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // registerOnViewChangedListener adds to whichever notifier is current. The swap therefore
      // makes this fragment's lifecycleHelper the one that later calls onViewChanged, and the
      // previous notifier is put back after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
      this.helper = new Prefs(this.getActivity());
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_c2c_4_frg, container, false);
      this.contentView = view;
      // The same inflated view serves as contentView for lookups and as rootView for the base
      // class.
      this.rootView = view;
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.contentView = null;
      this.cardInput = null;
      this.cvvInput = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.lifecycleHelper.notifyViewChanged(this);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // With no view, before onCreateView or after onDestroyView, lookups return null instead of
      // throwing.
      if (this.contentView == null) {
         return null;
      } else {
         return this.contentView.findViewById(id);
      }
   }
}
