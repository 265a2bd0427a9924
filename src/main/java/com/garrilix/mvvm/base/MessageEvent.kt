package com.garrilix.mvvm.base

/** Posted on EventBus when a BaseVmDbDialogFragment is dismissed: its show tag and its result. */
class MessageEvent(val tag: String?, val result: Any?)
