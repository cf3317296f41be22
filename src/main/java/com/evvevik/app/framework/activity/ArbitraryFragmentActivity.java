/*
 * Hosts one fragment whose class name arrives as an intent extra. onCreate builds that fragment by
 * reflection, gives it the extras bundle as its arguments and places it in the frame view of the
 * base_fragment layout. The BaseActivity pause and resume hooks report page end and start to
 * MobclickAgent.
 */
package com.evvevik.app.framework.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvevik.app.framework.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class ArbitraryFragmentActivity
  extends BaseActivity
{
  public boolean isSearchFragment;
  
  public final void onActivityPageEnd()
  {
    MobclickAgent.onPause(this);
  }
  
  public final void onActivityPageStart()
  {
    MobclickAgent.onResume(this);
  }
  
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
  
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_fragment);
    // The extras must hold the class name, and newInstance needs that class to have an accessible
    // no-argument constructor.
    String className = getIntent().getExtras().getString("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME");
    try
    {
      Fragment fragment = (Fragment)Class.forName(className).newInstance();
      // A plain substring test, so any class name containing SearchFragment sets the flag that
      // onPause reads.
      if (className.contains("SearchFragment")) {
        this.isSearchFragment = true;
      } else {
        this.isSearchFragment = false;
      }
      // Without a frame view in the layout, the fragment is created but never attached.
      if (findViewById(R.id.frame) != null)
      {
        fragment.setArguments(getIntent().getBundleExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, fragment, null);
        transaction.commit();
      }
      return;
    }
    catch (Exception e)
    {
      // Reflection and cast failures end here, so the activity stays open with an empty frame.
      e.printStackTrace();
    }
  }
  
  public final void onPause()
  {
    // Search pages leave without a transition animation
    if (this.isSearchFragment) {
      overridePendingTransition(0, 0);
    }
    super.onPause();
  }
}
