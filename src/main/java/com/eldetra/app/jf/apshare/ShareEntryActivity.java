/*
 * Empty activity that inherits all share-callback handling from ShareCallbackActivity unchanged.
 */
package com.eldetra.app.jf.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}
