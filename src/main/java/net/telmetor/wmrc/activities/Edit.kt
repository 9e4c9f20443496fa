/*
 * Holds the id of the revision that an undo edit created.
 */
package net.telmetor.wmrc.activities

data class Edit(val newrevid: Int)
