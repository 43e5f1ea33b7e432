package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds remote_operation_v2_item_view. Its variables are kept for the code that reads them; the layout binds no expression.
 */
public class RemoteOperationV2ItemViewBindingImpl extends RemoteOperationV2ItemViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RemoteOperationV2ItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemoteOperationV2ItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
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
        if (29 == variableId) {
            setUiModel((app.climate.ui.RemoteOperationState.OperationUpdate) variable);
        }
        else if (9 == variableId) {
            setFragment((app.climate.ui.RemoteOperationsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiModel(@Nullable app.climate.ui.RemoteOperationState.OperationUpdate uiModel) {
        this.mUiModel = uiModel;
        bindClick();
    }

    @Override
    public void setFragment(@Nullable app.climate.ui.RemoteOperationsFragment fragment) {
        this.mFragment = fragment;
        bindClick();
    }

    // The card runs fragment.onOperationClicked(uiModel), as the layout's onClick expression says.
    private void bindClick() {
        final app.climate.ui.RemoteOperationsFragment fragment = mFragment;
        final app.climate.ui.RemoteOperationState.OperationUpdate uiModel = mUiModel;
        cardView.setOnClickListener(fragment == null || uiModel == null ? null : v -> fragment.onOperationClicked(uiModel));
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
