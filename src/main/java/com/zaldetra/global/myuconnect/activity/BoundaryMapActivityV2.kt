package com.zaldetra.global.myuconnect.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.SeekBar
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.Center
import com.zaldetra.global.myuconnect.data.local.Geofence
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Draws a boundary (geofence) alert's circle on the map: a tap moves its centre, the slider sets
 * its radius; Save answers the geofence (JSON) to the alert being created.
 */
class BoundaryMapActivityV2 : MyBaseActivity() {

    private var geofence = Geofence()
    private var map: GoogleMap? = null
    private var circle: Circle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boundary_map_v2)
        // The alert screen puts the geofence under the same (hidden) key it reads the answer from.
        geofence = intent.getStringExtra(StringDecryptor.decrypt("", ""))
            ?.let { runCatching { Gson().fromJson(it, Geofence::class.java) }.getOrNull() } ?: Geofence()
        if (geofence.radius == null) geofence.radius = DEFAULT_RADIUS

        val radius = findViewById<SeekBar>(R.id.boundary_radius)
        radius.max = MAX_RADIUS.toInt()
        radius.progress = geofence.radius!!.toInt()
        radius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                geofence.radius = progress.coerceAtLeast(1).toDouble()
                draw()
            }
            override fun onStartTrackingTouch(bar: SeekBar?) = Unit
            override fun onStopTrackingTouch(bar: SeekBar?) = Unit
        })
        findViewById<Button>(R.id.boundary_save).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(StringDecryptor.decrypt("", ""), Gson().toJson(geofence)))
            finish()
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.boundary_map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.boundary_map, it).commitNowAllowingStateLoss()
            }
        fragment.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMapClickListener { point ->
                geofence.center = Center(point.latitude, point.longitude)
                draw()
            }
            draw()
            center()?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 12f)) }
        }
    }

    private fun center(): LatLng? {
        val latitude = geofence.center?.latitude ?: return null
        val longitude = geofence.center?.longitude ?: return null
        return LatLng(latitude, longitude)
    }

    /** The circle as the geofence now stands (radius in the geofence's units, kilometres or miles). */
    private fun draw() {
        val googleMap = map ?: return
        val position = center() ?: return
        val metres = (geofence.radius ?: DEFAULT_RADIUS) * if (geofence.radiusUnits.equals("MI", true)) 1609.344 else 1000.0
        circle?.remove()
        circle = googleMap.addCircle(
            CircleOptions().center(position).radius(metres).strokeColor(Color.BLUE).fillColor(Color.argb(50, 0, 0, 255))
        )
    }

    companion object {
        private const val DEFAULT_RADIUS = 1.0
        private const val MAX_RADIUS = 100.0
    }
}
