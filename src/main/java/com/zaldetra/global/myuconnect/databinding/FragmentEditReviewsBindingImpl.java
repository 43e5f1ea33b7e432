package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Binds fragment_edit_reviews: the update button sends the changes, the close button drops them. */
public class FragmentEditReviewsBindingImpl extends FragmentEditReviewsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.added_rejected_rv, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.edt_reviews_root_container, 3);
        sViewsWithIds.put(R.id.reject_dropdown_title, 4);
        sViewsWithIds.put(R.id.reject_dropdown_value, 5);
        sViewsWithIds.put(R.id.update_button, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEditReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[6]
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
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.vehicle.viewmodel.ServiceStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.servicestatus.EditReviewsFragment fragment) {
        this.mFragment = fragment;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final com.zaldetra.global.myuconnect.fragment.servicestatus.EditReviewsFragment fragment = mFragment;
        closeButton.setOnClickListener(fragment == null ? null : v -> fragment.onDismissedClicked());
        updateButton.setOnClickListener(fragment == null ? null : v -> fragment.onUpdateButtonClick());
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
