/*
 * Lets a caller hand over an action that another object runs through execute.
 */
package app.ui.clicks

/**
 * Single no-argument action, for callers that need no parameters or result.
 */
interface ClickCallback {
    fun execute()
}
