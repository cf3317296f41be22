/*
 * Callback for a tap on a banner item, given its position.
 */
package app.shop.banner;

public interface BannerItemClickListener {
    void onItemClick(int position);
}
