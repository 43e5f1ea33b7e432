package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds fragment_dynamic_range_map_locations, which declares no variables, so a bind pass only clears its pending flag.
 */
public class FragmentDynamicRangeMapLocationsBindingImpl extends FragmentDynamicRangeMapLocationsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The three rows are included children of view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"item_dynamic_map_list", "item_dynamic_map_list", "item_dynamic_map_list"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_dynamic_map_list, R.layout.item_dynamic_map_list, R.layout.item_dynamic_map_list});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDynamicRangeMapLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicRangeMapLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.zaldetra.global.myuconnect.databinding.ItemDynamicMapListBinding) bindings[1]
            , (com.zaldetra.global.myuconnect.databinding.ItemDynamicMapListBinding) bindings[2]
            , (com.zaldetra.global.myuconnect.databinding.ItemDynamicMapListBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.mapView);
        setContainedBinding(this.dynamicMapRange);
        setContainedBinding(this.trafficOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mapView.invalidateAll();
        dynamicMapRange.invalidateAll();
        trafficOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mapView.hasPendingBindings() || dynamicMapRange.hasPendingBindings() || trafficOverlay.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mapView);
        executeBindingsOn(dynamicMapRange);
        executeBindingsOn(trafficOverlay);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
