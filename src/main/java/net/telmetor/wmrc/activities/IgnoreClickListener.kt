/*
 * Handles the ignore tap. It disables the three action buttons, shows the spinner and blanks the
 * web view. Then, on the main thread, it only asks the activity for the next diff and leaves the
 * current change untouched.
 */
package net.telmetor.wmrc.activities

import android.view.View
import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.telmetor.wmrc.R

class IgnoreClickListener(private val activity: MainActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.logger.debug { "IGNORE!!" }

		activity.revertButton?.isEnabled = false
		activity.ignoreButton?.isEnabled = false
		activity.approveButton?.isEnabled = false
		activity.spinner?.visibility = View.VISIBLE

		val webView = activity.findViewById<WebView>(R.id.web_view_id)
		webView.loadUrl("about:blank")

		CoroutineScope(Dispatchers.Main).launch {
			activity.showNextDiff()
		}
	}
}
