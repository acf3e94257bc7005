/*
 * Exposes the user-center screen entry point, which hands the same navigation actions to
 * ProfileScreens.SettingsMenu.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun UcenterScreen(nav: NavActions) = ProfileScreens.SettingsMenu(nav)
