package com.garrilix.qws.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The guess-the-song mode chooser holds no state of its own. */
class ToolCaigeCateViewModel : BaseViewModel()
