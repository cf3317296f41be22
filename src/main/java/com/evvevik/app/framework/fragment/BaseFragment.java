/*
 * Tracks when the fragment is truly visible to the user by combining the resumed state, the user
 * visible hint and the hidden flag, and turns changes into paired onFragmentResume and
 * onFragmentPause calls. onResume, onPause, onHiddenChanged and setUserVisibleHint each update one
 * input and then call updateVisibleState. Hidden and hint changes are also pushed down to child
 * BaseFragments. It further edits the host activity's base_fragment_bar toolbar and runs a
 * spinning loading image. Once addHomeReceiver has registered it, a GoHomeEvent finishes the host
 * activity.
 */
package com.evvevik.app.framework.fragment;

import app.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evvevik.app.framework.R;

import java.util.Iterator;

import app.callback.Callback;

import org.greenrobot.eventbus.ThreadMode;

import toolbar.ToolbarAction;

public abstract class BaseFragment
  extends androidx.fragment.app.Fragment
{
  /**
   * Set in onAttach. mContext also backs getContext after detach.
   */
  protected Activity mActivity;
  public Context mContext;
  /**
   * True until the first onFragmentResume, which receives it as firstVisible.
   */
  private boolean mIsFirstVisible = true;
  /**
   * True between onResume and onPause.
   */
  private boolean isResuming = false;
  /**
   * Passed to onFragmentResume as viewDestroyed. It stays true until the next onCreate.
   */
  private boolean isViewDestroyed = false;
  private boolean isLastVisible = false;
  /**
   * Holds the last onHiddenChangedClient argument, which for a child may be its parent's hidden
   * state.
   */
  private boolean hidden; 
  /**
   * Set by initLoadImg. While it is null, showLoadImg and dismissLoadImg do nothing.
   */
  private ImageView loadView;
  
  public void addActionMore(ToolbarAction actionMore)
  {
    if (getActivity() != null) {
      getActivity();
    }
  }
  
  public void addBackListener(Callback listener)
  {
    if (getActivity() != null) {
      getActivity();
    }
  }
  
  public void addHomeReceiver()
  {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  public void addRightAction(ToolbarAction action)
  {
    if (getActivity() != null) {
      Toolbar bar = getActivity().findViewById(R.id.base_fragment_bar);
      if (bar != null) {
        // the action's text or icon, at the bar's end; a tap hands the button to the action
        TextView button = new TextView(getActivity());
        button.setText(action.getText());
        button.setCompoundDrawablesWithIntrinsicBounds(action.getDrawable(), 0, 0, 0);
        button.setOnClickListener(action);
        // Each call adds another button, and earlier ones stay.
        bar.addView(button, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
      }
    }
  }
  
  public void dismissLoadImg()
  {
    if (this.loadView != null)
    {
      AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
      alphaAnimation.setDuration(this.loadView.getResources().getInteger(android.R.integer.config_shortAnimTime));
      alphaAnimation.reset();
      this.loadView.startAnimation(alphaAnimation);
      this.loadView.setVisibility(View.GONE);
    }
  }
  
  public void finish()
  {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }
  
  @Override
  public Context getContext() {
    // Falls back to the context saved in onAttach while the fragment is not attached, and returns
    // null before the first attach.
    if (super.getContext() != null) {
      return super.getContext();
    }else {
      return mContext;
    }
  }
  
  public void hideActionBar()
  {
    if (getActivity() != null) {
      View bar = getActivity().findViewById(R.id.base_fragment_bar);
      if (bar != null) {
        bar.setVisibility(View.GONE);
      }
    }
  }
  
  public void homeActionClick()
  {
    // Every GoHomeEvent subscriber finishes its host: each BaseActivity and any fragment that
    // called addHomeReceiver.
    EventBus.getDefault().post(new GoHomeEvent());
  }
  
  public void initLoadImg(ImageView imageView)
  {
    try
    {
      // Stored before setImageResource, so loadView stays set even if that call throws. The
      // exception is dropped.
      this.loadView = imageView;
      imageView.setImageResource(R.drawable.loading_icon);
      showLoadImg();
      return;
    }
    catch (Exception e) {}
  }
  
  public boolean isFirstVisible()
  {
    return this.mIsFirstVisible;
  }
  
  public boolean isFragmentVisible()
  {
    // All three inputs must agree: resumed, hint true and not hidden.
    return (this.isResuming) && (getUserVisibleHint()) && (!this.hidden);
  }
  
  // Updates this fragment and passes the change on to child BaseFragments
  public final void dispatchVisibility(boolean visible)
  {
    try
    {
      // This fragment is updated before its children, so a parent resumes or pauses before they
      // do.
      updateVisibleState(visible);
      if (isAdded())
      {
        Iterator iterator = getChildFragmentManager().getFragments().iterator();
        while (iterator.hasNext())
        {
          Fragment fragment = (Fragment)iterator.next();
          // Children that are not BaseFragments are skipped, and their own children are never
          // reached.
          if ((fragment instanceof BaseFragment)) {
            ((BaseFragment)fragment).dispatchVisibility(visible);
          }
        }
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * isLastVisible holds the last reported state, so resume and pause callbacks always alternate. A
   * pause fires whenever the fragment was visible and the argument is false. Callers must still
   * update isResuming or hidden before calling here. A resume
   * needs both a true argument and isFragmentVisible().
   */
  public final void updateVisibleState(boolean visible)
  {
    if ((this.isLastVisible) && (visible)) {
      return;
    }
    if (this.isLastVisible)
    {
      onFragmentPause();
      this.isLastVisible = false;
      return;
    }
    if (!visible) {
      return;
    }
    // With a true argument but one input off, for example a false hint while resumed, nothing
    // fires and isLastVisible stays false until a later call.
    if (isFragmentVisible())
    {
      onFragmentResume(this.mIsFirstVisible, this.isViewDestroyed);
      this.isLastVisible = true;
      this.mIsFirstVisible = false;
      return;
    }
  }

  
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // The cast fails for any context that is not an Activity.
    this.mActivity = ((Activity)context);
    this.mContext = context;
  }
  
  public void onBackPressed()
  {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Resets tracking on each creation, so the next resume again reports firstVisible as true.
    this.mIsFirstVisible = true;
    this.hidden = false;
    this.isViewDestroyed = false;
    this.isLastVisible = false;
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Not cleared when a new view is created, so after the first rebuild onFragmentResume keeps
    // receiving true.
    this.isViewDestroyed = true;
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGoHomeEvent(GoHomeEvent event)
  {
    finish();
  }
  
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    onHiddenChangedClient(hidden);
  }
  
  public void onHiddenChangedClient(boolean hidden)
  {
    try
    {
      // Stored before updateVisibleState because isFragmentVisible reads it.
      this.hidden = hidden;
      updateVisibleState(!hidden);
      if (isAdded())
      {
        Iterator iterator = getChildFragmentManager().getFragments().iterator();
        while (iterator.hasNext())
        {
          Fragment fragment = (Fragment)iterator.next();
          if ((fragment instanceof BaseFragment)) {
            ((BaseFragment)fragment).onHiddenChangedClient(hidden || fragment.isHidden());
          }
        }
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void onPause()
  {
    super.onPause();
    // Cleared before the update, so a later true call cannot resume a paused fragment.
    this.isResuming = false;
    try
    {
      updateVisibleState(false);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void onResume()
  {
    super.onResume();
    // Set before the update, so isFragmentVisible can return true.
    this.isResuming = true;
    try
    {
      updateVisibleState(true);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }
  
  public void openMenu()
  {
    if (getActivity() != null) {
      getActivity();
    }
  }
  
  public void removeBackListener()
  {
    if (getActivity() != null) {
      getActivity();
    }
  }
  
  public void setBg(int background)
  {
    if (getActivity() != null) {
      getActivity();
    }
  }
  
  public void setHomeAction(ToolbarAction action)
  {
    if (getActivity() != null) {
      Toolbar bar = getActivity().findViewById(R.id.base_fragment_bar);
      if (bar != null) {
        // icon 0: no home icon; the bar's title is the action's title, else its text
        if (action.getDrawable() != 0) {
          bar.setNavigationIcon(action.getDrawable());
        }
        bar.setNavigationOnClickListener(action);
        bar.setTitle(action.getTitle() != null ? action.getTitle() : action.getText());
      }
    }
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // Passes the stored hint rather than the argument and also reaches child BaseFragments.
    dispatchVisibility(getUserVisibleHint());
  }
  
  public ImageView showLeftIcon()
  {
    if (getActivity() != null) {
      getActivity();
    }
    return null;
  }
  
  public void showLoadImg()
  {
    // Only animates while the host activity exists and is not destroyed.
    if ((this.loadView != null) && (getActivity() != null) && (!getActivity().isDestroyed()))
    {
      this.loadView.setVisibility(View.VISIBLE);
      // The rotation restarts from its beginning on each call.
      Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_spinner);
      animation.reset();
      this.loadView.startAnimation(animation);
      return;
    }
  }
  
  public void showSearchBar(View.OnClickListener listener, View.OnClickListener listener1, View.OnClickListener listener2)
  {
    if (getActivity() != null) {
      getActivity();
    }
  }

  /**
   * firstVisible is true only on the first resume since onCreate. viewDestroyed is true once the
   * view has been destroyed.
   */
  public void onFragmentResume(boolean firstVisible, boolean viewDestroyed) {
  }

  /**
   * Called once for each resume, when visibility is lost.
   */
  public void onFragmentPause() {
  }

}
