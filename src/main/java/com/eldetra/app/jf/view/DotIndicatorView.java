/*
 * Draws a row of page dots that marks the current page and, past five pages, shows a five-dot
 * window that slides as the page changes. setCount builds one ImageView per page. Each dot holds a
 * transition drawable whose started state marks the selected dot, and the view is sized to at most
 * five dots. setSelectedIndex then moves the mark. Above five pages it steps one dot per call,
 * tracking the page in selectedIndex and its slot in the window in selectedOffset, and calls
 * shiftDots, scaleUpDot and scaleDownDot to slide the row and shrink edge dots to 0.6.
 */
package com.eldetra.app.jf.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util3.DeviceUtils;

import com.eldetra.app.jf.R;

import java.util.ArrayList;

public class DotIndicatorView extends LinearLayout {

    public final int dotSize;
    public final int dotSpacing;
    /**
     * Number of dot slots shown at once; with more pages the extra dots sit outside the view's
     * width and the dot at a window edge is drawn at 0.6 scale.
     */
    public final int maxVisibleDots;
    /**
     * One ImageView per page, in page order, matching the children added in setCount; every index
     * used by setSelectedIndex and the shift and scale helpers points into it.
     */
    public final ArrayList<ImageView> dots;
    /**
     * Number of pages the dots were last built for; a count of 1 or less leaves it unchanged and
     * only hides the view.
     */
    public int count;
    /**
     * Page whose dot currently shows the started transition.
     */
    public int selectedIndex;
    /**
     * Slot of the selected dot inside the visible window, 0 to maxVisibleDots - 1; with five pages
     * or fewer it equals selectedIndex.
     */
    public int selectedOffset;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel sizes from DeviceUtils.dpToPx of 5 for a dot and 3 for a gap; together they also
        // give the distance shiftDots moves.
        dotSize = DeviceUtils.dpToPx(5, context);
        dotSpacing = DeviceUtils.dpToPx(3, context);
        maxVisibleDots = 5;
        dots =  new ArrayList<>();
    }

    public void setCount(int count) {
        // Fewer than two pages needs no indicator, so the view hides and keeps its old dots and
        // count.
        if(count <=1){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A new count discards every dot and restarts at page 0; the same count takes the else
        // branch, which keeps the dots and only resets the position.
        if(count != this.count){
            removeAllViews();
            dots.clear();
            selectedOffset = selectedIndex = 0;
            this.count = count;
            // Calculate width
            int width;
            // Width covers at most five dots: 3 pages give 3 dots plus 2 gaps, 3×5 + 2×3 = 21 in
            // dp, and any count of 5 or more gives 5×5 + 4×3 = 37, so extra dots fall outside the
            // view.
            if (count >= maxVisibleDots)
                width = dotSize * maxVisibleDots + dotSpacing * (maxVisibleDots -1);
            else
                width = dotSize * count + dotSpacing * (count -1);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Dots are built only when the view already has layout params, as it does once placed
            // in a parent; the cast needs those params to be LinearLayout.LayoutParams, otherwise
            // count is recorded with an empty dot list.
            if(layoutParams!=null){
                layoutParams.width = width;
                ((LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                for (int i = 0;i<count ;i++){
                    // Layout params
                    LinearLayout.LayoutParams dotLp = new LayoutParams(dotSize,dotSize);
                    // Each dot after the first gets a left margin of dotSpacing, matching the
                    // count - 1 gaps in the width.
                    if (i>0) dotLp.setMargins(dotSpacing,0,0,0);
                    // Create Image view and store it
                    ImageView dot = new ImageView(getContext());
                    dot.setImageResource(R.drawable.buy_it_detail_dot_indicator_transition);
                    dot.setLayoutParams(dotLp);
                    addView(dot);
                    dots.add(dot);
                }
                // Starting the first dot's transition instantly marks page 0, in step with
                // selectedIndex = 0.
                Drawable d = dots.get(0).getDrawable();
                if(d instanceof TransitionDrawable){
                    TransitionDrawable dTransition = (TransitionDrawable) d;
                    dTransition.startTransition(0);
                }
                // Above five pages the fifth dot, the right edge of the window, is shrunk to 0.6
                // to show that more dots follow.
                if(count > maxVisibleDots){
                    ImageView dotT = dots.get(maxVisibleDots - 1);
                    dotT.setScaleX(0.6f);
                    dotT .setScaleY(0.6f);
                }
            }
        }else{
            // Same count: nothing to reset when there are no dots or page 0 is already selected.
            if( dots ==null || dots.size() == 0 ) return;
            if(selectedIndex ==0)
                return;
            if(this.count > 0) {    //确立选中点位置，及偏移
                if (this.count <= maxVisibleDots ) { //未超出最大圆点数量
                    selectedOffset = 0;
                } else {
                    float offsetWidth = 0;
                    if (this.count -maxVisibleDots +1 <=0 &&this.count>0) {
                        selectedOffset = -(this.count - maxVisibleDots);
                        //小点大点调整位置
                        {
                            ImageView dotT = dots.get(this.count - maxVisibleDots);
                            dotT.setScaleX(0.6f);
                            dotT.setScaleY(0.6f);
                            for (int i = this.count - maxVisibleDots + 1; i < this.count ;i++){
                                dotT = dots.get(i);
                                dotT.setScaleX(1f);
                                dotT .setScaleY(1f);
                            }
                        }
                        offsetWidth = (dotSize + dotSpacing) * (this.count - maxVisibleDots);
                    }else {
                        // Window back at the start: the first four dots at full size and the fifth
                        // shrunk, as setCount left them.
                        selectedOffset = 0;
                        for (int i = 0; i < maxVisibleDots -1 ;i++) {
                            ImageView dotT = dots.get(i);
                            dotT.setScaleX(1f);
                            dotT.setScaleY(1f);
                        }
                        ImageView dotT = dots.get(maxVisibleDots - 1);
                        dotT.setScaleX(0.6f);
                        dotT.setScaleY(0.6f);
                    }
                    ImageView dotT = dots.get(0);
                    // With offsetWidth 0, moveWidth is minus the first dot's current x, so adding
                    // it to every dot moves the row back until dot 0 sits at x = 0, undoing the
                    // shifts made by setSelectedIndex.
                    float moveWidth = - offsetWidth-dotT.getX();
                    for (int i = 0; i < this.count; i++) {
                        dotT = dots.get(i);
                        dotT.setX(moveWidth+dotT.getX());
                    }

                }
                //select
                Drawable d = dots.get(selectedIndex).getDrawable();
                if (d != null && d instanceof TransitionDrawable) {
                    TransitionDrawable dTransition = (TransitionDrawable) d;
                    dTransition.reverseTransition(0);
                }
                d = dots.get(0).getDrawable();
                if (d != null && d instanceof TransitionDrawable) {
                    TransitionDrawable dTransition = (TransitionDrawable) d;
                    dTransition.startTransition(0);
                    selectedIndex = 0;
                }
            }
        }
    }

    public void setSelectedIndex(int position) {
        // Repeats, negative positions and positions at or past count are ignored.
        if(position == selectedIndex || position <0)
            return;
        if(count <= position)
            return;

        // Up to five pages every dot is visible, so the mark jumps straight to position with a 200
        // ms cross-fade; selectedOffset equals selectedIndex here, so it names the old dot.
        if(count <= maxVisibleDots){
            //reverse old
            Drawable d = dots.get(selectedOffset).getDrawable() ;
            if(d!=null && d instanceof TransitionDrawable) {
                TransitionDrawable dTransition = (TransitionDrawable)d;
                dTransition.reverseTransition(200);
            }
            //set new
            d = dots.get(position).getDrawable();
            if(d!=null && d instanceof TransitionDrawable) {
                TransitionDrawable dTransition = (TransitionDrawable)d;
                dTransition.startTransition(200);
                selectedIndex = position;
                selectedOffset = position;
                return;
            }
        }
        // Above five pages the mark moves one dot toward position per call, whatever the distance,
        // so a jump of several pages needs repeated calls.
        if(position > selectedIndex){
            //reverse old
            Drawable d = dots.get(selectedIndex).getDrawable() ;
            if(d!=null && d instanceof TransitionDrawable) {
                TransitionDrawable dTransition = (TransitionDrawable)d;
                dTransition.reverseTransition(200);
            }
            //set new
            d = dots.get(selectedIndex + 1).getDrawable();
            if(d!=null && d instanceof TransitionDrawable) {
                TransitionDrawable dTransition = (TransitionDrawable)d;
                dTransition.startTransition(200);
            }
            // From slot 3, unless the next dot is the last page, the window slides instead of the
            // mark. With count 8 and selectedIndex 3, every dot shifts one pitch left, dot 5
            // becomes the shrunk right edge, dot 4 grows as the new selection and dot 1 shrinks as
            // the new left edge. selectedOffset stays 3.
            if(selectedOffset == maxVisibleDots -2 && selectedIndex!=count - 2){

                shiftDots(true);

                // When selectedIndex + 2 is the last page, that dot stays full size because no
                // dots lie beyond it.
                if(selectedIndex!= count - 3)
                    scaleDownDot(selectedIndex + 2);
                scaleUpDot(selectedIndex + 1);
                scaleDownDot(selectedIndex - 2);
            }else{
                // Otherwise the mark moves right inside the window; reaching the last page this
                // way puts it in slot 4.
                selectedOffset++;
            }
            selectedIndex++;
        } else{
            //reverse old
            Drawable d = dots.get(selectedIndex).getDrawable() ;
            if(d!=null && d instanceof TransitionDrawable) {
                TransitionDrawable dTransition = (TransitionDrawable)d;
                dTransition.reverseTransition(200);
            }
            //set new
            d = dots.get(selectedIndex - 1).getDrawable();
            if(d!=null) {
                TransitionDrawable dTransition = (TransitionDrawable)d;
                dTransition.startTransition(200);
            }
            // Mirror of the forward case: from slot 1, unless moving to page 0, the row shifts one
            // pitch right, dot selectedIndex - 1 grows as the new selection and dot selectedIndex
            // + 2 shrinks as the new right edge.
            if(selectedOffset == 1 && selectedIndex!=1){
                shiftDots(false);

                // When selectedIndex - 2 is page 0 it keeps full size, since it is the first dot.
                if(selectedIndex!= 2)
                    scaleDownDot(selectedIndex - 2);
                scaleUpDot(selectedIndex - 1);
                scaleDownDot(selectedIndex + 2);
            }else{
                selectedOffset--;
            }
            selectedIndex--;
        }

    }

    /**
     * Animates every dot's translationX by one pitch, dotSize + dotSpacing, over 200 ms, leftward
     * when left is true; starting from each dot's current translation makes successive shifts add
     * up.
     */
    public final void shiftDots(boolean left) {
        int delta = dotSize + dotSpacing;
        AnimatorSet set = new AnimatorSet();
        float moveWidth = left ? -delta : delta;
        for (int i = 0; i < count; i++) {
            ImageView dot = dots.get(i);
            set.playTogether(ObjectAnimator.ofFloat(dot, "translationX", dot.getTranslationX(), dot.getTranslationX() + moveWidth));
        }
        set.setDuration(200);
        set.start();
    }


    /**
     * Grows the dot at index from 0.6 to full size over 200 ms; the start value is fixed, so a dot
     * already at 1.0 jumps to 0.6 before growing.
     */
    public final void scaleUpDot(int index) {
        if (dots != null) {
            ObjectAnimator seX = ObjectAnimator.ofFloat(dots.get(index), "scaleX", 0.6F, 1.0F);
            ObjectAnimator seY = ObjectAnimator.ofFloat(dots.get(index), "scaleY", 0.6F, 1.0F);
            AnimatorSet set = new AnimatorSet();
            set.play(seX).with(seY);
            set.setDuration(200);
            set.start();
        }
    }

    /**
     * Shrinks the dot at index from full size to 0.6 over 200 ms, the same edge look setCount
     * applies.
     */
    public final void scaleDownDot(int index) {
        if (dots != null) {
            ObjectAnimator seX = ObjectAnimator.ofFloat(dots.get(index), "scaleX", 1.0F, 0.6F);
            ObjectAnimator seY = ObjectAnimator.ofFloat(dots.get(index), "scaleY", 1.0F, 0.6F);
            AnimatorSet set = new AnimatorSet();
            set.play(seY).with(seX);
            set.setDuration(200);
            set.start();
        }
    }
}
