/*
 * On a stream error, it logs two warnings in this order: the fixed "KO SSE" text, then the
 * Throwable itself.
 */
package net.telmetor.wmrc.activities

import io.reactivex.functions.Consumer

class SseErrorConsumer(private val task: FillChannelTask): Consumer<Throwable> {
	override fun accept(e: Throwable) {
		task.activity.logger.warn(KoSseMessage)
		task.activity.logger.warn(SseErrorSupplier(e))
	}
}
