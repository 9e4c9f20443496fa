/*
 * Parses each server-sent event's JSON data into a RecentChange. It logs each change that passes
 * the filter and queues it on the activity. The logging happens before the queueing.
 */
package net.telmetor.wmrc.activities

import com.google.gson.Gson
import com.saladevs.rxsse.ServerSentEvent

import io.reactivex.functions.Consumer

class SseEventConsumer(private val task: FillChannelTask, private val gson: Gson): Consumer<ServerSentEvent> {
	override fun accept(event: ServerSentEvent) {
		// Events with empty data are skipped without parsing, since they carry no change to
		// decode.
		if (event.getData() != "") {
			// This value may be null, so the filter below checks for null before reading any
			// field.
			val change: RecentChange? = gson.fromJson(
					event.getData(),
					RecentChange::class.java)
			// Only non-bot edits on frwiki that carry a revision are queued
			if (change != null && !change.bot && change.wiki == "frwiki" && change.type == "edit" && change.revision != null) {
				task.activity.logger.info(RecentChangeLogMessage(change))
				task.activity.queueChange(change)
			}
		}
	}
}
