/*
 * Data binding mapper for a module that declares no layouts. The tag table and the layout map
 * start empty, and the only BR name is "_all" for id 0. Both getDataBinder overloads therefore end
 * in null or an exception. Working bindings can only come from the base-adapters mapper that
 * collectDependencies returns.
 */
package com.bratebex.android.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to a required tag id. The table is empty, so get returns the default 0 for
     * every layout.
     */
    public static final SparseIntArray tagRequiredIds;
    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds;
        static {
            layoutIds = new HashMap<>(0);
        }
    }

    public static final class BrIdNames {
        public static final SparseArray<String> brIdNames;
        static {
            brIdNames = new SparseArray<>(1);
            brIdNames.put(0, "_all");
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies =
                new ArrayList<>(1);
        dependencies.add(new androidx.databinding
                .library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Returns null for any id other than 0.
        return BrIdNames.brIdNames.get(id);
    }

    @Override
    public final ViewDataBinding getDataBinder
            (DataBindingComponent component, View res, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown layout, and any non-positive value means no
        // binding here. So null is returned before the view is inspected.
        int tag_id = tagRequiredIds.get(layoutId);
        if (tag_id <= 0) {
            return null;
        }
        // Reached only for a listed layout. A view with no tag throws RuntimeException, and a
        // tagged view still gets null.
        if (res.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to layout id 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder
            (DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null. Otherwise only the first view's tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        int tag_id = tagRequiredIds.get(layoutId);
        if (tag_id <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
