/*
 * Inherits all behavior from the Umeng Douyin callback activity, adding nothing.
 */
package com.eldetra.app.jf.douyinapi;

import com.umeng.socialize.douyin.DYCallbackActivity;

public class DouYinEntryActivity extends DYCallbackActivity {
}
