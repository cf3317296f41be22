package config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.eldetra.app.jf.model.Images;

import java.util.LinkedList;
import java.util.List;

import image.ImageLoader;

/**
 * The picture pager of a fabric news card: one page per entry of images (an Images or a url), at
 * most limit pages. Page views taken off the pager wait in items and are reused.
 */
public class AdapterConfig<T> extends PagerAdapter {
    public int limit;
    public LinkedList<View> items;
    public Context context;
    public LayoutInflater inflater;
    public List<T> images;

    @Override
    public int getCount() {
        return images == null ? 0 : Math.min(images.size(), limit);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = items == null ? null : items.poll();
        ImageView imageView = view instanceof ImageView ? (ImageView) view : new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Object item = images.get(position);
        ImageLoader.load(item instanceof Images ? ((Images) item).imgUrl : item, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (items != null) {
            items.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
