/*
 * Concrete binding for the EV schedule details layout, which collects its views and then runs the
 * data binding lifecycle with nothing to bind. The base class walks the inflated tree into a
 * 15-slot array, and the constructor hands those slots to the parent by index. A single dirty bit
 * is set on construction and cleared when bindings execute. mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings, which read and write it under the
 * instance lock.
 */
package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.DaysSelector;
import com.zaldetra.global.myuconnect.view.LocalizedButton;
import com.zaldetra.global.myuconnect.view.LocalizedImageView;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

public class FragmentBrimenoEvScheduleDetailsBindingImpl extends FragmentBrimenoEvScheduleDetailsBinding {

    /**
     * Null because this layout has no included layouts to collect.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * start at 1 and mapBindings is asked for 15 slots, the root plus 14 ids.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alert_creation_wrapper, 1);
        sViewsWithIds.put(R.id.schedule_name_label, 2);
        sViewsWithIds.put(R.id.info_button, 3);
        sViewsWithIds.put(R.id.schedule_name_description, 4);
        sViewsWithIds.put(R.id.schedule_title_separator0_1, 5);
        sViewsWithIds.put(R.id.schedule_departure_time_layout, 6);
        sViewsWithIds.put(R.id.schedule_departure_label, 7);
        sViewsWithIds.put(R.id.schedule_departure_time, 8);
        sViewsWithIds.put(R.id.schedule_departure_time_description, 9);
        sViewsWithIds.put(R.id.schedule_v2_edit_end_time_icon, 10);
        sViewsWithIds.put(R.id.schedule_end_time_separator, 11);
        sViewsWithIds.put(R.id.schedule_days_selector, 12);
        sViewsWithIds.put(R.id.save_climate_layout, 13);
        sViewsWithIds.put(R.id.save_climate, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBrimenoEvScheduleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by slot. For example, R.id.save_climate maps to 14, so
        // bindings[14] becomes the saveClimate field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentBrimenoEvScheduleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 for the local field count because no observable fields are watched, which
        // matches onFieldChange always returning false. The arguments follow the parent's
        // parameter order, not slot order; for instance, bindings[3] is passed second as
        // infoButton.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zaldetra.global.myuconnect.view.LocalizedImageView) bindings[3]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zaldetra.global.myuconnect.view.DaysSelector) bindings[12]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[7]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[8]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[11]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[4]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Slot 0 is the layout's root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's own tag and then records this binding on the root view through the
        // base class.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, per the mapping below.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a pass does, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
