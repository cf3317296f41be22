/*
 * Common base for activities. It drops rapid repeated touch-downs, pins resources to a default
 * configuration and turns onPause and onResume into the abstract page end and start hooks. It is
 * registered with the default EventBus from onCreate until onDestroy. onDestroy also releases
 * UMShareAPI and removes every non-null fragment. A GoHomeEvent posted on the bus finishes each
 * registered activity.
 */
package com.evvevik.app.framework.activity;

import app.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvevik.app.framework.fragment.GoHomeEvent;
import com.umeng.socialize.UMShareAPI;

import java.util.Iterator;
import java.util.List;

import dialog.DismissDialogEvent;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity
  extends AppCompatActivity
{
  /**
   * Time of the last touch-down let through, in currentTimeMillis milliseconds, so 0 lets the
   * first one pass.
   */
  public long lastTouchTime = 0L;
  
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    try
    {
      // Swallow a touch-down that follows the last accepted one within 300 ms
      if (event.getAction() == 0)
      {
        long now = System.currentTimeMillis();
        long elapsed = now - this.lastTouchTime;
        int i;
        // A negative gap counts as accepted, and a gap of exactly 300 is swallowed. E.g.
        // last=1000: a down at 1250 is swallowed and lastTouchTime stays 1000, then a down at 1301
        // passes and becomes the new last.
        if ((elapsed < 0L) || (elapsed > 300L))
        {
          this.lastTouchTime = now;
          i = 0;
        }
        else
        {
          i = 1;
        }
        if (i != 0) {
          // Returning true consumes the event, so no view receives this down.
          return true;
        }
      }
      return super.dispatchTouchEvent(event);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // A failure during dispatch is printed and reported as not handled.
      return false;
    }
  }
  
  public final Resources getResources()
  {
    // Apply a default configuration so system settings such as font scale are ignored
    Resources resources = super.getResources();
    Configuration configuration = new Configuration();
    configuration.setToDefaults();
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Registration lets onGoHomeEvent and onDismissDialog receive posts, and the check avoids
    // registering an already-registered subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  public final void onDestroy()
  {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    UMShareAPI.get(this).release();
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    Object fragments = fragmentManager.getFragments();
    // Null entries are skipped. commitAllowingStateLoss runs only when at least one fragment was passed to remove.
    if ((fragments != null) && (((List)fragments).size() > 0))
    {
      boolean removed = false;
      fragments = ((List)fragments).iterator();
      while (((Iterator)fragments).hasNext())
      {
        Fragment fragment = (Fragment)((Iterator)fragments).next();
        if (fragment != null)
        {
          removed = true;
          transaction.remove(fragment);
        }
      }
      if (removed) {
        // By onDestroy the state is normally already saved, and a plain commit would then throw.
        transaction.commitAllowingStateLoss();
      }
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDismissDialog(DismissDialogEvent event) {}
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGoHomeEvent(GoHomeEvent event)
  {
    // Every other registered activity that receives the same post finishes too.
    finish();
  }
  
  /**
   * Called from onPause and onResume. ArbitraryFragmentActivity, for example, reports to
   * MobclickAgent here.
   */
  public abstract void onActivityPageEnd();
  
  public abstract void onActivityPageStart();
  
  public void onPause()
  {
    super.onPause();
    // Exceptions from the hook are swallowed, so the pause itself always completes. onResume does
    // the same.
    try
    {
      onActivityPageEnd();
      return;
    }
    catch (Exception e) {}
  }
  
  public final void onResume()
  {
    super.onResume();
    try
    {
      onActivityPageStart();
      return;
    }
    catch (Exception e) {}
  }
}
