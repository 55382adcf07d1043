/*
 * Builds the NavDirections for welcomeFragment's two actions. Each is an ActionOnlyNavDirections
 * that carries only its action id, so moving to the New or Old Testament screen passes no
 * arguments.
 */
package com.obtarel.twibible

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** What Safe Args would generate for welcomeFragment's actions. */
class WelcomeFragmentDirections private constructor() {
    companion object {
        fun actionWelcomeFragmentToNewTestamentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_newTestamentFragment)

        fun actionWelcomeFragmentToOldTestamentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_oldTestamentFragment)
    }
}
