package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.calendarsync.viewmodel.CalendarSyncViewModel2;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.fragment.calendarsync.CalendarSyncFragment;
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarStatus;

/**
 * Binds fragment_calendar_sync: the link's status shows the add button (no calendar), or the remove
 * button and the notifications switch (linked); the switch follows calendarEnabled, the progress
 * view the loading state. The buttons call the fragment's signIn, removeCalendar and toggleEnable.
 */
public class FragmentCalendarSyncBindingImpl extends FragmentCalendarSyncBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_calendar_button, 1);
        sViewsWithIds.put(R.id.calendar_switch, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.divider2, 4);
        sViewsWithIds.put(R.id.divider3, 5);
        sViewsWithIds.put(R.id.google_sync_text_view, 6);
        sViewsWithIds.put(R.id.nothing_text_view, 7);
        sViewsWithIds.put(R.id.notification_subtitle_text_view, 8);
        sViewsWithIds.put(R.id.notification_title_text_view, 9);
        sViewsWithIds.put(R.id.permisssion_view, 10);
        sViewsWithIds.put(R.id.progress_view, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.refresh_image_view, 13);
        sViewsWithIds.put(R.id.remove_calendar_button, 14);
        sViewsWithIds.put(R.id.subtitle_text_view, 15);
        sViewsWithIds.put(R.id.sync_container, 16);
        sViewsWithIds.put(R.id.title_text_view, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    // Local fields: the view model's LiveData the layout reads.
    private static final int FIELD_STATUS = 0;
    private static final int FIELD_ENABLED = 1;
    private static final int FIELD_LOADING = 2;

    public FragmentCalendarSyncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.zaldetra.global.myuconnect.view.LocalizedImageView) bindings[1]
            , (com.zaldetra.global.myuconnect.view.LocalizedSwitch) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[6]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[7]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[8]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.zaldetra.global.myuconnect.view.LocalizedImageView) bindings[14]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[17]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
        // No BR ids here: variables are set through their setters.
        return false;
    }

    @Override
    public void setViewModel(@Nullable CalendarSyncViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setFragment(@Nullable CalendarSyncFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final CalendarSyncViewModel2 viewModel = mViewModel;
        final CalendarSyncFragment fragment = mFragment;
        CalendarStatus status = null;
        Boolean enabled = null;
        Boolean loading = null;
        if (viewModel != null) {
            LiveData<CalendarStatus> statusData = viewModel.calendarStatus();
            LiveData<Boolean> enabledData = viewModel.calendarEnabled();
            LiveData<Boolean> loadingData = viewModel.loading();
            updateLiveDataRegistration(FIELD_STATUS, statusData);
            updateLiveDataRegistration(FIELD_ENABLED, enabledData);
            updateLiveDataRegistration(FIELD_LOADING, loadingData);
            status = statusData.getValue();
            enabled = enabledData.getValue();
            loading = loadingData.getValue();
        }
        boolean linked = status != null && status != CalendarStatus.None.INSTANCE;
        boolean switchShown = status instanceof CalendarStatus.Availability;
        addCalendarButton.setVisibility(linked ? View.GONE : View.VISIBLE);
        removeCalendarButton.setVisibility(linked ? View.VISIBLE : View.GONE);
        calendarSwitch.setVisibility(switchShown ? View.VISIBLE : View.GONE);
        nothingTextView.setVisibility(linked ? View.GONE : View.VISIBLE);
        permisssionView.setVisibility(linked ? View.VISIBLE : View.GONE);
        progressView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        calendarSwitch.setOnCheckedChangeListener(null);
        calendarSwitch.setChecked(Boolean.TRUE.equals(enabled));
        if (fragment != null) {
            addCalendarButton.setOnClickListener(v -> fragment.signIn());
            removeCalendarButton.setOnClickListener(v -> fragment.removeCalendar());
            calendarSwitch.setOnCheckedChangeListener(fragment::toggleEnable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
