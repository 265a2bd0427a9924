/*
 * Adds no state or requests of its own to BaseViewModel.
 */
package com.garrilix.qws.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolWebViewModel : BaseViewModel()
