/*
 * Adds notifier-based view lookup to TransactionListFragment without binding any views itself. The
 * view the base class inflates is kept as contentView, so internalFindViewById can search it. The
 * fragment's own OnViewChangedNotifier is fired after the base onViewCreated has finished. Unlike
 * its sibling fragments, this class registers no listener during onCreate.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferFormFragment extends TransactionListFragment implements HasViews {
   public View contentView;
   public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

   public TransferFormFragment() {
      new HashMap<>();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The notifier is swapped in only for the duration of super.onCreate and restored right
      // after.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
      this.helper = new Prefs(this.getActivity());
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base class inflates the layout; this class only keeps the returned view for lookups.
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.contentView = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The base onViewCreated runs first, so its setup is complete before the notifier fires.
      super.onViewCreated(view, savedInstanceState);
      this.lifecycleHelper.notifyViewChanged(this);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returns null whenever no view is attached, for example after onDestroyView has cleared
      // contentView.
      if (this.contentView == null) {
         return null;
      } else {
         return this.contentView.findViewById(id);
      }
   }
}
