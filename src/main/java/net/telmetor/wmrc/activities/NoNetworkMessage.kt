/*
 * Supplies the text logged when the server's host cannot be resolved.
 */
package net.telmetor.wmrc.activities

object NoNetworkMessage: (() -> String) {
	override fun invoke(): String =
			"Unable to reach the server; are you connected to the network?"
}
