package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The video of a vehicle feature (opened from VehiclesFeaturesZaltaVexFragment with the video's title and
 * the vehicle's VIN in its extras). Stand-in for the YouTube player, which can't be had here: it plays
 * nothing and shows which video it was given.
 */
class YouTubeVideoPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_player)
        findViewById<TextView>(R.id.video_title).text = intent.getStringExtra(StringDecryptor.decrypt("", "")).orEmpty()
        findViewById<View>(R.id.toolbar_close).setOnClickListener { finish() }
    }
}
