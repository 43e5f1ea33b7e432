package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.time.range.TripReportViewModel;
import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds trip_report2_fragment. The seven drive-data rows are included layouts inside data_container
 * (tagged binding_2); the screen's code fills every view, so a bind pass only runs the rows' bindings.
 */
public class TripReport2FragmentBindingImpl extends TripReport2FragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The drive-data rows are children of view 2 (data_container), in their order there.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(2,
            new String[] {"eco_v2_drive_data_layout", "eco_v2_drive_data_layout", "eco_v2_drive_data_layout", "eco_v2_drive_data_layout", "eco_v2_drive_data_layout", "eco_v2_drive_data_layout", "eco_v2_drive_data_layout"},
            new int[] {19, 20, 18, 1, 17, 10, 8},
            new int[] {R.layout.eco_v2_drive_data_layout, R.layout.eco_v2_drive_data_layout, R.layout.eco_v2_drive_data_layout, R.layout.eco_v2_drive_data_layout, R.layout.eco_v2_drive_data_layout, R.layout.eco_v2_drive_data_layout, R.layout.eco_v2_drive_data_layout});
        // Slot 0 is the root; each id below gets its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_unavailable_subtitle, 3);
        sViewsWithIds.put(R.id.data_unavailable_title, 4);
        sViewsWithIds.put(R.id.driving_efficiency_cards_sub_title, 5);
        sViewsWithIds.put(R.id.eco_coaching_selected_range_layout, 6);
        sViewsWithIds.put(R.id.eco_container, 7);
        sViewsWithIds.put(R.id.fleet_toolbar, 9);
        sViewsWithIds.put(R.id.profile_recycler_view, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.report_summary_container, 13);
        sViewsWithIds.put(R.id.report_summary_info_tv, 14);
        sViewsWithIds.put(R.id.report_summary_iv, 15);
        sViewsWithIds.put(R.id.report_summary_tv, 16);
        sViewsWithIds.put(R.id.trip_report_range_settings_image, 21);
        sViewsWithIds.put(R.id.trip_report_selected_range_date_edit_spinner, 22);
        sViewsWithIds.put(R.id.trip_report_selected_range_date_edit_text, 23);
        sViewsWithIds.put(R.id.trip_report_selected_range_date_layout, 24);
        sViewsWithIds.put(R.id.trip_report_selected_range_date_text, 25);
        sViewsWithIds.put(R.id.trip_report_selected_range_type_text, 26);
        sViewsWithIds.put(R.id.unavailable_data_container, 27);
        sViewsWithIds.put(R.id.view_all_trips_tv, 28);
        sViewsWithIds.put(R.id.view_all_trips_tv_unavailable, 29);
    }
    @NonNull
    private final android.view.View mboundView0;

    public TripReport2FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private TripReport2FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[3]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[4]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[14]
            , (com.zaldetra.global.myuconnect.view.LocalizedImageView) bindings[15]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[16]
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[17]
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[18]
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[19]
            , (com.zaldetra.global.myuconnect.databinding.EcoV2DriveDataLayoutBinding) bindings[20]
            , (com.zaldetra.global.myuconnect.view.CustomSpinner) bindings[21]
            , (com.zaldetra.global.myuconnect.view.CustomSpinner) bindings[22]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[25]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[28]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[29]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.dataContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        costItem.invalidateAll();
        energyItem.invalidateAll();
        fuelItem.invalidateAll();
        triggerItem.invalidateAll();
        tripAverageSpeedItem.invalidateAll();
        tripDistanceItem.invalidateAll();
        tripDurationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (costItem.hasPendingBindings()) {{
            return true;
        }}
        if (energyItem.hasPendingBindings()) {{
            return true;
        }}
        if (fuelItem.hasPendingBindings()) {{
            return true;
        }}
        if (triggerItem.hasPendingBindings()) {{
            return true;
        }}
        if (tripAverageSpeedItem.hasPendingBindings()) {{
            return true;
        }}
        if (tripDistanceItem.hasPendingBindings()) {{
            return true;
        }}
        if (tripDurationItem.hasPendingBindings()) {{
            return true;
        }}
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No BR ids are generated here: the view model is set through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable TripReportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        costItem.setLifecycleOwner(lifecycleOwner);
        energyItem.setLifecycleOwner(lifecycleOwner);
        fuelItem.setLifecycleOwner(lifecycleOwner);
        triggerItem.setLifecycleOwner(lifecycleOwner);
        tripAverageSpeedItem.setLifecycleOwner(lifecycleOwner);
        tripDistanceItem.setLifecycleOwner(lifecycleOwner);
        tripDurationItem.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(costItem);
        executeBindingsOn(energyItem);
        executeBindingsOn(fuelItem);
        executeBindingsOn(triggerItem);
        executeBindingsOn(tripAverageSpeedItem);
        executeBindingsOn(tripDistanceItem);
        executeBindingsOn(tripDurationItem);
    }
    // dirty flags: 0x1 viewModel, 0x2 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
