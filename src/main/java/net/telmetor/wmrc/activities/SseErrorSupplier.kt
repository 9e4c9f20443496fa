/*
 * Wraps a Throwable so the logger can receive it as a supplier.
 */
package net.telmetor.wmrc.activities

class SseErrorSupplier(private val error: Throwable): (() -> Throwable) {
	override fun invoke(): Throwable =
			error
}
