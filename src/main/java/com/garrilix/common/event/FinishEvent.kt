package com.garrilix.common.event

/** Posted when a page closes itself by its back button (the SMS page). */
class FinishEvent(val isFinish: Boolean)
