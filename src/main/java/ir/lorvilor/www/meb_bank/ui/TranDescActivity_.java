package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.TranDescriptionActivity;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Screen with one description field and an add button. Tapping the button calls
 * finishWithDescription.
 */
public final class TranDescActivity_
  extends TranDescriptionActivity
  implements a, b
{
  public final c_2 viewNotifier = new c_2();

  public TranDescActivity_()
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
    c_2 previousNotifier = c_2.b;
    c_2.b = viewNotifier;
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.b = previousNotifier;
    // The layout is set after c_2.b has been restored. This still works because setContentView
    // passes the instance's own viewNotifier, not the static one.
    setContentView(R.layout.activity_tran_desc);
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
    // Null when the layout lacks R.id.edit_text_tran_desc; the button wiring below does not check
    // this field.
    descriptionEdit = ((SpEditText)viewFinder.z(R.id.edit_text_tran_desc));
    View view_button_add = viewFinder.z(R.id.button_add);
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
