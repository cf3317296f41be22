package marquee;

import android.view.LayoutInflater;

import com.eldetra.app.jf.bean.ShippingAbnormal;
import com.eldetra.app.jf.net.OrderService;
import com.eldetra.app.jf.widgets.marqueen.MarqueeFactory;

import java.util.List;

/**
 * The account page's order marquee: one view per order alert in data, built by the page with
 * inflater, in the same order as data.
 */
public class OrderMarqueeFactory extends MarqueeFactory {
    public OrderService orderService;
    public LayoutInflater inflater;
    public List<ShippingAbnormal> data;
    public Object onItemClickListener;
}
