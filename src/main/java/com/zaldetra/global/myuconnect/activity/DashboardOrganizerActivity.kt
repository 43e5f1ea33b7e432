package com.zaldetra.global.myuconnect.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.PreferenceStore
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.DashboardCard
import com.zaldetra.global.myuconnect.model.DashboardOrganizerObj

/**
 * Lets the user reorder the dashboard's cards (DashboardFragment's edit button opens it with the
 * cards that are hidden for the vehicle, which are not listed). Saving stores the new order where
 * DashboardFragment reads it, which lays the cards out again.
 */
class DashboardOrganizerActivity : MyBaseActivity() {

    private lateinit var cards: MutableList<DashboardCard>
    private lateinit var hidden: List<DashboardCard>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_organizer)

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        hidden = (intent.getSerializableExtra(ORGANIZER_KEY) as? ArrayList<DashboardCard>).orEmpty()
        val stored = readOrder(PreferenceStore.getPreferences())
        cards = stored.cards.filterNot { it in hidden }.toMutableList()

        val list = findViewById<RecyclerView>(R.id.organizer_recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = CardAdapter()

        findViewById<View>(R.id.organizer_close_button).setOnClickListener { close() }
        findViewById<View>(R.id.organizer_save_button).setOnClickListener {
            save(PreferenceStore.getPreferences())
            close()
        }
    }

    /** The new order: the listed cards as the user left them, then the hidden ones in their stored order. */
    fun organizedCards(): List<DashboardCard> = cards + readOrder(PreferenceStore.getPreferences()).cards.filter { it in hidden }

    private fun save(preferences: SharedPreferences) {
        preferences.edit().putString(ORGANIZER_KEY, PreferenceStore.gson.toJson(DashboardOrganizerObj(organizedCards()))).apply()
    }

    private fun readOrder(preferences: SharedPreferences): DashboardOrganizerObj =
        (preferences.getString(ORGANIZER_KEY, null)?.let { PreferenceStore.gson.fromJson(it, DashboardOrganizerObj::class.java) }
            ?: DashboardOrganizerObj.getDefault()).toReadObj()

    /** Moves the card at [from] one place up ([by] -1) or down ([by] 1). */
    fun move(from: Int, by: Int) {
        val to = from + by
        if (from !in cards.indices || to !in cards.indices) return
        cards.add(to, cards.removeAt(from))
        findViewById<RecyclerView>(R.id.organizer_recycler_view).adapter?.notifyItemMoved(from, to)
    }

    private fun close() {
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }

    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_organizer, parent, false)
        ) {}

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            view.findViewById<TextView>(R.id.organizer_card_name).text = cards[position].name
            view.findViewById<View>(R.id.organizer_up_button).setOnClickListener { move(holder.bindingAdapterPosition, -1) }
            view.findViewById<View>(R.id.organizer_down_button).setOnClickListener { move(holder.bindingAdapterPosition, 1) }
        }
    }

    companion object {
        /** The key DashboardFragment hands the hidden cards and reads the stored order under. */
        private val ORGANIZER_KEY: String? = StringDecryptor.decrypt("", "")
    }
}
