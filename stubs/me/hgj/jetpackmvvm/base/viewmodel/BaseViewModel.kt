// Stand-in for JetpackMvvm (not served here): the base of the app's view models.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * This stub is empty; JetpackMvvm's BaseViewModel also holds the loading-dialog events.
 */
open class BaseViewModel : ViewModel()
