/*
 * Reacts to a tap on an address row in AddressSelectDialog and advances a step-by-step province,
 * city, district and street picker. It marks the tapped row as the only selected one and appends
 * breadcrumb entries to the dialog's headerAdapter. It stores the row's id and name in dialog
 * fields chosen by the current requestCount, then calls loadRegions for the next level or
 * dismisses at the last one. After every tap it packs the stored fields into four beans and passes
 * them to onAddressSelected, so the receiver gets partial selections as well as the final one.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.bean.CityBean;
import com.eldetra.app.jf.bean.DistrictBean;
import com.eldetra.app.jf.bean.JYNewAddressSelectMultiItem;
import com.eldetra.app.jf.bean.LocationAddressBean;
import com.eldetra.app.jf.bean.ProvinceBean;
import com.eldetra.app.jf.bean.StreetBean;
import com.eldetra.app.jf.model.NewAddressHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 地址选择
 */
public final class AddressItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final AddressSelectDialog dialog;

    public AddressItemClickListener(AddressSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter,
                            final View v, final int position) {
        // position indexes the adapter that raised the event, while the selection reset below
        // walks contentAdapter's data.
        final LocationAddressBean bean = (LocationAddressBean)
                adapter.getData().get(position);
        final AddressSelectDialog thisDialog = dialog;
        // Clearing every flag first leaves exactly one selected row; notifyDataSetChanged redraws
        // them all.
        for (LocationAddressBean b : thisDialog.contentAdapter.getData()) {
            b.setSelected(false);
        }
        bean.setSelected(true);
        thisDialog.contentAdapter.notifyDataSetChanged();
        final NewAddressHeader header = new
                NewAddressHeader();
        header.setSelect(false);
        // Only an id equal to the empty string falls back to the short name; TextUtils.equals
        // treats null as different from "", so a null id still uses the full name.
        if (!TextUtils.equals("", bean.getId()) &&
                !TextUtils.equals("", bean.getId()) &&
                !TextUtils.equals("", bean.getId()) &&
                !TextUtils.equals("", bean.getId()) &&
                !TextUtils.equals("", bean.getId()) &&
                !TextUtils.equals("", bean.getId()) &&
                !TextUtils.equals("", bean.getId())) {
            header.setContent(bean.getFullName());
        } else {
            header.setContent(bean.getName());
        }
        // Below level 4 the tapped name is appended as a type-1 header entry; at level 4 every
        // branch instead appends a type-2 entry carrying the full name as a plain string.
        if (thisDialog.requestCount != 4) {
            JYNewAddressSelectMultiItem selectMultiItem0
                    = new JYNewAddressSelectMultiItem(1,
                    header);
            thisDialog.headerAdapter.addData(selectMultiItem0);
        } else if (!TextUtils.equals("", thisDialog.provinceName) &&
                !TextUtils.equals("", thisDialog.provinceName) &&
                thisDialog.requestCount != 3) {
            if (!TextUtils.equals("", thisDialog.provinceName) &&
                    !TextUtils.equals("", thisDialog.provinceName)) {
                JYNewAddressSelectMultiItem selectMultiItem0
                        = new JYNewAddressSelectMultiItem(2,
                        bean.getFullName());
                thisDialog.headerAdapter.addData(selectMultiItem0);
            } else {
                JYNewAddressSelectMultiItem selectMultiItem0
                        = new JYNewAddressSelectMultiItem(2,
                        bean.getFullName());
                thisDialog.headerAdapter.addData(selectMultiItem0);
            }

        } else {
            JYNewAddressSelectMultiItem selectMultiItem0
                    = new JYNewAddressSelectMultiItem(2,
                    bean.getFullName());
            thisDialog.headerAdapter.addData(selectMultiItem0);
        }

        // Level 1 with a real id appends an empty type-2 entry and keeps the full name as
        // provinceName. With an empty id, requestCount is raised by one here, a second header with
        // the full name plus an empty entry are appended, and the short name is kept as
        // provinceName.
        if (thisDialog.requestCount == 1) {
            if (!TextUtils.equals("", bean.getId()) &&
                    !TextUtils.equals("", bean.getId()) &&
                    !TextUtils.equals("", bean.getId()) &&
                    !TextUtils.equals("", bean.getId()) &&
                    !TextUtils.equals("", bean.getId()) &&
                    !TextUtils.equals("", bean.getId()) &&
                    !TextUtils.equals("", bean.getId())) {
                JYNewAddressSelectMultiItem selectMultiItem0
                        = new JYNewAddressSelectMultiItem(2,
                        "");
                thisDialog.headerAdapter.addData(selectMultiItem0);
                thisDialog.provinceName = bean.getFullName();
            } else {
                thisDialog.requestCount = thisDialog.requestCount + 1;
                NewAddressHeader header1 = new
                        NewAddressHeader();
                header1.setSelect(false);
                header1.setContent(bean.getFullName());
                JYNewAddressSelectMultiItem selectMultiItem0
                        = new JYNewAddressSelectMultiItem(1,
                        header1);
                thisDialog.headerAdapter.addData(selectMultiItem0);
                JYNewAddressSelectMultiItem selectMultiItem1
                        = new JYNewAddressSelectMultiItem(2,
                        "");
                thisDialog.headerAdapter.addData(selectMultiItem1);
                thisDialog.provinceName = bean.getName();
            }

            // townName holds the province id, not a name; it becomes the ProvinceBean id below.
            thisDialog.townName = bean.getId();
            thisDialog.loadRegions(bean.getId());
        } else if (thisDialog.requestCount == 2) {
            thisDialog.cityName = bean.getFullName();
            thisDialog.loadRegions(bean.getId());
            // Example: after level 1 the list is [province header, empty entry]; this tap appended
            // a city header, so the size is 3. Index 1, the empty entry, is removed, and a fresh
            // empty entry goes to the end: [province, city, empty].
            if (thisDialog.headerAdapter.getData().size() > 2) {
                thisDialog.headerAdapter.getData().remove(1);
                thisDialog.headerAdapter.notifyDataSetChanged();
            }
            JYNewAddressSelectMultiItem selectMultiItem
                    = new JYNewAddressSelectMultiItem(2,
                    "");
            thisDialog.headerAdapter.addData(selectMultiItem);
            // villageName holds the city id; an empty value below switches the beans to the
            // shifted mapping.
            thisDialog.villageName = bean.getId();
        } else if (thisDialog.requestCount == 3) {
            thisDialog.districtName = bean.getFullName();
            //用来保存区的id
            thisDialog.regionCode = bean.getId();
            // Same pattern one level down: [province, city, empty, district] drops index 2. The
            // empty entry is then re-added while provinceName is non-empty.
            if (thisDialog.headerAdapter.getData().size() > 3) {

                thisDialog.headerAdapter.getData().remove(2);
                thisDialog.headerAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.equals("", thisDialog.provinceName) &&
                    !TextUtils.equals("", thisDialog.provinceName)) {
                if (!TextUtils.equals("", thisDialog.provinceName) &&
                        !TextUtils.equals("", thisDialog.provinceName) &&
                        !TextUtils.equals("", thisDialog.provinceName) &&
                        !TextUtils.equals("", thisDialog.provinceName) &&
                        !TextUtils.equals("", thisDialog.provinceName)) {
                    JYNewAddressSelectMultiItem selectMultiItem
                            = new JYNewAddressSelectMultiItem(2,
                            "");
                    thisDialog.headerAdapter.addData(selectMultiItem);
                } else {
                    thisDialog.loadRegions(bean.getId());
                }
            } else {
                thisDialog.dialog = thisDialog.dialog;
            }
            // loadRegions runs for the district id whether or not the empty entry was added.
            thisDialog.loadRegions(bean.getId());
        } else {
            // Any level other than 1 to 3 is treated as the street level: its id and full name are
            // stored and the dialog closes.
            thisDialog.regionName = bean.getId();
            thisDialog.streetName = bean.getFullName();
            thisDialog.dialog = thisDialog.dialog;
            thisDialog.dismiss();
        }
        ((RecyclerView) thisDialog.binding.e).setAdapter(thisDialog.headerAdapter);
        // Beans are rebuilt from the stored fields on every tap, so levels not yet picked carry
        // whatever those fields currently hold.
        final ProvinceBean mProvinceBean = new ProvinceBean();
        final CityBean mCityBean = new CityBean();
        final DistrictBean mDistrictBean = new DistrictBean();
        final StreetBean mStreetBean = new StreetBean();
        mProvinceBean.setProvinceId(thisDialog.townName);
        mProvinceBean.setProvinceName(thisDialog.provinceName);
        // Without a city id, each later id moves up one slot: the district id fills CityBean, the
        // street id fills DistrictBean and StreetBean's id is empty. The name block below applies
        // the same shift when cityName is empty.
        if (!TextUtils.isEmpty(thisDialog.villageName)) {
            mCityBean.setCityId(thisDialog.villageName);
            mDistrictBean.setDistrictId(thisDialog.regionCode);
            mStreetBean.setStreetId(thisDialog.regionName);
        } else {
            mCityBean.setCityId(thisDialog.regionCode);
            mDistrictBean.setDistrictId(thisDialog.regionName);
            mStreetBean.setStreetId("");
        }
        if (!TextUtils.isEmpty(thisDialog.cityName)) {
            mCityBean.setCityName(thisDialog.cityName);
            mDistrictBean.setDistrictName(thisDialog.districtName);
            mStreetBean.setStreetName(thisDialog.streetName);
        } else {
            mCityBean.setCityName(thisDialog.districtName);
            mDistrictBean.setDistrictName(thisDialog.streetName);
            mStreetBean.setStreetName("");
        }
        thisDialog.dialog.onAddressSelected(mProvinceBean, mCityBean, mDistrictBean, mStreetBean);
    }

}
