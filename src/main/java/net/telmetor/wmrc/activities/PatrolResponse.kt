/*
 * Parsed patrol answer; patrol stays null when the API sends an error.
 */
package net.telmetor.wmrc.activities

data class PatrolResponse(val patrol: Patrol)
