/*
 * Sets up the transaction-description screen on top of TranDescriptionActivity. init_ registers
 * the activity on viewNotifier. onCreate then sets the layout itself after restoring the previous
 * notifier, which triggers onViewChanged. onViewChanged binds the description field and makes the
 * add button call finishWithDescription.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.TranDescriptionActivity;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TranDescActivity_
  extends TranDescriptionActivity
  implements HasViews, OnViewChangedListener
{
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public TranDescActivity_()
  {
    new HashMap<>();
  }
  
  private void init_(Bundle savedInstanceState)
  {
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
    // Registration happens while viewNotifier is installed. The later setContentView still reaches
    // this activity, because it notifies the instance field directly.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so descriptionEdit stays unbound until this call
    // returns.
    setContentView(R.layout.activity_tran_desc);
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
    // Stored in the inherited field that finishWithDescription works with. It becomes null if the
    // id is missing.
    descriptionEdit = ((SpEditText)viewFinder.internalFindViewById(R.id.edit_text_tran_desc));
    View view_button_add = viewFinder.internalFindViewById(R.id.button_add);
    // The button is not kept as a field. It only needs its click handler, which is added when the
    // view exists.
    if (view_button_add != null) {
      view_button_add.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          finishWithDescription();
        }
      });
    }
  }
}
