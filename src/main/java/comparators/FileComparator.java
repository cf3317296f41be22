package comparators;

import android.hardware.Camera;

import com.eldetra.app.jf.bean.VoucherBean;
import com.eldetra.app.jf.widgets.ShareInfoHolder;

import java.io.File;
import java.util.Comparator;

/**
 * The app's sort orders, picked by kind: 2 vouchers by price, highest first (the "no voucher"
 * entry at 0 goes last); 3 and 6 files by last change, oldest first; 7 and 8 camera sizes by
 * area, largest first; 9 express companies by index letter, "#" after the letters.
 */
public class FileComparator implements Comparator<Object> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 2:
                return Double.compare(price((VoucherBean) o2), price((VoucherBean) o1));
            case 3:
            case 6:
                return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
            case 7:
            case 8: {
                Camera.Size a = (Camera.Size) o1;
                Camera.Size b = (Camera.Size) o2;
                return Long.compare((long) b.width * b.height, (long) a.width * a.height);
            }
            default: {
                String a = ((ShareInfoHolder) o1).text;
                String b = ((ShareInfoHolder) o2).text;
                if ("#".equals(a) && !"#".equals(b)) {
                    return 1;
                }
                if ("#".equals(b) && !"#".equals(a)) {
                    return -1;
                }
                return a.compareTo(b);
            }
        }
    }

    private static double price(VoucherBean voucher) {
        try {
            return Double.parseDouble(voucher.getVoucher_price());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
