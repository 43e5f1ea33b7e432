/*
 * Lists operating-system pairing instructions as numbered steps, taking them from the navigation
 * arguments. onViewCreated keeps the NavController, then wires the close button and builds the
 * list. setupRecyclerView copies the details list into an array for StepAdapter. StepAdapter
 * inflates one item view per step, and StepViewHolder shows the step text with a number taken from
 * its adapter position. If the arguments carry no details, no adapter is set and the list stays
 * empty.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class BPOSInstructionsFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bp_os_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before setupNavigation, because the close listener reads the lateinit
        // navController.
        navController = findNavController()
        setupNavigation()
        setupRecyclerView()
    }

    fun setupNavigation() {
        // The fragment's view property is only non-null after onCreateView has returned, so this
        // is called from onViewCreated.
        view?.findViewById<View>(R.id.toolbar_close)?.setOnClickListener {
            if (navController?.popBackStack() == false) {
                requireActivity().finish()
            }
        }
    }

    /**
     * navArgs reads the fragment arguments lazily on first access, so args is resolved only when
     * setupRecyclerView runs.
     */
    val args by navArgs<BPOSInstructionsFragmentArgs>()
    // Configura el RecyclerView para mostrar los pasos de instrucción.
    fun setupRecyclerView() {
        args.osInstructions.details?.let { details ->
            view?.findViewById<RecyclerView>(R.id.bp_os_instr_recycler_view)?.apply {
                layoutManager = LinearLayoutManager(context)
                // This tells RecyclerView that adapter changes don't alter its own size, so it can
                // skip re-measuring.
                setHasFixedSize(true)
                adapter = StepAdapter(details.toTypedArray())
            }
        }
    }

    lateinit var navController: NavController
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Maneja la vista de cada elemento (paso) en el RecyclerView y numera los pasos según su posición.
    inner class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stepNumber: TextView = itemView.findViewById(R.id.bp_internal_step_number)
        val stepDescription: TextView = itemView.findViewById(R.id.bp_internal_step_description)

        @SuppressLint("")
        fun bind(step: String?) {
            // adapterPosition is zero-based, so the first step shows "1." and the fifth shows
            // "5.".
            stepNumber.text = "${adapterPosition + 1}."
            stepDescription.text = step ?: StringDecryptor.decrypt("", "")} }

        // Adaptador para el RecyclerView, maneja la creación y enlace de vistas de pasos.
    inner class StepAdapter(val steps: Array<String>) :
        RecyclerView.Adapter<StepViewHolder>() {
        /**
         * The row count equals the array length, so an empty details list gives no rows.
         */
        override fun getItemCount() = steps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.bp_instructions_internal_step_item_view, parent, false)
            return StepViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
            // Only the step text is passed here, and the holder derives the step number itself.
            holder.bind(steps[position])
        }
    }
}
