package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.StarterActivity;

import ir.lorvilor.www.meb_bank.networking.IServer_;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.c_2;

public final class StarterActivity_
  extends StarterActivity
  implements a
{
  public final c_2 viewNotifier = new c_2();

  public StarterActivity_()
  {
    new HashMap<>();
  }
  
  /**
   * server and sessionChecker must exist before super.onCreate, which runs right after this call.
   */
  private void init_(Bundle savedInstanceState)
  {
    sessionChecker = new Prefs(this);
    server = new IServer_(this);
  }
  
  @Override
  public <T extends View> T z(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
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
  public void showRootWarning()
  {
    // Does not call the parent dialog directly. The super call is wrapped in a Runnable and passed
    // to n.a.a.c_2.a, and the two methods below follow the same pattern.
    n.a.a.c_2.a("", new Runnable()
    {
      @Override
      public void run()
      {
         StarterActivity_.super.showRootWarning();
      }
    }, 0L);
  }
  
  @Override
  public void showUnsecuredDialog()
  {
    n.a.a.c_2.a("", new Runnable()
    {
      @Override
      public void run()
      {
        StarterActivity_.super.showUnsecuredDialog();
      }
    }, 0L);
  }
  
  @Override
  public void showEmulatorDialog()
  {
    n.a.a.c_2.a("", new Runnable()
    {
      @Override
      public void run()
      {
        StarterActivity_.super.showEmulatorDialog();
      }
    }, 0L);
  }
}
