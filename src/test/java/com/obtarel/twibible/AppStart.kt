/*
 * Launches MainActivity without seeding any preferences and waits for the Welcome screen. It then
 * prints the action bar title, the single verse-of-the-day row and the two testament button
 * labels. Its only check is waitForRows, which fails if exactly one row never appears.
 */
package com.obtarel.twibible

import android.widget.Button
import com.obtarel.twibible.AppScreens.waitForRows
import com.obtarel.twibible.AppScreens.waitForScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start command: opens MainActivity as a user does and prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val welcome = waitForScreen(activity, WelcomeFragment::class.java).requireView()
        println("== ${activity.supportActionBar?.title} ==")
        println("Verse of the day: " + waitForRows(welcome.findViewById(R.id.recyclerView), 1).single())
        println("[${welcome.findViewById<Button>(R.id.newTestament).text}]  [${welcome.findViewById<Button>(R.id.oldTestament).text}]")
    }
}
