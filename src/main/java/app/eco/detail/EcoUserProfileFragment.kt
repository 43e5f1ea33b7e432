/*
 * Shows a list of users where the tapped choice is held in the adapter and saved to the
 * activity-scoped UserSelectionViewModel only when the confirm button is pressed. onViewCreated
 * binds the views, sets the adapter's starting selection, submits the users and fills the count
 * text, then observes the view model so later selection changes update the adapter. Radio
 * callbacks from the adapter set the confirm button's enabled state by comparing the tapped person
 * with the saved selection. Both confirm and the toolbar close button leave through the activity's
 * back handling.
 */
package app.eco.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.UserSelectionViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EcoUserProfileFragment : BaseEcoFragment(), EcoUserAdapter.RadioCheckListener {

    /**
     * Scoped to the hosting activity, so a selection saved here stays readable by that activity's
     * other fragments after this fragment closes.
     */
    val viewModel by activityViewModels<UserSelectionViewModel>()

    lateinit var adapterEcoUser: EcoUserAdapter
    lateinit var totalUsersText: LocalizedTextView
    lateinit var recyclerView: RecyclerView
    lateinit var confirmButton: LocalizedButton

    companion object {
        fun create(): EcoUserProfileFragment = EcoUserProfileFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_eco_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation; when nothing is selected yet, the last() call below needs
        // this list to be non-empty.
        val users = viewModel.getUsers()

        // Preselect the current user, or the last one when none is selected yet
        adapterEcoUser = EcoUserAdapter(
            listener = SelectionListener(),
            radioCheckListener = this,
            selectedUser = viewModel.selectedUser().value ?: viewModel.getUsers().last()
        )

        view.findViewById<View?>(R.id.toolbar_close)?.setOnClickListener {
            baseActivity.onBackPressed()
        }

        totalUsersText = requireView().findViewById(R.id.tv_total_user)
        recyclerView = requireView().findViewById(R.id.rv_user_profile)
        confirmButton = requireView().findViewById(R.id.btn_confirm_user_profile)
        // Starts enabled; each later radio check re-evaluates it through
        // setButtonEnabledForSelection.
        ViewUtils.setEnabled(confirmButton, true)
        confirmButton.setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CTA
            )
            // Saves only when the choice in the adapter differs from the saved one, so confirming
            // an unchanged choice makes no setSelectedUser call.
            if (adapterEcoUser.selectedUser != viewModel.selectedUser().value) viewModel.setSelectedUser(adapterEcoUser.selectedUser)
            baseActivity.onBackPressed()
        }

        adapterEcoUser.submitList(users)
        // The count comes from the list just submitted; for example, three users pass 3 to
        // localize.
        totalUsersText.text = TextHelper.localize(StringDecryptor.decrypt("", ""), users.size)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapterEcoUser

        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so observing stops with the view; null values leave the
        // adapter's current selection in place.
        viewModel.selectedUser().observe(viewLifecycleOwner) { selectedUser ->
            selectedUser?.let {
                adapterEcoUser.selectedUser = it
            }
        }
    }

    override fun onRbChecked(person: String?) {
        setButtonEnabledForSelection(person)
    }

    /**
     * Enabled only for a non-null person that differs from the saved one; for example, with "A"
     * saved, checking "A" disables confirm and checking "B" enables it.
     */
    private fun setButtonEnabledForSelection(person: String?) {
        ViewUtils.setEnabled(
            confirmButton,
            person != null && person != viewModel.selectedUser().value
        )
    }

    /**
     * Copies a tapped user into the adapter's selection; a null user changes nothing.
     */
    inner class SelectionListener : EcoUserAdapter.UserSelectedListener {
        override fun onUserSelected(user: String?) {
            user?.let {
                adapterEcoUser.selectedUser = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
