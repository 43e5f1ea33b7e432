package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds item_plug_type: a bind pass shows the model's name and selection.
 */
public class ItemPlugTypeBindingImpl extends ItemPlugTypeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plug_connector_constraint, 1);
        sViewsWithIds.put(R.id.plug_icon, 2);
        sViewsWithIds.put(R.id.plug_name, 3);
        sViewsWithIds.put(R.id.plug_check_box, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPlugTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlugTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        if (variable instanceof com.zaldetra.global.myuconnect.model.ev.PlugConnector) {
            setModel((com.zaldetra.global.myuconnect.model.ev.PlugConnector) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.zaldetra.global.myuconnect.model.ev.PlugConnector model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        com.zaldetra.global.myuconnect.model.ev.PlugConnector model;
        synchronized(this) {
            mDirtyFlags = 0;
            model = mModel;
        }
        // The plug's name and whether the owner picked it.
        plugName.setText(model != null ? model.getName() : null);
        plugCheckBox.setChecked(model != null && model.isSelected());
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
