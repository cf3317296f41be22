/*
 * Feeds fragments to a ViewPager in one of two modes chosen by the constructor. Mode 0 serves a
 * fixed list and identifies each page by the fragment's hashCode. It builds two identical
 * hashCode-to-position maps, which getItemPosition consults when the pager asks whether a page
 * still exists. Mode 1 keeps the FragmentManager in itemIdMap and adds fragments in
 * instantiateItem through its own transaction, which finishUpdate commits and clears. The fields
 * itemIdMap and curTransaction hold different types in each mode, so every method casts them
 * according to mode.
 */
package com.eldetra.app.jf.base;

import format.StringFormatter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvevik.app.framework.fragment.BaseFragment;

import app.adapter2.StringUtils;

import java.util.ArrayList;


public final class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Raw list; in mode 0 every element must be a BaseFragment, because getItemId casts to it.
     */
    public ArrayList fragments;
    // 0: 使用传入的Fragment列表；1: 自行管理Fragment事务
    public final int mode;
    /**
     * In mode 0 a SparseArray from hashCode to position string; in mode 1 the FragmentManager
     * passed to the constructor.
     */
    public Object itemIdMap;

    public FragmentListAdapter(FragmentManager fm, ArrayList fragments){
        super(fm, 1);

        mode = 0;
        this.fragments = fragments;
        itemIdMap = new SparseArray();
        curTransaction = new SparseArray();
        SparseArray itemIdMap = (SparseArray) this.itemIdMap;
        itemIdMap.clear();
        // For example, a fragment at position 2 whose hashCode is 12345 is stored as 12345 -> "2".
        for (int i = 0; i < this.fragments.size(); i++) {
            long itemId = getItemId(i);
            // getItemId widened an int hashCode to long, so intValue() gets back the same int key.
            itemIdMap.put((Long.valueOf(itemId)).intValue(), String.valueOf(i));
        }

        // curTransaction is reused as a second map and filled identically. Its field initializer
        // runs before this constructor body, so it does not undo this assignment.
        SparseArray oldIdMap = (SparseArray) curTransaction;
        oldIdMap.clear();

        for (int i = 0; i < this.fragments.size(); i++) {
            long itemId = getItemId(i);
            oldIdMap.put((Long.valueOf(itemId)).intValue(), String.valueOf(i));
        }
    }

    /**
     * Holds the SparseArray snapshot in mode 0, and in mode 1 the open FragmentTransaction, or
     * null between updates.
     */
    public Object curTransaction = null;

    public FragmentListAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        mode = 1;
        this.fragments = new ArrayList();
        // The manager is kept in itemIdMap so that instantiateItem can begin transactions on it.
        itemIdMap = fm;
    }


    @Override
    public final Fragment getItem(int pos) {
        Fragment fragment;
        switch (mode) {
            case 0:
                fragment = (Fragment) fragments.get(pos);
                break;
            default:
                fragment = (Fragment) fragments.get(pos);
                break;
        }

        return fragment;
    }


    @Override
    public long getItemId(int pos) {
        long id;
        switch (this.mode) {
            case 0: {
                BaseFragment fragment = (BaseFragment) this.fragments.get(pos);
                // Widening to long keeps the int value, so the id matches the keys stored by the
                // constructor.
                id = (long) fragment.hashCode();
                break;
            }
            default:
                id = super.getItemId(pos);
        }

        return id;
    }

    @Override
    public final int getCount() {
        int size;
        switch (this.mode) {
            case 0:
                size = this.fragments.size();
                break;
            default:
                size = this.fragments.size();
                break;
        }
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        int result;
        switch (this.mode) {
            case 0: {
                // -1 and -2 are the PagerAdapter values POSITION_UNCHANGED and POSITION_NONE. A
                // fragment whose hashCode is absent from the snapshot gets -2, so the pager drops
                // it. One found in both maps with equal position strings gets -1 and keeps its
                // page. Since both maps come from the same list, the example 12345 -> "2" yields
                // -1.
                int hashCode = object.hashCode();
                String key = (String) ((SparseArray) this.curTransaction).get(hashCode);
                if (key != null) {
                    SparseArray itemIdMap = (SparseArray) this.itemIdMap;
                    int count = itemIdMap.size();
                    if (count > 0) {
                        for(int i = 0; i < count; i++) {
                            int keyAt = itemIdMap.keyAt(i);
                            if (keyAt == hashCode) {
                                String val = (String) itemIdMap.get(keyAt);
                                return key.equals(val) ? -1 : -2;
                            }
                        }
                    }
                    return -1;
                }
                result = -2;
                break;
            }
            default:
                result = super.getItemPosition(object);
        }
        return result;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        switch(this.mode){
            case 0:
                // Mode 0 titles come from the position and a fixed label joined by
                // StringUtils.concat.
                title=StringUtils.concat(position,"示例平台");
                break;
            default:
                title=super.getPageTitle(position);
        }
        return title;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item;
        switch (mode) {
            case 1:
                // 首次添加时创建事务，在finishUpdate中处理并清空
                Fragment _fragment = getItem(position);
                if (curTransaction == null) {

                    FragmentManager fm = (FragmentManager) this.itemIdMap;
                    // The FragmentManager kept in itemIdMap is handed to the StringFormatter
                    // helper to obtain the transaction.
                    curTransaction = (Object) StringFormatter.beginTransaction(fm, fm);
                }
                ((androidx.fragment.app.FragmentTransaction) curTransaction).add(container.getId(), _fragment, null);

                item = (Object) _fragment;
                break;
            default:
                item = super.instantiateItem(container, position);
        }

        return item;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        switch (mode) {
            case 1:

                // The base class finishes its own work first. This adapter's transaction is then
                // committed at once, allowing state loss, and cleared so the next instantiateItem
                // starts a fresh one.
                super.finishUpdate(container);
                androidx.fragment.app.FragmentTransaction curTrans = (androidx.fragment.app.FragmentTransaction) curTransaction;
                if (curTrans != null) {

                    curTrans.commitNowAllowingStateLoss();
                    curTransaction = null;
                }
                break;
            default:
                super.finishUpdate(container);
        }


    }


}
