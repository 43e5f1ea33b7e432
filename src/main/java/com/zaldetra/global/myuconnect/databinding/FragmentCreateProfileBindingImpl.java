package com.zaldetra.global.myuconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binds fragment_create_profile, which declares no variables, so a bind pass only clears its pending flag.
 */
public class FragmentCreateProfileBindingImpl extends FragmentCreateProfileBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below gets the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerlanguage, 2);
        sViewsWithIds.put(R.id.country_container, 3);
        sViewsWithIds.put(R.id.country_localized_edit_text, 4);
        sViewsWithIds.put(R.id.email_edit_text, 5);
        sViewsWithIds.put(R.id.email_layout, 6);
        sViewsWithIds.put(R.id.first_name_layout, 7);
        sViewsWithIds.put(R.id.language_localized_edit_text, 8);
        sViewsWithIds.put(R.id.last_name_layout, 9);
        sViewsWithIds.put(R.id.login_btn, 10);
        sViewsWithIds.put(R.id.next_btn, 11);
        sViewsWithIds.put(R.id.retry_btn, 12);
        sViewsWithIds.put(R.id.spinner_country, 13);
        sViewsWithIds.put(R.id.spinner_language, 14);
        sViewsWithIds.put(R.id.subtitle_tv, 15);
        sViewsWithIds.put(R.id.title_tv, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentCreateProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zaldetra.global.myuconnect.view.LocalizedEditText) bindings[4]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText) bindings[5]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[6]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[7]
            , (com.zaldetra.global.myuconnect.view.LocalizedEditText) bindings[8]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout) bindings[9]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[10]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[11]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[15]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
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
