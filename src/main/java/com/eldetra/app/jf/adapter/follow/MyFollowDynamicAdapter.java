/*
 * Binds each row of a follow feed from a CircleItem: date, like animation and count, avatar, user
 * name and title, then either a single video cover or an image grid, an optional buy button and a
 * comment list. The CircleItem is set as the tag of the avatar, video container, image grid and
 * buy button, so click handlers can read the row's data from the clicked view. Taps on comment,
 * buy, avatar, like and comment-count views go through BaseQuickAdapter's child-click callback.
 * The video container and image grid get listeners built from this adapter. The two static
 * accessors expose the adapter's mContext to those listeners.
 */
package com.eldetra.app.jf.adapter.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.CircleItem;
import com.eldetra.app.jf.widgets.CommentListView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.MultiImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaomi.push.B0_2;

import listener.VideoClickListener;

public class MyFollowDynamicAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MyFollowDynamicAdapter() {
        super(R.layout.adapter_dynamic_item);
    }

    //供外部的点击监听获取上下文
    public static Context getAdapterContext(MyFollowDynamicAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getListenerContext(MyFollowDynamicAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object bean) {
        // Items are held as Object, so every item in the data list must be a CircleItem or this
        // cast throws ClassCastException.
        CircleItem circle = (CircleItem) bean;

        ImageView imgAvatar = helper.getView(R.id.img_dynamic_avatar);
        ImageView imgGoToBuy = helper.getView(R.id.img_go_to_buy);
        MultiImageView multiImagView = helper.getView(R.id.multiImagView);
        CommentListView commentList = helper.getView(R.id.commentList);
        // The tag carries the whole item, so the avatar click handler can tell which user was
        // tapped.
        imgAvatar.setTag(circle);//设置用户信息
        LottieAnimationView diameterView = helper.getView(R.id.dynamic_lottie_like);
        final CustomRoundImageView videoView = (CustomRoundImageView) helper.getView(R.id.videoView);
        final RelativeLayout video_rl = (RelativeLayout) helper.getView(R.id.video_rl);

        video_rl.setTag(circle);
        String date = circle.getWeibo_add_time();
        // Every text field is set on both branches, because view holders are recycled and a
        // skipped setText would leave the previous row's text in place.
        if (!TextUtils.isEmpty(date)) {
            helper.setText(R.id.tv_dynamic_date, date);//时间
        } else {
            helper.setText(R.id.tv_dynamic_date, "");
        }

        // Only the exact string "0" selects pick_up.json; "1", an empty value or null all fall to
        // pick_down.json, since TextUtils.equals is false for those.
        if (TextUtils.equals("0", circle.getIs_like())) {
            diameterView.setAnimation("pick_up.json");//赞 的
        } else {
            diameterView.setAnimation("pick_down.json");//赞 的
        }

        if (!TextUtils.isEmpty(circle.getWeibo_like())) {
            helper.setText(R.id.dynamic_tv_like_num, circle.getWeibo_like());
        } else {
            helper.setText(R.id.dynamic_tv_like_num, "");
        }
        if (!TextUtils.isEmpty(circle.getWeibo_user_head())) {//头像
            Glide.with(imgAvatar)
                    .load(circle.getWeibo_user_head())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop(), new CircleCrop())
                    .into(imgAvatar);
        }
        if (!TextUtils.isEmpty(circle.getWeibo_member_name())) {//用户名称
            helper.setText(R.id.tv_dynamic_userName, circle.getWeibo_member_name());
        } else {
            helper.setText(R.id.tv_dynamic_userName, "");
        }
        if (!TextUtils.isEmpty(circle.getWeibo_abstracted())) {//标题
            helper.setText(R.id.tv_dynamic_title, circle.getWeibo_abstracted());
        } else {
            helper.setText(R.id.tv_dynamic_title, "");
        }
        // Both media views are hidden first and at most one is shown again. The video test needs a
        // non-empty video and the grid test needs an empty one, so they never both pass. Examples:
        // one image, a video and is_adv "1" shows the video cover; three images and no video shows
        // the grid; is_adv "2" shows neither.
        multiImagView.setVisibility(View.GONE);
        video_rl.setVisibility(View.GONE);
        if (circle.getWeibo_image() != null && circle.getWeibo_image().size() == 1 && !TextUtils.isEmpty(circle.getWeibo_video()) && !TextUtils.equals(circle.getIs_adv(), "2")) {
            video_rl.setVisibility(View.VISIBLE);
            video_rl.setOnClickListener(new VideoClickListener(this, video_rl));
            // The single image in the list serves as the video's cover picture.
            Glide.with(videoView)
                    .load(circle.getWeibo_image().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(videoView);
        }
        // A goods id of "0" counts the same as no goods, so the buy button is hidden.
        if (!TextUtils.isEmpty(circle.getWeibo_goods_id()) && !"0".equals(circle.getWeibo_goods_id())) {//导购商品信息
            imgGoToBuy.setTag(circle);
            imgGoToBuy.setVisibility(View.VISIBLE);
        } else {
            imgGoToBuy.setVisibility(View.GONE);
        }
        multiImagView.setTag(circle);

        //评论
        helper.addOnClickListener(R.id.dynamic_tv_comment);
        //导购
        helper.addOnClickListener(R.id.img_go_to_buy);
        //个人头像 点击事件
        helper.addOnClickListener(R.id.img_dynamic_avatar);
        //点赞
        helper.addOnClickListener(R.id.dynamic_lottie_like);
        //点赞评论
        helper.addOnClickListener(R.id.dynamic_ll_comment_num_container);


        if (circle.getWeibo_image() != null && circle.getWeibo_image().size() > 0 && TextUtils.isEmpty(circle.getWeibo_video()) && !TextUtils.equals(circle.getIs_adv(), "2")) {
            multiImagView.setVisibility(View.VISIBLE);
            multiImagView.setList(circle.getWeibo_image());
            multiImagView.setOnItemClickListener(new B0_2(MyFollowDynamicAdapter.this, multiImagView, false));
        }

        // When hidden, the list keeps its old data; it is only replaced when the next item with
        // comments is bound.
        if (circle.hasComment()) {//如果有评论
            //添加评论列表
            commentList.setDatas(circle.getComment());
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }

    }

    /**
     * A layout passed here must still contain every view ID that convert looks up.
     */
    public MyFollowDynamicAdapter(int layoutResId) {
        super(layoutResId);
    }
}
