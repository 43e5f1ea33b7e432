/*
 * Binds the main toolbar layout: the static table gives each child view id a slot, the constructor
 * hands the views found in those slots to the ToolbarMainBinding superclass, and the remaining
 * overrides manage a single dirty-flag word. No variables or observed fields are bound, so a
 * rebind only clears that word.
 */
package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

public class ToolbarMainBindingImpl extends ToolbarMainBinding  {

    /**
     * Null means the layout pulls in no other layouts whose bindings would need creating.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slot 0 is kept for the root toolbar, so
        // the ids fill slots 1 to 12 and the array needs 13 slots, the count passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_center_layout, 1);
        sViewsWithIds.put(R.id.toolbar_center_back_arrow, 2);
        sViewsWithIds.put(R.id.toolbar_title_center, 3);
        sViewsWithIds.put(R.id.toolbar_ic_info, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar_title_layout, 6);
        sViewsWithIds.put(R.id.toolbar_back_arrow, 7);
        sViewsWithIds.put(R.id.toolbar_garage_title_arrow, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.toolbar_ic_notifications, 10);
        sViewsWithIds.put(R.id.toolbar_ic_menu, 11);
        sViewsWithIds.put(R.id.toolbar_save, 12);
    }

    public ToolbarMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ToolbarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a view from the slot set in sViewsWithIds, for example
        // toolbar_back_arrow from slot 7; the local-field count of 0 matches onFieldChange never
        // observing anything.
        super(bindingComponent, root, 0
            , (com.zaldetra.global.myuconnect.view.LocalizedImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.zaldetra.global.myuconnect.view.WarningBadgeFab) bindings[4]
            , (com.zaldetra.global.myuconnect.view.WarningBadgeFab) bindings[11]
            , (com.zaldetra.global.myuconnect.view.LocalizedLottieAnimation) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[12]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[9]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.toolbarMain.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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
        // Stores nothing and returns true for any id and value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
