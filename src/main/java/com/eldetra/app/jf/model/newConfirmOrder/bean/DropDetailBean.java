/*
 * Groups an info object with four PackPointModel option lists, size-edit types and hang tags, and
 * answers whether any option is offered or chosen. Two rules decide whether an option is chosen.
 * In pack and gift, an entry counts when its goods number is numeric and above zero; in pack_point
 * and gift_point, it counts when its check flag is set. giftPackIsNotNull only tests whether a
 * list has entries. clone gives a shallow copy.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import app.util.CommonUtils;

import android.text.TextUtils;

import com.eldetra.app.jf.bean.WashingHangtag;
import com.eldetra.app.jf.model.newConfirmOrder.PackPointModel;

import java.io.Serializable;
import java.util.List;

public class DropDetailBean implements Serializable, Cloneable {
    private DropBean info;
    private List<PackPointModel> gift;
    private List<PackPointModel> gift_point;
    private List<PackPointModel> pack;
    private List<PackPointModel> pack_point;
    private List<EditSizeType> editsize;
    private List<WashingHangtag> sxbdp;

    public List<EditSizeType> getEditsize() {
        return editsize;
    }

    public List<PackPointModel> getGift() {
        return gift;
    }

    public List<PackPointModel> getGift_point() {
        return gift_point;
    }

    public DropBean getInfo() {
        return info;
    }

    public List<PackPointModel> getPack() {
        return pack;
    }

    public List<PackPointModel> getPack_point() {
        return pack_point;
    }

    public List<WashingHangtag> getSxbdp() {
        return sxbdp;
    }

    /**
     * True as soon as any of the four lists has an entry; for example, one unchecked pack_point
     * item gives true even though nothing is chosen.
     */
    public boolean giftPackIsNotNull() {
        if (gift != null && gift.size() > 0) {
            return true;
        }

        if (gift_point != null && gift_point.size() > 0) {
            return true;
        }

        if (pack != null && pack.size() > 0) {
            return true;
        }

        if (pack_point != null && pack_point.size() > 0) {
            return true;
        }

        return false;
    }

    public boolean isSelectedCashPackage() {
        // Reads only pack. A goods number of "3" counts, while "0", "", a null entry or a value
        // failing CommonUtils.isNumeric do not.
        if (getPack() != null && getPack().size() > 0) {
            for (int i = 0; i < getPack().size(); i++) {
                PackPointModel packPointModel = getPack().get(i);
                if(packPointModel!=null&&!TextUtils.isEmpty(packPointModel.getGoodsNum()) && CommonUtils.isNumeric(packPointModel.getGoodsNum())
                        && Long.parseLong(packPointModel.getGoodsNum()) > 0)
                {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isSelectedPointsPackage() {
        // Reads only pack_point; goods numbers are ignored here and the isCheck flag alone
        // decides.
        if (getPack_point() != null && getPack_point().size() > 0) {
            for (int i = 0; i < getPack_point().size(); i++) {
                PackPointModel packPointModel = getPack_point().get(i);
                if (packPointModel.isCheck()) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isWrappingGiftHasSelected() {
        // Runs four checks in order, pack, gift, pack_point and gift_point, and stops at the first
        // hit. Any exception thrown while checking is printed and turned into false.
        try {
            //使用普通的包装袋判断
            if (getPack() != null && getPack().size() > 0) {
                for (int i = 0; i < getPack().size(); i++) {
                    PackPointModel packPointModel = getPack().get(i);
                    if(packPointModel!=null&&!TextUtils.isEmpty(packPointModel.getGoodsNum()) && CommonUtils.isNumeric(packPointModel.getGoodsNum())
                            && Long.parseLong(packPointModel.getGoodsNum()) > 0){
                        return true;
                    }
                }
            }

            //使用礼品袋进行判断
            if (getGift() != null && getGift().size() > 0) {
                for (int i = 0; i < getGift().size(); i++) {
                    PackPointModel packPointModel = getGift().get(i);
                    if(packPointModel!=null && !TextUtils.isEmpty(packPointModel.getGoodsNum()) && CommonUtils.isNumeric(packPointModel.getGoodsNum())
                            && Long.parseLong(packPointModel.getGoodsNum()) > 0){
                        return true;
                    }
                }
            }

            // The point lists use the check flag instead of a count, as in
            // isSelectedPointsPackage.
            if (getPack_point() != null && getPack_point().size() > 0) {
                for (int i = 0; i < getPack_point().size(); i++) {
                    PackPointModel packPointModel = getPack_point().get(i);
                    if (packPointModel.isCheck()) {
                        return true;
                    }
                }
            }

            if (getGift_point() != null && getGift_point().size() > 0) {
                for (int i = 0; i < getGift_point().size(); i++) {
                    PackPointModel packPointModel = getGift_point().get(i);
                    if (packPointModel.isCheck()) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public void setEditsize(List<EditSizeType> editsize) {
        this.editsize = editsize;
    }

    public void setGift(List<PackPointModel> gift) {
        this.gift = gift;
    }

    public void setGift_point(List<PackPointModel> gift_point) {
        this.gift_point = gift_point;
    }

    public void setInfo(DropBean info) {
        this.info = info;
    }

    public void setPack(List<PackPointModel> pack) {
        this.pack = pack;
    }

    public void setPack_point(List<PackPointModel> pack_point) {
        this.pack_point = pack_point;
    }

    public void setSxbdp(List<WashingHangtag> sxbdp) {
        this.sxbdp = sxbdp;
    }

    @Override
    public DropDetailBean clone() throws CloneNotSupportedException {
        // A shallow copy from Object.clone: the clone shares info and every list with the
        // original, so editing a list entry changes both. Implementing Cloneable keeps super.clone
        // from throwing.
        return (DropDetailBean) super.clone();
    }
}
