package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Binds fragment_review_estimate: the approve button sends the answers, the edit link opens the edit sheet. */
public class FragmentReviewEstimateBindingImpl extends FragmentReviewEstimateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts are children of view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"preferred_dealer_info_view"},
            new int[] {12},
            new int[] {R.layout.preferred_dealer_info_view});
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.added_rejected_rv, 1);
        sViewsWithIds.put(R.id.bottom_container_views, 2);
        sViewsWithIds.put(R.id.continue_approve_button, 3);
        sViewsWithIds.put(R.id.edit_button, 4);
        sViewsWithIds.put(R.id.inspected_items_expandable_widget_view, 5);
        sViewsWithIds.put(R.id.reject_dropdown_title, 6);
        sViewsWithIds.put(R.id.reject_dropdown_value, 7);
        sViewsWithIds.put(R.id.review_bottom_container, 8);
        sViewsWithIds.put(R.id.service_list_recycler_view, 9);
        sViewsWithIds.put(R.id.terms_and_conditions_check_box, 10);
        sViewsWithIds.put(R.id.terms_and_conditions_learn_more_text_view, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReviewEstimateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentReviewEstimateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.zaldetra.global.myuconnect.view.ExpandableWidgetView) bindings[5]
            , (com.zaldetra.global.myuconnect.databinding.PreferredDealerInfoViewBinding) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.preferredDealerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        preferredDealerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (preferredDealerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.servicestatus.ReviewEstimateFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        preferredDealerView.setLifecycleOwner(lifecycleOwner);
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
        final com.zaldetra.global.myuconnect.fragment.servicestatus.ReviewEstimateFragment fragment = mFragment;
        final app.vehicle.viewmodel.ServiceStatusViewModel viewModel = mViewModel;
        editButton.setOnClickListener(fragment == null ? null : v -> fragment.onEditClicked());
        continueApproveButton.setOnClickListener(viewModel == null ? null : v -> viewModel.submitUpdate(false));
        executeBindingsOn(preferredDealerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
