package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds fragment_call_now_assistance. Its variables are kept for the code that reads them; the layout binds no expression.
 */
public class FragmentCallNowAssistanceBindingImpl extends FragmentCallNowAssistanceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_now_alert_icon, 1);
        sViewsWithIds.put(R.id.call_now_button, 2);
        sViewsWithIds.put(R.id.call_now_message, 3);
        sViewsWithIds.put(R.id.call_now_title, 4);
        sViewsWithIds.put(R.id.call_now_vehicle_iv, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCallNowAssistanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCallNowAssistanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[2]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[3]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (17 == variableId) {
            setViewModel((app.vehicle.viewmodel.NotificationViewModel) variable);
        }
        else if (9 == variableId) {
            setFragment((com.zaldetra.global.myuconnect.fragment.CallNowAssistanceFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.vehicle.viewmodel.NotificationViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.CallNowAssistanceFragment fragment) {
        this.mFragment = fragment;
        // The layout's call button runs fragment.callPhone(), as its onClick expression says.
        callNowButton.setOnClickListener(fragment == null ? null : v -> fragment.callPhone());
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
