/*
 * Handles a date picked in one of three list fragments, chosen by type: 0 is balance, 1 is
 * recharge and any other value is withdraw. Each branch turns the picker's zero-based month into a
 * 1-based "year-month" key and stores it on the fragment. It then resets that list's page counter,
 * asks the view model for the month's data and rewrites the header text. The key is set before the
 * request because the request reads it back from the fragment field.
 */
package com.eldetra.app.jf.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xiaomi.push.B0_2;

public final class FragmentDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int type;
    public final Fragment fragment;

    public FragmentDateSetListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int month;
        switch (this.type) {
            case 0: {
                // DatePicker months run from 0 to 11, so month index 2 becomes 3 and gives a key
                // ending in "-3", with no zero padding.
                int month2 = monthOfYear + 1;
                String balType = year + "-" + month2;
                BalanceDetailFragment balFrag = (BalanceDetailFragment) this.fragment;
                balFrag.balanceType = balType;
                // The balance list restarts at page 0, while the recharge and withdraw lists below
                // restart at page 1.
                balFrag.getViewModel().setBalancePage(0);
                balFrag.getViewModel().getBalanceData(balFrag.balanceType);
                TextView tv = (TextView) ((B0_2) balFrag.getBinding().d).c;
                // The header joins the year, the view model's month text for the 1-based month,
                // and fixed suffix characters.
                tv.setText(year + "\u5e74" + balFrag.getViewModel().getMouthStr(month2) + "\u6708");
                break;
            }
            case 1: {
                int month3 = monthOfYear + 1;
                String rechargeType = year + "-" + month3;
                RechargeFragment rechFrag = (RechargeFragment) this.fragment;
                rechFrag.rechargeType = rechargeType;
                rechFrag.getViewModel().setRechargePage(1);
                rechFrag.getViewModel().getRechargeData(rechFrag.rechargeType);
                TextView tv2 = (TextView) ((B0_2) rechFrag.getBinding().d).c;
                tv2.setText(year + "\u5e74" + rechFrag.getViewModel().getMouthStr(month3) + "\u6708");
                break;
            }
            default:
                // Any type other than 0 or 1 lands here, so the fragment must be a
                // WithdrawFragment, or the cast throws.
                month = monthOfYear + 1;
                String withdrawType = year + "-" + month;
                WithdrawFragment wdFrag = (WithdrawFragment) this.fragment;
                wdFrag.cueDateStr = withdrawType;
                wdFrag.getAccountViewModel().setWithDrawPage(1);
                wdFrag.getAccountViewModel().getWithDrawData(wdFrag.cueDateStr);
                TextView tv3 = (TextView) ((B0_2) wdFrag.getBinding().d).c;
                tv3.setText(year + "\u5e74" + wdFrag.getAccountViewModel().getMouthStr(month) + "\u6708");
        }
    }
}
