// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: only the option category
// the app names when it sets player options.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
}
