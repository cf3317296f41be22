/*
 * Click handler for the pattern-change dialog that collects the dialog's items with a positive
 * spec count and opens the confirmation screen with the order details. One class serves two
 * buttons: the type chosen at construction picks which of the dialog's two adapters is read. The
 * dialog's selectedItems list is shared state that each click clears and refills, and a snapshot
 * of it is what gets passed on. If nothing is picked, a prompt toast appears instead of
 * navigation.
 */
package app.changepattern;

import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.bean.ChangePatternSizeModel;
import com.eldetra.app.jf.changeGoodsType.activity.JYChangePatternConfirmActivity;
import com.eldetra.app.jf.changeGoodsType.dialog.ChangePatternDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ChangePatternClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 reads the dialog's typeAdapter, and any other value reads
     * its sizeAdapter.
     */
    public final int type;
    public final ChangePatternDialog dialog;

    public ChangePatternClickListener(ChangePatternDialog changePatternDialog, int i) {
        this.type = i;
        this.dialog = changePatternDialog;
    }

    @Override
    public final void onClick(View v) {
        // The two branches differ in more than the adapter. Type 0 returns silently when there is
        // no adapter data, and it also sends an explicit null recId extra.
        switch (this.type) {
            case 0:
                ChangePatternDialog changePatternDialog = this.dialog;
                // Clearing first drops picks left over from an earlier click, so only the current
                // counts are sent.
                changePatternDialog.selectedItems.clear();
                BaseQuickAdapter baseQuickAdapter = changePatternDialog.typeAdapter;
                List<ChangePatternSizeModel.ChangeInfoBean> data = baseQuickAdapter != null ? baseQuickAdapter.getData() : null;
                if (data != null) {
                    for (ChangePatternSizeModel.ChangeInfoBean changeInfoBean : data) {
                        // Only items with a count above zero are kept. For example, spec counts 0,
                        // 2 and 1 select the second and third items.
                        if (changeInfoBean.getSpecNum() > 0) {
                            changePatternDialog.selectedItems.add(changeInfoBean);
                        }
                    }
                    // An empty adapter list reaches this point with nothing selected, so it shows
                    // the toast rather than navigating.
                    if (!changePatternDialog.selectedItems.isEmpty()) {
                        Intent intent = new Intent(changePatternDialog.getContext(), JYChangePatternConfirmActivity.class);
                        intent.putExtra("data", changePatternDialog.orderGoods);
                        intent.putExtra("realNum", changePatternDialog.realNum);
                        // The extra is a new ArrayList copy, so clearing selectedItems on a later
                        // click does not alter the list already handed to the intent.
                        intent.putExtra("list", new ArrayList(changePatternDialog.selectedItems));
                        intent.putExtra("orderId", changePatternDialog.orderId);
                        intent.putExtra("paySn", changePatternDialog.paySn);
                        intent.putExtra("recId", (String) null);
                        changePatternDialog.startActivity(intent);
                        return;
                    }
                    CommonUtils.showFormattedToastAlt("请选择更换花型");
                    return;
                }
                // This is reached only when the adapter or its data is null; no toast is shown in
                // this case.
                return;
            default:
                ChangePatternDialog changePatternDialog2 = this.dialog;
                changePatternDialog2.selectedItems.clear();
                BaseQuickAdapter baseQuickAdapter2 = changePatternDialog2.sizeAdapter;
                List<ChangePatternSizeModel.ChangeInfoBean> data2 = baseQuickAdapter2 != null ? baseQuickAdapter2.getData() : null;
                // Unlike type 0, a missing adapter and an empty list both get the prompt toast
                // here.
                if (data2 == null || data2.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("请选择更换花型");
                    return;
                }
                for (ChangePatternSizeModel.ChangeInfoBean changeInfoBean2 : data2) {
                    if (changeInfoBean2.getSpecNum() > 0) {
                        changePatternDialog2.selectedItems.add(changeInfoBean2);
                    }
                }
                if (!changePatternDialog2.selectedItems.isEmpty()) {
                    Intent intent2 = new Intent(changePatternDialog2.getContext(), JYChangePatternConfirmActivity.class);
                    intent2.putExtra("data", changePatternDialog2.orderGoods);
                    intent2.putExtra("realNum", changePatternDialog2.realNum);
                    intent2.putExtra("list", new ArrayList(changePatternDialog2.selectedItems));
                    intent2.putExtra("orderId", changePatternDialog2.orderId);
                    intent2.putExtra("paySn", changePatternDialog2.paySn);
                    changePatternDialog2.startActivity(intent2);
                    return;
                }
                CommonUtils.showFormattedToastAlt("请选择更换花型");
                return;
        }
    }
}
