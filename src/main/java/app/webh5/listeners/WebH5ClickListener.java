/*
 * Dispatches toolbar and menu clicks for JYWebH5Activity. One listener class serves several
 * buttons, and the action code fixed at construction picks the behaviour. The actions close the
 * page, navigate back, show the share menu, open the membership record page, open product or store
 * search, or launch the photo picker. Several actions also depend on the activity's pageType.
 */
package app.webh5.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.lifecycle.SharedHelpers;

import androidx.activity.result.contract.ActivityResultContracts;
import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.main.search.SearchMode;
import format.PriceFormatter;

public final class WebH5ClickListener implements View.OnClickListener {
    /**
     * Values 0 and 4 both finish the activity. Any value outside 0 to 5 falls to the media picker.
     */
    public final int action;
    public final JYWebH5Activity activity;

    public WebH5ClickListener(JYWebH5Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                if (activity.agentWeb != null) {
                    // Page type 16 always closes instead of walking back through history.
                    if (activity.pageType == 16) {
                        activity.finish();
                    } else if (!activity.agentWeb.back()) {
                        if (activity.agentWeb.getWebCreator() != null && activity.agentWeb.getWebCreator().getWebView().canGoBack()) {
                            activity.agentWeb.getWebCreator().getWebView().goBack();
                        } else {
                            activity.finish();
                        }
                    }
                } else {
                    activity.finish();
                }
                break;
            }
            case 2: {
                // Only page types 7 and 12 have a share menu. Two tasks, mode 3 and then mode 2,
                // are queued on the UI thread and run in that order.
                if (activity.pageType == 7
                    || activity.pageType == 12) {
                    activity.runOnUiThread(new ShareMenuTask(activity, 3));
                    activity.runOnUiThread(new ShareMenuTask(activity, 2));
                }
                break;
            }
            case 3: {
                // Requires page type 6, a loaded account and a signed-in state. Otherwise the
                // click does nothing.
                if (activity.pageType == 6 && JFApplication.getInstance().getAccount() != null && !SharedHelpers.isNotSignedIn()) {
                    // The account's appid is appended as the uid query value. The page opens with
                    // the fixed title and flag false.
                    JYWebH5Activity.startPage(v.getContext(), "开通记录", PriceFormatter.concat("https://www.shop.example/default.php?act=plus_pay_log&uid=", JFApplication.getInstance().getAccount().getAppid()), 0, false);
                }
                break;
            }
            case 4: {
                activity.finish();
                break;
            }
            case 5: {
                // Both this case and the default skip the action when the view has no context.
                if (v.getContext() != null) {
                    Intent intent = new Intent(v.getContext(), JYSearchActivityV2.class);
                    intent.putExtra("search_mode", SearchMode.PRODUCT_OR_STORE);
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                if (v.getContext() != null) {
                    // Allows both images and videos. The picked result goes back through the
                    // activity's registered launcher.
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build();
                    activity.fileChooserLauncher.launch(request);
                }
                break;
            }
        }
    }
}
