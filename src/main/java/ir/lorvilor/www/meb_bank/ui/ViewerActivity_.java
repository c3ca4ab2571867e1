/*
 * Sets up the document viewer on top of DocumentViewerActivity. onCreate installs this activity's
 * notifier while init_ registers the activity on it. Whenever setContentView runs, onViewChanged
 * stores the PDF view and the zoomable image view in the inherited fields. The superclass then
 * chooses how to use them.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewerActivity_
  extends DocumentViewerActivity
  implements HasViews, OnViewChangedListener
{
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public ViewerActivity_()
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
    // The notifier swap is limited to init_ and super.onCreate, so any layout set in the
    // superclass's onCreate already reaches onViewChanged.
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
    // Both lookups run on every content change. A view that is absent from the current layout
    // leaves its field null.
    pdfView = ((PDFView)viewFinder.internalFindViewById(R.id.pdfview));
    photoView = ((PhotoView)viewFinder.internalFindViewById(R.id.imageview));
  }
}
