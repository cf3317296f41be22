/*
 * Wheel adapter over a single untyped list, filled one element at a time or by spreading arrays,
 * collections, iterables or iterators. The wheel reads the list through getCount and getItem, and
 * getItem casts each element to JYSecurityQuestionBean. applyTrimPaths instead casts each element
 * to TrimPathContent. An instance therefore works only with the method that matches what was
 * stored in it.
 */
package com.eldetra.app.jf.activity.account.security;

import com.contrarywind.adapter.WheelAdapter;

import android.graphics.Path;

import com.eldetra.app.jf.bean.JYSecurityQuestionBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

/**
 * Backs a list with items; getItem expects JYSecurityQuestionBean entries, while applyTrimPaths expects
 * TrimPathData.
 */
public final class SafeQuestionListAdapter implements WheelAdapter {
    /**
     * This raw list is shared by every method; element types are checked only by the casts on
     * read.
     */
    public ArrayList items;

    public SafeQuestionListAdapter() {
        this.items = new ArrayList<>();
    }

    public void add(Object object) {
        this.items.add(object);
    }

    // Appends the elements of an array, collection, iterable or iterator
    public void addSpread(Object object) {
        if (object == null) {
            return;
        }
        boolean isArray = object instanceof Object[];
        ArrayList arrayList = this.items;
        if (isArray) {
            Object[] objects = (Object[]) object;
            // Empty arrays skip the capacity growth; a non-empty array grows capacity once before
            // its elements are copied in.
            if (objects.length > 0) {
                arrayList.ensureCapacity(arrayList.size() + objects.length);
                Collections.addAll(arrayList, objects);
            }
        } else if (object instanceof Collection) {
            arrayList.addAll((Collection) object);
        } else if (object instanceof Iterable) {
            for (Object element : (Iterable) object) {
                arrayList.add(element);
            }
        } else {
            // Null input already returned early; any other type, such as a String or a Map, throws
            // here.
            if (!(object instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(object.getClass()));
            }
            Iterator iterator = (Iterator) object;
            while (iterator.hasNext()) {
                arrayList.add(iterator.next());
            }
        }
    }

    // Applies the trim paths to the path, last one first
    public void applyTrimPaths(Path path) {
        ArrayList arrayList = this.items;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            TrimPathContent trimPath = (TrimPathContent) arrayList.get(i);
            // Null or hidden entries are skipped. Start and end are divided by 100 and offset by
            // 360, so start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
            if (trimPath != null && !trimPath.isHidden()) {
                Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100.0F, trimPath.getEnd().getValue() / 100.0F, trimPath.getOffset().getValue() / 360.0F);
            }
        }
    }

    @Override
    public Object getItem(int n) {
        // Throws IndexOutOfBoundsException when n is outside 0 to getCount()-1, and
        // ClassCastException when the element is not a JYSecurityQuestionBean.
        return (JYSecurityQuestionBean) this.items.get(n);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public SafeQuestionListAdapter(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public SafeQuestionListAdapter(int n, int n2) {}
}
