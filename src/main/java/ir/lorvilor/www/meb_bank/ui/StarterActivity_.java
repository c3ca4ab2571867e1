/*
 * Sets up the start screen on top of StarterActivity. init_ gives it a prefs helper and a server
 * client before super.onCreate runs. Unlike the other screens, it registers no view listener, so
 * notifying viewNotifier after setContentView binds nothing here. The three warning dialogs are
 * not shown at once: each call is posted through UiThreadExecutor with zero delay, and the
 * superclass version runs on the main thread.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.StarterActivity;

import ir.lorvilor.www.meb_bank.networking.IServer_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarterActivity_
  extends StarterActivity
  implements HasViews
{
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public StarterActivity_()
  {
    new HashMap<>();
  }
  
  /**
   * Both objects are created before super.onCreate, so they are ready for the superclass's startup
   * logic.
   */
  private void init_(Bundle savedInstanceState)
  {
    sessionChecker = new Prefs(this);
    server = new IServer_(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Same notifier swap as the other screens, kept even though this class registers no listener.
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
  public void showRootWarning()
  {
    // Posting lets the method be called from any thread, since the superclass dialog then runs on
    // the main thread's queue. When called on the main thread, it still runs later rather than
    // immediately.
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable()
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
    // Same main-thread posting as showRootWarning, applied to the superclass's unsecured-device
    // dialog.
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable()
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
    // Same posting again, applied to the emulator dialog.
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        StarterActivity_.super.showEmulatorDialog();
      }
    }, 0L);
  }
}
