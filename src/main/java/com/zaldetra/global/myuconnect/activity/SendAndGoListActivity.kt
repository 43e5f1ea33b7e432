/*
 * Shows a per-vehicle list of saved send-and-go entries that the user can swipe away and restore
 * from a snackbar. onCreate reads the intent extras and builds the list and toolbar through
 * setUpList and setupToolbar. It then creates the snackbar. SwipeToRemoveCallback works directly
 * on the internal adapter, snackbar and deletedItem fields, so all three must be set before the
 * first swipe. The "LIST TYPE" extra drives both the data source and the toolbar title.
 */
package com.zaldetra.global.myuconnect.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.ui.adapter.SendAndGoListAdapter
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedLottieAnimation
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.WarningBadgeFab
import com.google.android.material.snackbar.Snackbar

class SendAndGoListActivity : MyBaseActivity() {

    private lateinit var llm: LinearLayoutManager
    /**
     * Created in setUpList; SwipeToRemoveCallback removes and reinserts rows through it by index.
     */
    internal lateinit var adapter: SendAndGoListAdapter
    /**
     * Shared by every swipe: SwipeToRemoveCallback replaces its action before each show, so only
     * the latest removal can be undone.
     */
    internal lateinit var snackbar: Snackbar

    internal var itemsPendingRemoval: ArrayList<SendAndGoObject> = java.util.ArrayList()
    var needsRightContainer = false
    /**
     * Holds the most recently swiped item so the snackbar's undo action can put it back; each new
     * swipe overwrites it.
     */
    internal var deletedItem: SendAndGoObject? = null

    var listType: String? = null

    public override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        setContentView(R.layout.activity_search_history)

        // A Boolean "HAS" extra takes precedence; if it is absent or not a Boolean, the "IS POI
        // SEARCH" flag is used, defaulting to false.
        needsRightContainer = intent.getSerializableExtra("HAS") as? Boolean
            ?: intent.getBooleanExtra("IS POI SEARCH", false)

        // The cast throws if the extra is missing or of another type, so callers must pass a
        // SendAndGoType under this key.
        val searchViewType = intent.getSerializableExtra("LIST TYPE") as SendAndGoType
        setUpList(searchViewType)

        setupToolbar()

        // Created after setUpList and anchored to the main content coordinator;
        // SwipeToRemoveCallback sets its action and shows it on each removal.
        snackbar = Snackbar.make(findViewById<CoordinatorLayout>(AppIds.ViewIds.main_content), TextHelper.localize("SG_55"), Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    /**
     * Loads the stored list for the selected vehicle's VIN and wires it to the recycler view with
     * swipe-to-delete. FAVOURITES and HISTORIES each select their own preference file name; other
     * types leave fileName as initialised.
     */
    fun setUpList(searchViewType: SendAndGoType) {

        var fileName = ""
        if (searchViewType == SendAndGoType.FAVOURITES) {
            fileName = "SHARED_PREF_SAND_AND_GO_FAVOURITE"
        } else if (searchViewType == SendAndGoType.HISTORIES) {
            fileName = "SHARED_PREF_SAND_AND_GO_HISTORY"
        }

        val vin = FcaApplication.sessionHandler().selectedVehicle().vin
        val list = getListFromSharedPreference(fileName, vin)
        // An empty list shows the empty-state message instead of rows; SwipeToRemoveCallback
        // toggles the same view after each removal or undo.
        if (list.size > 0) {
            findViewById<LocalizedTextView>(AppIds.ViewIds.empty_list_message).visibility = View.GONE
        } else {
            findViewById<LocalizedTextView>(AppIds.ViewIds.empty_list_message).visibility = View.VISIBLE
        }
        adapter = SendAndGoListAdapter(this, list, intent.getBooleanExtra("IS POI SEARCH", false))
        findViewById<RecyclerView>(AppIds.ViewIds.list_recycler_view).adapter = adapter
        llm = LinearLayoutManager(this)
        findViewById<RecyclerView>(AppIds.ViewIds.list_recycler_view).layoutManager = llm

        // The callback gets the same list instance, and reads its first entry to decide whether
        // position 0 may be swiped.
        val swipeToRemoveHistoryCallback = SwipeToRemoveCallback(list, this)
        val itemTouchhelper = ItemTouchHelper(swipeToRemoveHistoryCallback)
        itemTouchhelper.attachToRecyclerView(findViewById<RecyclerView>(AppIds.ViewIds.list_recycler_view))
    }

    /**
     * Sets the title text and listType from the "LIST TYPE" extra, hides the notification and menu
     * icons, and shows a back arrow. Tapping the title goes through onBackPressed, while the back
     * arrow calls finish directly.
     */
    fun setupToolbar() {
        val toolbarTitle = findViewById<LocalizedTextView>(AppIds.ViewIds.toolbar_title)
        ViewUtils.show(toolbarTitle)

        var titleText = ""
        val searchViewType = intent.getSerializableExtra("LIST TYPE")
        if (searchViewType == SendAndGoType.HISTORIES) {
            listType = "history"
            titleText = TextHelper.localize("SG_12")
        } else if (searchViewType == SendAndGoType.FAVOURITES) {
            listType = "favourites"
            titleText = TextHelper.localize("SG_10")
        } else if (searchViewType == SendAndGoType.CONTACTS) {
            listType = "contacts"
            titleText = TextHelper.localize("SG_12")
        }

        toolbarTitle.text = titleText
        toolbarTitle.setOnClickListener {
            onBackPressed()
        }

        ViewUtils.hide(findViewById<LocalizedLottieAnimation>(AppIds.ViewIds.toolbar_ic_notifications))
        ViewUtils.hide(findViewById<WarningBadgeFab>(AppIds.ViewIds.toolbar_ic_menu))

        val toolbarBack = findViewById<LocalizedImageView>(AppIds.ViewIds.toolbar_back)
        ViewUtils.show(toolbarBack)
        toolbarBack.setOnClickListener {
            finish()
        }

        val toolbar = findViewById<ConstraintLayout>(R.id.toolbar_title_layout)
        ViewUtils.applyTextArray(toolbar, resources.getTextArray(R.array.V_L_005))
    }

    /**
     * Marks the result as cancelled before closing, so a caller that started this screen for a
     * result receives RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
