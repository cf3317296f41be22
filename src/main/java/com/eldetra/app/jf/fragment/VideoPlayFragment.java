/*
 * Video screen that plays the video at the "path" argument, using a cached local copy when one
 * exists. onCreateView looks in the video directory for a file named by the hex hash of the path
 * and plays it at once if found. Otherwise it shows the loading image, sets up downloadTask with a
 * callback and hands download case 2 of DispatchRunnable to IoExecutor. That case updates progress
 * while it writes the file and reports back through the callback it reads from downloadTask.
 */
package com.eldetra.app.jf.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.tools.edge.EdgeBarConfig;
import com.evvevik.app.framework.fragment.BaseFragment;
import com.evvevik.app.framework.widgets.LineProgress;

import app.media.SharedHelper;
import app.util.CommonUtils;
import app.util.IoExecutor;

import com.xiaomi.push.O_2;

import java.io.File;

public class VideoPlayFragment extends BaseFragment {
    public String path;
    public MediaPlayer mediaPlayer;
    public VideoView videoView;
    public Handler handler;

    public LineProgress progress;

    public View bgView;

    /**
     * Set only when no cached file exists; DispatchRunnable keeps the open connection here and
     * reads the callback from it.
     */
    public SharedHelper downloadTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments path is the empty string rather than null, so the hashing and URL
        // parsing later get a non-null value.
        if (getArguments() != null) {
            path = getArguments().getString("path");
        } else {
            path = "";
        }

        // A Handler built with no arguments uses the looper of the thread running onCreate, here
        // the main thread.
        handler = new Handler();
    }

    @Override
    public final void onFragmentPause() {

    }

    @Override
    public final void onFragmentResume(boolean isFirstResume, boolean isFragmentVisible) {
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHomeAction(new ToolbarConfig(this, 4));
        addBackListener(new NoOpCallback());
        View viewRoot = inflater.inflate(R.layout.video_play, container, false);

        progress = viewRoot.findViewById(R.id.line);
        videoView = viewRoot.findViewById(R.id.video);
        bgView = viewRoot.findViewById(R.id.bg);

        ImageView lImg = viewRoot.findViewById(R.id.load);
        initLoadImg(lImg);

        // The load image is hidden first and shown again only on the download path, so a cached
        // video starts without it.
        dismissLoadImg();

        String fileName = CommonUtils.hashToHex(this.path);
        File dir = CommonUtils.getVideoDir(getContext());
        File file = new File(dir, fileName);
        // A file counts as finished just by existing; the download path deletes the file on
        // failure, and this check relies on that.
        if (file.exists()) {
            progress.setVisibility(View.GONE);
            playVideo(file.getAbsolutePath());
        } else {
            showLoadImg();
            O_2 callback = new O_2(this, 15);
            SharedHelper downloadTask = new SharedHelper();
            downloadTask.secondary = callback;
            this.downloadTask = downloadTask;
            // downloadTask must be set before the runnable is handed over, because the download
            // case reads it as soon as it starts.
            IoExecutor.execute(new DispatchRunnable(this, 2));
        }


        EdgeBarConfig ibuilder = new EdgeBarConfig(true, false, viewRoot, false);

        EdgeBar.setupWithRoot(getActivity(), ibuilder, viewRoot, viewRoot, videoView);


        return viewRoot;
    }


    /**
     * The URI comes from a local file path, and both the prepared and the completion listener get
     * this fragment.
     */
    public final void playVideo(String url) {
        Uri uri = Uri.parse(url);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));

    }

    public final androidx.core.widget.PostedTask dismissTask = new androidx.core.widget.PostedTask(this, 9);


}
