/*
 * Shows a list of service reminder options for an appointment and books the appointment with the
 * chosen reminders. The fragment-scoped ReminderViewModel is built on the activity-shared
 * scheduler, so booking state lives in the activity-wide ServiceSchedulerViewModel. Reminders from
 * the view model are merged with the stored full item list and shown in a ReminderAdapter, whose
 * checkbox callbacks decide whether the book button is enabled. Loading, success and error
 * LiveData drive the progress view, a success banner with back navigation, and an error screen.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.adapter.ReminderAdapter
import app.map.cluster.DialogUtils
import app.notification.list.ActivityLauncherHelper
import app.alerts.util.LiveDataObserver
import app.zaltetor.ui.BaseFragment
import app.util.NavControllerInitializer
import app.util.TextHelper
import app.util.CollectionUtils.addUnique
import app.reminder.viewmodel.ReminderViewModel
import app.reminder.viewmodel.ServiceSchedulerViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentServiceSchedulerReceiveRemindersScreenBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItemNafta
import com.zaldetra.global.myuconnect.view.LocalizedButton

class ServiceSchedulerReceiveReminders : BaseFragment(), ReminderAdapter.CheckBoxListener {

    private lateinit var binding: FragmentServiceSchedulerReceiveRemindersScreenBinding
    val args : ServiceSchedulerReceiveRemindersArgs by navArgs()
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this must only be read from the main
     * thread, as the lifecycle callbacks here are.
     */
    val navController : NavController by lazy(LazyThreadSafetyMode.NONE, NavControllerInitializer(this))
    val serviceSchedulerViewModel: ServiceSchedulerViewModel by activityViewModels()
    /**
     * The factory passes the fragment arguments as defaultArgs, so the view model sees the same
     * navigation arguments as args.
     */
    val reminderViewModel: ReminderViewModel by viewModels {
        ReminderViewModel.create(
            owner = this,
            repository = serviceSchedulerViewModel.scheduler,
            defaultArgs = arguments
        )
    }
    /**
     * Created with the fragment, before any view exists; it is attached to the RecyclerView only
     * when reminders first arrive.
     */
    private val adapter = ReminderAdapter(listener = this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentServiceSchedulerReceiveRemindersScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ssrReceiveReminderBtn.setStyles(LocalizedButton.Style.BLACK, LocalizedButton.Style.GREY)
        notifyCurrentDestinationId()
        setupProgressView()
        setupUpdateEvent()
        setupUpdateError()
        // Stays disabled until the observer below produces a non-empty merged list or a checkbox
        // click finds a checked item.
        binding.ssrReceiveReminderBtn.isEnabled = false
        binding.ssrReceiveReminderBtn.setOnClickListener {
            reminderViewModel.bookAppointment(args.appointmentId, args.departmentId, args.appointmentTime)
        }
        // Deduplicates the incoming reminders, then appends stored items whose timeString is not
        // yet present. For example, incoming [A "1 day"] and stored [B "1 day", C "1 hour"] give
        // [A, C]. A non-empty result replaces allReminderItems and enables the button.
        reminderViewModel.reminders.observe(viewLifecycleOwner) { reminderItems ->
            val temp = arrayListOf<ReminderItemNafta>()
            reminderItems.forEach {
                temp.addUnique(it)
            }

            // add the remaining items whose time is not yet in the list
            reminderViewModel.allReminderItems.forEach { item ->
                val filteredReminder = temp.find { it.elem.timeString == item.elem.timeString }

                if (filteredReminder == null) {
                    temp.addUnique(item)
                }
            }
            if(temp.isEmpty()){
                binding.reminderRecyclerView.adapter = adapter
                adapter.submitList(reminderViewModel.allReminderItems)
            }else{
                binding.ssrReceiveReminderBtn.isEnabled = true
                reminderViewModel.allReminderItems = temp
                binding.reminderRecyclerView.adapter = adapter
                adapter.submitList(temp)
            }
        }
    }

    override fun onCheckBoxClick(
        isChecked: Boolean,
        text: String
    ) {
        reminderViewModel.setReminderEnabled(isChecked, text)
        // Sets the button from this click first, then turns it back on if any item is still marked
        // checkBoxEnabled.
        binding.ssrReceiveReminderBtn.isEnabled = isChecked
        for (item in reminderViewModel.allReminderItems) {
            if(item.checkBoxEnabled){
                binding.ssrReceiveReminderBtn.isEnabled = true
                break
            }

        }
    }

    fun setupUpdateEvent() {
        LiveDataObserver.observe(reminderViewModel.success, viewLifecycleOwner) {
            showSuccessBanner()
        }
    }

    fun showSuccessBanner() {
        DialogUtils.showBanner(
            requireActivity().supportFragmentManager,
            BannerType.SUCCESS,
            TextHelper.localize("SSR_61"),
            TextHelper.localize("SSR_177")
        )
        // Non-inclusive pop: the destinations above serviceSchedulerSuccessFragment are removed
        // and it stays on top. If it is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.serviceSchedulerSuccessFragment, false)
    }

    fun setupUpdateError() {
        LiveDataObserver.observe(reminderViewModel.error, viewLifecycleOwner) {
            ActivityLauncherHelper.showError(this)
        }
    }

    fun setupProgressView() {
        reminderViewModel.isLoading.observe(viewLifecycleOwner) {
            if(it) showProgress() else hideProgress()
        }
    }

    interface ServiceDestinationListener {
        fun onServiceDestinationIdChanged(@IdRes destinationId: Int)
    }
    var listener: ServiceDestinationListener? = null
    override fun onAttach(context: Context) {
        // The listener is set only when the host activity implements ServiceDestinationListener.
        // Otherwise it stays null.
        listener = context as? ServiceDestinationListener
        super.onAttach(context)
    }
    /**
     * Returns silently when there is no listener or the NavController has no current destination.
     */
    fun notifyCurrentDestinationId() {
        val listener = this.listener ?: return
        val currentDestinationId = navController.currentDestination?.id ?: return
        listener.onServiceDestinationIdChanged(currentDestinationId)
    }
    override fun onDetach() {
        // Cleared so the fragment holds no reference to the activity after detaching.
        this.listener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
