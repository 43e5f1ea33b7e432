package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds notification_profiles_create_fragment, which declares no variables, so a bind pass only clears its pending flag.
 */
public class NotificationProfilesCreateFragmentBindingImpl extends NotificationProfilesCreateFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_contact_method, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.radio_email, 3);
        sViewsWithIds.put(R.id.radio_phone, 4);
        sViewsWithIds.put(R.id.profile_creation_name, 5);
        sViewsWithIds.put(R.id.profile_name_text, 6);
        sViewsWithIds.put(R.id.profile_creation_email, 7);
        sViewsWithIds.put(R.id.profile_email_text, 8);
        sViewsWithIds.put(R.id.profile_input_layout_spinner, 9);
        sViewsWithIds.put(R.id.country_code_localized_edit_text, 10);
        sViewsWithIds.put(R.id.spinner_country_code, 11);
        sViewsWithIds.put(R.id.profile_creation_phone, 12);
        sViewsWithIds.put(R.id.profile_phone_text, 13);
        sViewsWithIds.put(R.id.spinner_language_layout, 14);
        sViewsWithIds.put(R.id.language_localized_edit_text, 15);
        sViewsWithIds.put(R.id.spinner_language, 16);
    }
    @NonNull
    private final android.view.View mboundView0;

    public NotificationProfilesCreateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NotificationProfilesCreateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (com.zaldetra.global.myuconnect.view.LocalizedRadioButton) bindings[3]
            , (com.zaldetra.global.myuconnect.view.LocalizedRadioButton) bindings[4]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[5]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText) bindings[6]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[7]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText) bindings[8]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[9]
            , (com.zaldetra.global.myuconnect.view.LocalizedEditText) bindings[10]
            , (com.zaldetra.global.myuconnect.view.CustomSpinner) bindings[11]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[12]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zaldetra.global.myuconnect.view.LocalizedEditText) bindings[15]
            , (com.zaldetra.global.myuconnect.view.CustomSpinner) bindings[16]
            );
        this.mboundView0 = (android.view.View) bindings[0];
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
        return true;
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
