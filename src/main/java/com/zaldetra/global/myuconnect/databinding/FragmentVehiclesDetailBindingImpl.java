package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds fragment_vehicles_detail: its variables are kept for the screen's code; the layout binds no expression.
 */
public class FragmentVehiclesDetailBindingImpl extends FragmentVehiclesDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The included cards are children of view 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"card_activation_status", "card_detail_image", "card_digital_key_account", "card_emergency_contact", "card_headunit", "card_nickname", "card_notification_profiles", "card_subscription_payment", "card_tan_suppressor", "card_unit"},
            new int[] {2, 4, 5, 6, 7, 10, 11, 12, 13, 14},
            new int[] {R.layout.card_activation_status, R.layout.card_detail_image, R.layout.card_digital_key_account, R.layout.card_emergency_contact, R.layout.card_headunit, R.layout.card_nickname, R.layout.card_notification_profiles, R.layout.card_subscription_payment, R.layout.card_tan_suppressor, R.layout.card_unit});
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_delete_topolino, 3);
        sViewsWithIds.put(R.id.card_my_dealer, 8);
        sViewsWithIds.put(R.id.card_my_privacy_preferences, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentVehiclesDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVehiclesDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.zaldetra.global.myuconnect.databinding.CardActivationStatusBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zaldetra.global.myuconnect.databinding.CardDetailImageBinding) bindings[4]
            , (com.zaldetra.global.myuconnect.databinding.CardDigitalKeyAccountBinding) bindings[5]
            , (com.zaldetra.global.myuconnect.databinding.CardEmergencyContactBinding) bindings[6]
            , (com.zaldetra.global.myuconnect.databinding.CardHeadunitBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zaldetra.global.myuconnect.databinding.CardNicknameBinding) bindings[10]
            , (com.zaldetra.global.myuconnect.databinding.CardNotificationProfilesBinding) bindings[11]
            , (com.zaldetra.global.myuconnect.databinding.CardSubscriptionPaymentBinding) bindings[12]
            , (com.zaldetra.global.myuconnect.databinding.CardTanSuppressorBinding) bindings[13]
            , (com.zaldetra.global.myuconnect.databinding.CardUnitBinding) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.cardActivationStatus);
        setContainedBinding(this.cardDetailImage);
        setContainedBinding(this.cardDigitalKey);
        setContainedBinding(this.cardEmergencyContact);
        setContainedBinding(this.cardHeadunit);
        setContainedBinding(this.cardNickname);
        setContainedBinding(this.cardNotification);
        setContainedBinding(this.cardSubscriptionPayment);
        setContainedBinding(this.cardTanSuppressor);
        setContainedBinding(this.cardUnit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        cardActivationStatus.invalidateAll();
        cardDetailImage.invalidateAll();
        cardDigitalKey.invalidateAll();
        cardEmergencyContact.invalidateAll();
        cardHeadunit.invalidateAll();
        cardNickname.invalidateAll();
        cardNotification.invalidateAll();
        cardSubscriptionPayment.invalidateAll();
        cardTanSuppressor.invalidateAll();
        cardUnit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardActivationStatus.hasPendingBindings()) {
            return true;
        }
        if (cardDetailImage.hasPendingBindings()) {
            return true;
        }
        if (cardDigitalKey.hasPendingBindings()) {
            return true;
        }
        if (cardEmergencyContact.hasPendingBindings()) {
            return true;
        }
        if (cardHeadunit.hasPendingBindings()) {
            return true;
        }
        if (cardNickname.hasPendingBindings()) {
            return true;
        }
        if (cardNotification.hasPendingBindings()) {
            return true;
        }
        if (cardSubscriptionPayment.hasPendingBindings()) {
            return true;
        }
        if (cardTanSuppressor.hasPendingBindings()) {
            return true;
        }
        if (cardUnit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.vehicle.viewmodel.DetailsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardActivationStatus.setLifecycleOwner(lifecycleOwner);
        cardDetailImage.setLifecycleOwner(lifecycleOwner);
        cardDigitalKey.setLifecycleOwner(lifecycleOwner);
        cardEmergencyContact.setLifecycleOwner(lifecycleOwner);
        cardHeadunit.setLifecycleOwner(lifecycleOwner);
        cardNickname.setLifecycleOwner(lifecycleOwner);
        cardNotification.setLifecycleOwner(lifecycleOwner);
        cardSubscriptionPayment.setLifecycleOwner(lifecycleOwner);
        cardTanSuppressor.setLifecycleOwner(lifecycleOwner);
        cardUnit.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(cardActivationStatus);
        executeBindingsOn(cardDetailImage);
        executeBindingsOn(cardDigitalKey);
        executeBindingsOn(cardEmergencyContact);
        executeBindingsOn(cardHeadunit);
        executeBindingsOn(cardNickname);
        executeBindingsOn(cardNotification);
        executeBindingsOn(cardSubscriptionPayment);
        executeBindingsOn(cardTanSuppressor);
        executeBindingsOn(cardUnit);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
