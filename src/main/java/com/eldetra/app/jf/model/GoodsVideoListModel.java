/*
 * Pairs a list of GoodsVideoItemModel entries with a TotalnumBean of play and down totals.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class GoodsVideoListModel implements Serializable {

    private TotalnumBean totalnum;
    private List<GoodsVideoItemModel> videolist;

    public TotalnumBean getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(TotalnumBean totalnum) {
        this.totalnum = totalnum;
    }

    public List<GoodsVideoItemModel> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<GoodsVideoItemModel> videolist) {
        this.videolist = videolist;
    }

    /**
     * play and down are ints, so they read 0 both when absent and when sent as zero; they are not
     * recomputed from videolist and may differ from its size.
     */
    public static class TotalnumBean implements Serializable{

        private int play;
        private int down;


        public void setPlay(int play) {
            this.play = play;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public int getPlay() {
            return play;
        }

        public int getDown() {
            return down;
        }
    }
}
