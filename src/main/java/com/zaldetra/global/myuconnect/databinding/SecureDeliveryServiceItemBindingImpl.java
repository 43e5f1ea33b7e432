package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem;

/**
 * Binds secure_delivery_service_item: the check box shows the partner's name, its state and whether it may change.
 */
public class SecureDeliveryServiceItemBindingImpl extends SecureDeliveryServiceItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdsContainer, 1);
        sViewsWithIds.put(R.id.sdsCheckbox, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SecureDeliveryServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SecureDeliveryServiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (variable instanceof SecureDeliveryListItem) {
            setSecureDeliveryItem((SecureDeliveryListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSecureDeliveryItem(@Nullable SecureDeliveryListItem secureDeliveryItem) {
        this.mSecureDeliveryItem = secureDeliveryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecureDeliveryListItem item = mSecureDeliveryItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            sdsCheckbox.setText(item.partnerName);
            sdsCheckbox.setChecked(item.isCheckBoxChecked);
            sdsCheckbox.setEnabled(item.checkboxEnabled);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
