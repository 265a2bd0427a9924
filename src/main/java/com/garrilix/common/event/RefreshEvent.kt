package com.garrilix.common.event

/** Asks the pages to refresh their data. */
class RefreshEvent(val refresh: Boolean)
