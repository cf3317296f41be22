package api;

import com.eldetra.app.jf.net.NewProductChannelService;
import com.eldetra.app.jf.net.RetrofitHelper;

import java.util.HashMap;

import app.util.CallbackObserver;
import app.util2.AppUtils;
import format.StringFormatter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;

/**
 * The new product channel's service, and the product list requests of its seven day hot and three
 * day new pages. A list request sends the common params with the keyword and the page, and hands
 * the response (or a failed ApiResponse) to the callback on the main thread.
 */
public final class NewProductChannelRepository {

    public static final NewProductChannelService service =
            RetrofitHelper.INSTANCE.getService().create(NewProductChannelService.class);

    private NewProductChannelRepository() {
    }

    public static void loadSevenDayHotProducts(String keyword, int page, Function1<Object, Object> callback) {
        StringFormatter.prepare(service.getSevenDayProducts(listParams(keyword, page)), "observable")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(callback));
    }

    public static void loadThreeDayNewProducts(String keyword, int page, Function1<Object, Object> callback) {
        StringFormatter.prepare(service.getThreeDayProducts(listParams(keyword, page)), "observable")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(callback));
    }

    private static HashMap<String, String> listParams(String keyword, int page) {
        HashMap<String, String> params = new HashMap<>(AppUtils.commonParams());
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        return params;
    }
}
