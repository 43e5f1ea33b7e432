package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calendarsync.viewmodel.CalendarSyncViewModel2;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarSyncActivity;

/** Binds activity_calendar_sync: the back button goes back through the activity. */
public class ActivityCalendarSyncBindingImpl extends ActivityCalendarSyncBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.calendar_nav_host, 2);
        sViewsWithIds.put(R.id.calendar_title, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCalendarSyncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCalendarSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
    public void setViewModel(@Nullable CalendarSyncViewModel2 viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setActivity(@Nullable CalendarSyncActivity activity) {
        this.mActivity = activity;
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
        final CalendarSyncActivity activity = mActivity;
        backButton.setOnClickListener(activity == null ? null : v -> activity.onBackPressed());
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
