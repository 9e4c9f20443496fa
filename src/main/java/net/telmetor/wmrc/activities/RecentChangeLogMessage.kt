/*
 * Builds a one-line summary of a change. For example, user A, title B, wiki frwiki and minor gives
 * "User 'A' edited 'B' on frwiki (minor edit)".
 */
package net.telmetor.wmrc.activities

class RecentChangeLogMessage(private val recentChange: RecentChange): (() -> String) {
	override fun invoke(): String =
			"User '${recentChange.user}' edited '${recentChange.title}' on ${recentChange.wiki}${if (recentChange.minor) " (minor edit)" else ""}"
}
