package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.joanzapata.pdfview.PDFView;

import app.prefs.Prefs;
import app.ui.DocumentViewerActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Holds both a PDF view and an image view; the code here binds both and leaves the choice of which
 * one to use elsewhere.
 */
public final class ViewerActivity_
  extends DocumentViewerActivity
  implements a, b
{
  public final c_2 viewNotifier = new c_2();

  public ViewerActivity_()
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
    // Either field is null if its id is missing from the layout.
    pdfView = ((PDFView)viewFinder.z(R.id.pdfview));
    photoView = ((PhotoView)viewFinder.z(R.id.imageview));
  }
}
