package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem;

/**
 * Binds eco_v2_drive_data_layout: a bind pass writes the key, value and unit of dataElem into
 * their text views.
 */
public class EcoV2DriveDataLayoutBindingImpl extends EcoV2DriveDataLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_container, 1);
        sViewsWithIds.put(R.id.drive_data_key, 2);
        sViewsWithIds.put(R.id.drive_data_value, 3);
        sViewsWithIds.put(R.id.drive_data_unit, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public EcoV2DriveDataLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EcoV2DriveDataLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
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
        // No BR ids are generated here: the variable is set through setDataElem.
        return false;
    }

    @Override
    public void setDataElem(@Nullable DriveDataItem dataElem) {
        this.mDataElem = dataElem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DriveDataItem dataElem = mDataElem;
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView2.setText(dataElem != null ? dataElem.getKey() : null);
            mboundView3.setText(dataElem != null ? dataElem.getValue() : null);
            mboundView4.setText(dataElem != null ? dataElem.getValueUnit() : null);
        }
    }
    // dirty flag: 0x1 dataElem, 0x2 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
