package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.client.mobile.core.ui.StackHolderManagementActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the container layout for the stakeholder management screen, using the same setup order as
 * the other screens in this package.
 */
public final class StackHolderManagementActivity_
  extends StackHolderManagementActivity
  implements a, b
{
  public final c_2 viewNotifier = new c_2();

  public StackHolderManagementActivity_()
  {
    new HashMap<>();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    sessionChecker = new Prefs(this);
    c_2.b(this);
  }
  
  @Override
  public <T extends View> T z(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // c_2.b points at this instance's viewNotifier only for init_ and super.onCreate, then gets
    // its earlier value back.
    c_2 previousNotifier = c_2.b;
    c_2.b = viewNotifier;
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.b = previousNotifier;
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    a0();
    Y().m(layoutResID);
    this.viewNotifier.a(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.a(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    a0();
    Y().o(view, params);
    this.viewNotifier.a(this);
  }
  
  @Override
  public void I(a viewFinder)
  {
    // The result is null if the layout has no R.id.container; no listener depends on it here.
    contentLayout = ((LinearLayout)viewFinder.z(R.id.container));
  }
}
