/*
 * Shows one switch bound to the "enableSound" default preference. It opens with the stored value,
 * true when none is stored, and writes each change back.
 */
package com.obtarel.twibible.Quiz

import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.obtarel.twibible.R

/** The quiz settings: the "enableSound" switch that AdManager.playSound reads, on by default. */
class Settings : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val sound = findViewById<Switch>(R.id.sound_switch)
        sound.isChecked = preferences.getBoolean("enableSound", true)
        // apply saves in the background, so toggling the switch does not wait on disk.
        sound.setOnCheckedChangeListener { _, on -> preferences.edit().putBoolean("enableSound", on).apply() }
    }
}
