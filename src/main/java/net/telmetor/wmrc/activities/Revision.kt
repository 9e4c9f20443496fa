package net.telmetor.wmrc.activities

/**
 * The revision ids of a change: the page's previous one and the one the change made.
 */
data class Revision(val old: Int, val new: Int)
