// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMVideo): a video link to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        this.url = url;
    }
}
