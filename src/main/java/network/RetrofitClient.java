/*
 * Creates the BoutiqueService once, when the class is first loaded, from RetrofitHelper's
 * Retrofit; the class itself cannot be instantiated.
 */
package network;

import com.eldetra.app.jf.net.BoutiqueService;
import com.eldetra.app.jf.net.RetrofitHelper;

/**
 * The boutique pavilion pages' service.
 */
public final class RetrofitClient {

    public static final BoutiqueService boutiqueService =
            RetrofitHelper.INSTANCE.getService().create(BoutiqueService.class);

    private RetrofitClient() {
    }
}
