package listener;

import android.os.Bundle;
import android.view.View;

import com.eldetra.app.jf.adapter.follow.MyFollowDynamicAdapter;
import com.eldetra.app.jf.bean.CircleItem;
import com.eldetra.app.jf.fragment.VideoPlayFragment;

import navigation.ActivityNavigator;

/**
 * A followed post's video cover: a tap plays the post's video, read from the CircleItem the
 * adapter put on the cover as its tag.
 */
public final class VideoClickListener implements View.OnClickListener {

    public final MyFollowDynamicAdapter adapter;
    public final View videoLayout;

    public VideoClickListener(MyFollowDynamicAdapter adapter, View videoLayout) {
        this.adapter = adapter;
        this.videoLayout = videoLayout;
    }

    @Override
    public void onClick(View v) {
        CircleItem circle = (CircleItem) videoLayout.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("path", circle.getWeibo_video());
        ActivityNavigator.startFragment(videoLayout.getContext(), VideoPlayFragment.class, bundle);
    }
}
