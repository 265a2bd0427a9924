package unnamed

/** The content SDK finished its start-up. */
class DpInitEvent(val isSuccess: Boolean)
