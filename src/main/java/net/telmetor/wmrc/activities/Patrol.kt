/*
 * Holds the recent-changes id that a successful patrol answer returns.
 */
package net.telmetor.wmrc.activities

data class Patrol(val rcid: Int)
