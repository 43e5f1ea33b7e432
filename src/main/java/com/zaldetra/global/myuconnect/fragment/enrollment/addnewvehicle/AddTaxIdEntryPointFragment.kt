/*
 * Shows a screen with two buttons that both navigate to the same tax-id entry destination. Each
 * button forwards the vehicle details from this screen's navigation arguments. The second argument
 * is true for enterCpfBtn and false for enterCnpjBtn.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.enrollment.navigation.AccountBaseFragment
import app.core.ui.base.enrollment.navigation.directions.AddTaxIdEntryPointFragmentDirections
import com.zaldetra.global.myuconnect.databinding.FragmentAddTaxIdEntryPointBinding

class AddTaxIdEntryPointFragment : AccountBaseFragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAddTaxIdEntryPointBinding
    /**
     * navArgs parses the fragment's arguments lazily, so they are first read when a button is
     * tapped.
     */
    val args: AddTaxIdEntryPointFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentAddTaxIdEntryPointBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.enterCpfBtn.setOnClickListener {
            val action =
                AddTaxIdEntryPointFragmentDirections.actionAddTaxIdEntryPointFragmentToTaxIdEnterFragment(
                    args.vehicleDetails, true
                )
            navController().navigate(action)
        }
        binding.enterCnpjBtn.setOnClickListener {
            val action =
                AddTaxIdEntryPointFragmentDirections.actionAddTaxIdEntryPointFragmentToTaxIdEnterFragment(
                    args.vehicleDetails, false
                )
            navController().navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
