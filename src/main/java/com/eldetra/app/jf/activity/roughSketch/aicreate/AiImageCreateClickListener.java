/*
 * Click handler for AiImageCreateActivity that either opens the history screen or cancels,
 * depending on the type given at construction; both branches finish the activity.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import android.content.Intent;
import android.view.View;

public final class AiImageCreateClickListener implements View.OnClickListener {
    public final int type;
    public final AiImageCreateActivity activity;

    public AiImageCreateClickListener(AiImageCreateActivity aiImageCreateActivity, int type) {
        this.type = type;
        this.activity = aiImageCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        AiImageCreateActivity aiImageCreateActivity = this.activity;
        switch (type) {
            case 0:
                // Type 0 passes the history screen an isVideo extra from
                // AiCreateHelper.isServerPath with "/prompt/video", starts it, and then finishes
                // this activity.
                boolean isVideo = AiCreateHelper.isServerPath(aiImageCreateActivity, "/prompt/video");
                Intent intent = new Intent();
                intent.putExtra("isVideo", isVideo);
                intent.setClass(aiImageCreateActivity, AiHistoryActivity.class);
                aiImageCreateActivity.startActivity(intent);
                aiImageCreateActivity.finish();
                return;
            default:
                // Other types set the view model's cancel result code before finishing, so whoever
                // started this activity receives that code.
                aiImageCreateActivity.setResult(aiImageCreateActivity.getViewModule().getRESULT_CANCEL());
                aiImageCreateActivity.finish();
                return;
        }
    }
}
