package net.telmetor.wmrc.activities

/**
 * What recentChanges carries: the HTML page of a change's diff, and the change.
 */
data class Diff(val diff: String, val change: RecentChange)
