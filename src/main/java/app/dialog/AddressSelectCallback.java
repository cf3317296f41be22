package app.dialog;

import com.eldetra.app.jf.bean.CityBean;
import com.eldetra.app.jf.bean.DistrictBean;
import com.eldetra.app.jf.bean.ProvinceBean;
import com.eldetra.app.jf.bean.StreetBean;

public interface AddressSelectCallback {

    /**
     * 地址选择回调
     *
     * @param province 省
     * @param city     市区
     * @param district 区县
     * @param street   街道
     */
    void onAddressSelected(ProvinceBean province,
                           CityBean city,
                           DistrictBean district,
                           StreetBean street);

}
