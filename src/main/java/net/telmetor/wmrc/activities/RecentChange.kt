package net.telmetor.wmrc.activities

/**
 * One event of the recent-changes stream, under the names of its JSON fields.
 */
data class RecentChange(
		val user: String,
		val title: String,
		val wiki: String,
		val type: String,
		val bot: Boolean,
		val minor: Boolean,
		val revision: Revision?,
		val server_url: String,
		val server_script_path: String)
