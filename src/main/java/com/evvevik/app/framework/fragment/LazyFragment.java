/*
 * Fragment skeleton where subclasses supply a layout id, look up views and attach listeners.
 * onCreateView inflates the layout into mView, and onViewCreated then runs findViews and
 * setViewListener, after which isPrepared reports true.
 */
package com.evvevik.app.framework.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment
  extends BaseFragment
{
  private boolean isPrepared;
  protected View mView;
  
  public boolean isPrepared()
  {
    return this.isPrepared;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent, so the layout parameters on the layout's root are not applied.
    this.mView = inflater.inflate(setLayoutView(), null);
    return this.mView;
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    findViews(view);
    setViewListener();
    // Stays true after onDestroyView.
    this.isPrepared = true;
  }
  
  public abstract void findViews(View view);
  
  public abstract int setLayoutView();
  
  public abstract void setViewListener();
}
