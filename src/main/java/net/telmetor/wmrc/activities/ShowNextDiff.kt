package net.telmetor.wmrc.activities

import android.view.View
import android.webkit.WebView

import net.telmetor.wmrc.R

// Waits for the next queued change, then displays its diff and re-enables the action buttons on the UI thread
internal suspend fun MainActivity.showNextDiff(): Boolean {
	// Suspends here until a change arrives; nothing below runs before that.
	val diff = recentChanges.receive()

	// Returns post's result: whether the block was queued, not whether it ran.
	return findViewById<WebView>(R.id.web_view_id).post {
		findViewById<WebView>(R.id.web_view_id).loadDataWithBaseURL(null, diff.diff, "text/html", "utf-8", null)
		currentChange = diff.change
		spinner?.visibility = View.GONE
		revertButton?.isEnabled = true
		ignoreButton?.isEnabled = true
		approveButton?.isEnabled = true
	}
}
