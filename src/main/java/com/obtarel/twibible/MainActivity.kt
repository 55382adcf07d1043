package com.obtarel.twibible

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The launcher: an action bar for the fragments' menus above the navigation host of nav_graph. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
