/*
 * A function object that does nothing when invoked, serving as a no-op action.
 */
package net.telmetor.wmrc.activities

object EmptyLogAction: (() -> Unit) {
	override fun invoke() {
	}
}
