package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.main.shared.vehicle.viewmodel.NotificationInsightsViewModel;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.fragment.notifications.NotificationInsightsFragment;

/**
 * Binds fragment_notification_insights: the notification's title and text from the view model,
 * the button to the fragment's onButtonClicked (shown when the notification has an action).
 */
public class FragmentNotificationInsightsBindingImpl extends FragmentNotificationInsightsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_icon, 1);
        sViewsWithIds.put(R.id.notification_title, 2);
        sViewsWithIds.put(R.id.notification_body, 3);
        sViewsWithIds.put(R.id.notification_button, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNotificationInsightsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationInsightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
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
    public void setViewModel(@Nullable NotificationInsightsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setFragment(@Nullable NotificationInsightsFragment fragment) {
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
        final NotificationInsightsViewModel viewModel = mViewModel;
        final NotificationInsightsFragment fragment = mFragment;
        if (viewModel != null) {
            notificationTitle.setText(viewModel.title());
            notificationBody.setText(viewModel.body());
            notificationButton.setVisibility(viewModel.notificationSource() != null ? View.VISIBLE : View.GONE);
        }
        notificationButton.setOnClickListener(fragment == null ? null : fragment::onButtonClicked);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
