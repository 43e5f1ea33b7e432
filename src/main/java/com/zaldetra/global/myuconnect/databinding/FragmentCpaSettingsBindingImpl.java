package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds fragment_cpa_settings: its variables are kept for the screen's code; the layout binds no expression.
 */
public class FragmentCpaSettingsBindingImpl extends FragmentCpaSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cpa_auto_comfort_setting, 2);
        sViewsWithIds.put(R.id.cpa_comfort_card, 3);
        sViewsWithIds.put(R.id.cpa_fan_seat_setting, 4);
        sViewsWithIds.put(R.id.cpa_heated_seat_setting, 5);
        sViewsWithIds.put(R.id.cpa_heated_wheel_setting, 6);
        sViewsWithIds.put(R.id.reset_profile_button, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentCpaSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCpaSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView) bindings[4]
            , (com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView) bindings[5]
            , (com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView) bindings[6]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.cpa.viewmodel.CpaSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.cpa.CpaSettingsFragment fragment) {
        this.mFragment = fragment;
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
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
