package unnamed

/** Work to run on the main thread through [ThreadHelper]. */
interface UiTask : Runnable

/** A [UiTask] written as a class. */
abstract class RunnableTask : UiTask
