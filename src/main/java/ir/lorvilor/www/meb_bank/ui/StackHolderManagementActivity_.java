/*
 * Sets up the stakeholder management screen on top of AccountManagementActivity. onCreate installs
 * this activity's notifier so that init_ can register the activity on it. Every setContentView
 * overload then fires onViewChanged, which stores the container layout in the inherited
 * contentLayout field. No listeners are attached here.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.ui.AccountManagementActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StackHolderManagementActivity_
  extends AccountManagementActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that receives the registration made in init_ and fires after each setContentView
   * call.
   */
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public StackHolderManagementActivity_()
  {
    new HashMap<>();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // The registration is added to the current notifier, which onCreate has set to viewNotifier at
    // this point.
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap is limited to init_ and super.onCreate, and the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Becomes null if the layout set by the superclass has no container view.
    contentLayout = ((LinearLayout)viewFinder.internalFindViewById(R.id.container));
  }
}
