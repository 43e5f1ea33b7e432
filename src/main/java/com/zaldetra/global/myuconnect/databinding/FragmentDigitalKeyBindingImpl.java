/*
 * Concrete binding for the digital key screen: it maps the inflated tree into the parent's fields,
 * watches the view model's vehicle-state StateFlow, and shows either the paired or the unpaired
 * group of views. The constructor fills a 47-slot array through mapBindings, using the include
 * table and the id table, passes the slots to the parent by index, clears the layout tags, and
 * calls invalidateAll. setViewModel, StateFlow emissions and changes in the nested bindings set
 * bits in the shared mDirtyFlags, each change guarded by synchronized(this), and request a rebind.
 * executeBindings then takes and clears those bits, re-reads the state when the relevant bits are
 * set, and updates five visibilities before running both nested bindings.
 */
package com.zaldetra.global.myuconnect.databinding;

import app.vehicle.viewmodel.DigitalKeyViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

public class FragmentDigitalKeyBindingImpl extends FragmentDigitalKeyBinding  {

    /**
     * The table covers 47 slots in all; slot 2 (dkPairedKeyListLayout) hosts two included layouts,
     * which get their own slots.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        // The included layouts sit inside the view in slot 2; their names map to slots 6 and 7,
        // which the second constructor casts to DigitalKeyListItemBinding and
        // ExpandableListHeaderBinding respectively.
        sIncludes.setIncludes(2, 
            new String[] {"digital_key_list_item", "expandable_list_header"},
            new int[] {6, 7},
            new int[] {com.fca.myconnect.alfaromeo.iap.R.layout.digital_key_list_item,
                com.fca.myconnect.alfaromeo.iap.R.layout.expandable_list_header});
        // Maps view ids to slots 8 through 46, for views that are only referenced and take no
        // binding expression. Slots 0 to 5 are found by tag instead, which is why the constructor
        // clears the tags on exactly those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_scroll_view, 8);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_title, 9);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_body, 10);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.divider2, 11);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_title, 12);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body1_linear_layout, 13);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_number_1, 14);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body_1, 15);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body2_linear_layout, 16);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_number_2, 17);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body_2, 18);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body3_linear_layout, 19);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_number_3, 20);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body_3, 21);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body4_linear_layout, 22);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_number_4, 23);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_unpaired_small_body_4, 24);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_title, 25);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_line_separator, 26);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.keys_rv, 27);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_info_text, 28);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_tooltip_info, 29);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_body, 30);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body1_linear_layout, 31);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body1_bullet, 32);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body1, 33);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body2_linear_layout, 34);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body2_bullet, 35);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body2, 36);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body3_linear_layout, 37);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body3_bullet, 38);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_small_body3, 39);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_paired_note_view, 40);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_incompatible_linear_layout, 41);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_incompatible_icon, 42);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_incompatible_title, 43);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_incompatible_body, 44);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_pairing_button_layout, 45);
        sViewsWithIds.put(com.fca.myconnect.alfaromeo.iap.R.id.dk_learn_more_button, 46);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills an array of 47 entries, using the two static tables to
     * decide which view goes in which slot.
     */
    public FragmentDigitalKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * The value 3 is the number of observable local fields, matching cases 0 to 2 in
     * onFieldChange. The cast arguments below must follow the parent constructor's parameter
     * order; for example, slot 44 goes to dkIncompatibleBody and slot 27 goes to keysRv.
     */
    public FragmentDigitalKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.zaldetra.global.myuconnect.databinding.DigitalKeyListItemBinding) bindings[6]
            , (android.view.View) bindings[11]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[43]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[28]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[46]
            , (android.view.View) bindings[26]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zaldetra.global.myuconnect.view.LocalizedNoteView) bindings[40]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[33]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[36]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[39]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[25]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[4]
            , (android.widget.LinearLayout) bindings[45]
            , (com.zaldetra.global.myuconnect.view.CustomScrollView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[14]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[17]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[20]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[23]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[12]
            , (com.zaldetra.global.myuconnect.view.LocalizedTextView) bindings[9]
            , (com.zaldetra.global.myuconnect.view.LocalizedButton) bindings[5]
            , (com.zaldetra.global.myuconnect.databinding.ExpandableListHeaderBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            );
        // Registers the nested binding as contained by this one, so that it is tied to this
        // binding rather than standing alone.
        setContainedBinding(this.digitalKeyOwnerKey);
        // Tags on the slot 0 to 5 views only served to locate them during mapping; clearing them
        // leaves the tags free for other use.
        this.dkPairedKeyListLayout.setTag(null);
        this.dkPairedLinearLayout.setTag(null);
        this.dkPairingButton.setTag(null);
        this.dkUnpairedLinearLayout.setTag(null);
        this.dkWalletButton.setTag(null);
        setContainedBinding(this.expandableListHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that a later lookup by view can return this
        // same object.
        setRootTag(root);
        // The field initializer leaves mDirtyFlags all ones, but this call replaces that value
        // with 0x10, so the first executeBindings still passes the 0x19 mask and applies every
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: any pending bits are dropped, and 0x10 alone is enough because 0x10
        // & 0x19 = 0x10, which is nonzero.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Nested bindings keep their own dirty state, so they must be invalidated separately to
        // refresh fully.
        digitalKeyOwnerKey.invalidateAll();
        expandableListHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding has any dirty bit or either nested binding reports pending work;
        // own flags are read under the same lock that writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (digitalKeyOwnerKey.hasPendingBindings()) {
            return true;
        }
        if (expandableListHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's leaves the variable unset and returns false, so the
        // caller can tell that this layout does not declare it.
        boolean variableSet = true;
        // 17 is the binding id of the viewModel variable
        if (17 == variableId) {
            setViewModel((DigitalKeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DigitalKeyViewModel ViewModel) {
        // Sets bit 0x8, which falls inside the 0x19 mask, so the next pass re-reads the state flow
        // from the new view model. notifyPropertyChanged(17) informs observers of this binding,
        // and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that both nested bindings observe with the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        digitalKeyOwnerKey.setLifecycleOwner(lifecycleOwner);
        expandableListHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDigitalKeyVehicleState((kotlinx.coroutines.flow.StateFlow<com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState>) object, fieldId);
            case 1 :
                return onChangeExpandableListHeader((com.zaldetra.global.myuconnect.databinding.ExpandableListHeaderBinding) object, fieldId);
            case 2 :
                return onChangeDigitalKeyOwnerKey((com.zaldetra.global.myuconnect.databinding.DigitalKeyListItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It sets 0x1, which is inside the 0x19 mask, so a new state value
     * re-runs the visibility logic.
     */
    public final boolean onChangeViewModelDigitalKeyVehicleState(kotlinx.coroutines.flow.StateFlow<com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState> ViewModelDigitalKeyVehicleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which is outside the 0x19 mask, so the next pass skips the visibility block and
     * only runs the nested bindings, which execute on every pass anyway.
     */
    public final boolean onChangeExpandableListHeader(com.zaldetra.global.myuconnect.databinding.ExpandableListHeaderBinding ExpandableListHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which is likewise outside 0x19; it marks the binding dirty without changing any
     * visibility here.
     */
    public final boolean onChangeDigitalKeyOwnerKey(com.zaldetra.global.myuconnect.databinding.DigitalKeyListItemBinding DigitalKeyOwnerKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState viewModelDigitalKeyVehicleStateGetValue = null;
        boolean viewModelDigitalKeyVehicleStateEqualsPAIRED = false;
        int viewModelDigitalKeyVehicleStateEqualsPAIREDViewVISIBLEViewGONE = 0;
        boolean viewModelDigitalKeyVehicleStateEqualsPAIREDInverse = false;
        int viewModelDigitalKeyVehicleStateEqualsPAIREDInverseViewVISIBLEViewGONE = 0;
        // Read once into a local, so the whole pass works against a single view model even if
        // setViewModel runs concurrently.
        DigitalKeyViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState> viewModelDigitalKeyVehicleState = null;

        // 0x19 is 0x1 | 0x8 | 0x10: a state flow emission, a replaced view model, or
        // invalidateAll.
        if ((dirtyFlags & 0x19L) != 0) {



                // With a null view model the flow stays null, and passing null at the registration
                // step drops any earlier observation on slot 0.
                if (viewModel != null) {
                    // read viewModel.digitalKeyVehicleState
                    viewModelDigitalKeyVehicleState = viewModel.getDigitalKeyVehicleState();
                }
                // Ties slot 0 to the current flow, so later emissions come back through
                // onFieldChange with localFieldId 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelDigitalKeyVehicleState);


                // A null flow leaves the value null. Null is not PAIRED, so the unpaired group is
                // shown and the paired group is hidden.
                if (viewModelDigitalKeyVehicleState != null) {
                    // read viewModel.digitalKeyVehicleState.getValue()
                    viewModelDigitalKeyVehicleStateGetValue = viewModelDigitalKeyVehicleState.getValue();
                }


                // read viewModel.digitalKeyVehicleState.getValue() != com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED
                viewModelDigitalKeyVehicleStateEqualsPAIREDInverse = (viewModelDigitalKeyVehicleStateGetValue) != (com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED);
                // read viewModel.digitalKeyVehicleState.getValue() == com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED
                viewModelDigitalKeyVehicleStateEqualsPAIRED = (viewModelDigitalKeyVehicleStateGetValue) == (com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelDigitalKeyVehicleStateEqualsPAIREDInverse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if (viewModelDigitalKeyVehicleStateEqualsPAIRED) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.digitalKeyVehicleState.getValue() != com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED ? View.VISIBLE : View.GONE
                viewModelDigitalKeyVehicleStateEqualsPAIREDInverseViewVISIBLEViewGONE = ((viewModelDigitalKeyVehicleStateEqualsPAIREDInverse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.digitalKeyVehicleState.getValue() == com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED ? View.VISIBLE : View.GONE
                viewModelDigitalKeyVehicleStateEqualsPAIREDViewVISIBLEViewGONE = ((viewModelDigitalKeyVehicleStateEqualsPAIRED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Exactly one group is visible. For PAIRED, the key list layout, paired layout and wallet
        // button get VISIBLE while the pairing button and unpaired layout get GONE; for any other
        // value, including null, it is the reverse.
        if ((dirtyFlags & 0x19L) != 0) {
            this.dkPairedKeyListLayout.setVisibility(viewModelDigitalKeyVehicleStateEqualsPAIREDViewVISIBLEViewGONE);
            this.dkPairedLinearLayout.setVisibility(viewModelDigitalKeyVehicleStateEqualsPAIREDViewVISIBLEViewGONE);
            this.dkPairingButton.setVisibility(viewModelDigitalKeyVehicleStateEqualsPAIREDInverseViewVISIBLEViewGONE);
            this.dkUnpairedLinearLayout.setVisibility(viewModelDigitalKeyVehicleStateEqualsPAIREDInverseViewVISIBLEViewGONE);
            this.dkWalletButton.setVisibility(viewModelDigitalKeyVehicleStateEqualsPAIREDViewVISIBLEViewGONE);
        }
        // Runs unconditionally, so nested bindings apply their own pending changes on every pass
        // of this binding.
        executeBindingsOn(digitalKeyOwnerKey);
        executeBindingsOn(expandableListHeader);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.digitalKeyVehicleState
        flag 1 (0x2L): expandableListHeader
        flag 2 (0x4L): digitalKeyOwnerKey
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.digitalKeyVehicleState.getValue() != com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED
        flag 6 (0x40L): viewModel.digitalKeyVehicleState.getValue() == com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED
        flag 7 (0x80L): viewModel.digitalKeyVehicleState.getValue() == com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED
        flag 8 (0x100L): viewModel.digitalKeyVehicleState.getValue() != com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState.PAIRED
    flag mapping end*/
}
