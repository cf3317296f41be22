/*
 * Starts downloads for every video the user has ticked in the owner's list. It rebuilds the
 * owner's URL list from the adapter items and records new video IDs without duplicates. It then
 * queues one Downloader job per URL into the app's 91video folder. Each job reports to a
 * VideoSaveCallback bound to the same owner.
 */
package com.eldetra.app.jf.widgets;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import app.adapter2.MixedListAdapter;
import com.eldetra.app.jf.model.GoodsVideoItemModel;
import app.util.CommonUtils;
import app.util.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoDownloadClickListener implements View.OnClickListener {
    public final ChooseColorSpecBinding owner;
    public final Activity activity;

    public VideoDownloadClickListener(ChooseColorSpecBinding chooseColorSpecBinding, Activity activity) {
        this.owner = chooseColorSpecBinding;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        List listData;
        listData = (List) ((MixedListAdapter) this.owner.listAdapter).items;
        // A fresh list on each click, so URLs from an earlier click are not downloaded again.
        this.owner.plusPriceText = new ArrayList();
        Iterator it = listData.iterator();
        while (it.hasNext()) {
            GoodsVideoItemModel videoItemModel = (GoodsVideoItemModel) it.next();
            if (videoItemModel.isTvselected()) {
                ((ArrayList) this.owner.plusPriceText).add(videoItemModel.getVideo_url());
                // selectedText keeps IDs across clicks and only gains IDs it does not already
                // hold.
                if (!((ArrayList) this.owner.selectedText).contains(videoItemModel.getVideo_id())) {
                    ((ArrayList) this.owner.selectedText).add(videoItemModel.getVideo_id());
                }
            }
        }
        // With nothing ticked, a toast asks the user to pick a video and no download starts.
        if (((ArrayList) this.owner.plusPriceText).size() == 0) {
            CommonUtils.showToast("请选择视频");
            return;
        }
        for (int i = 0; i < ((ArrayList) this.owner.plusPriceText).size(); i++) {
            String url = (String) ((ArrayList) this.owner.plusPriceText).get(i);
            // The extension runs from the last dot of the URL's last path segment, e.g.
            // ".../a.mp4?x=1" gives ".mp4"; a last segment with no dot gives no extension.
            String lastSegment = Uri.parse(url).getLastPathSegment();
            String substring = lastSegment != null && lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
            // Names are the current milliseconds, the list index and that extension.
            String fileName = System.currentTimeMillis() + "_" + i + substring;
            // The folder path is rebuilt on every pass, but mkdirs only runs while the directory
            // is missing, and it also creates absent parents.
            File file = new File(CommonUtils.getVideoDir(this.activity) + "/91video");
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            String path = new File(file, fileName).getAbsolutePath();
            CommonUtils.showToastNormal("开始下载视频中...");
            Downloader.INSTANCE.download(url, path, url, new VideoSaveCallback(this.owner));
        }
    }
}
