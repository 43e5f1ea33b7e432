package com.zaldetra.global.myuconnect.fragment.legal.termsAndConditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.terms.directions.TermsDirections
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentTermsAndConditionsBinding
import com.zaldetra.global.myuconnect.databinding.ItemTermsAndConditionsListBinding
import java.util.Locale

/**
 * The legal documents of TermsAndConditionsActivity: the start arguments' documents (name -> link);
 * a tap opens the document's page.
 */
class TermsAndConditionsFragment : BaseFragment() {

    private lateinit var binding: FragmentTermsAndConditionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val documents = arguments?.getBundle("documents")
        val names = documents?.keySet()?.sorted().orEmpty()
        binding.termsAndConditionsList.layoutManager = LinearLayoutManager(view.context)
        binding.termsAndConditionsList.adapter = DocumentsAdapter(names) { name ->
            val locale = Locale.getDefault()
            findNavController().navigate(
                TermsDirections.openDocumentDetails(
                    documents?.getString(name), name,
                    sessionHandler().brand(), sessionHandler().market(), locale.language
                )
            )
        }
    }

    private class DocumentsAdapter(
        val names: List<String>,
        val onClick: (String) -> Unit,
    ) : RecyclerView.Adapter<DocumentsAdapter.Holder>() {
        class Holder(val binding: ItemTermsAndConditionsListBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemTermsAndConditionsListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = names.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.documentName.text = names[position]
            holder.binding.root.setOnClickListener { onClick(names[position]) }
        }
    }
}
