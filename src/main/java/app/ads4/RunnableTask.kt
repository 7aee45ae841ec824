package app.ads4

/**
 * An action an in-house ad view hands on to its screen, such as the "remove ads" choice of the
 * ad-info dialog (NavigationTask opens the purchase screen).
 */
abstract class RunnableTask : Runnable
