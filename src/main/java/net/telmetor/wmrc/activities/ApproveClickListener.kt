/*
 * Handles the approve tap. It first disables the three action buttons, shows the spinner and
 * blanks the web view. Then, in a main-thread coroutine, it patrols the current change's new
 * revision and moves on to the next diff.
 */
package net.telmetor.wmrc.activities

import android.view.View
import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.telmetor.wmrc.R

class ApproveClickListener(private val activity: MainActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.logger.debug { "APPROVE!!" }

		activity.revertButton?.isEnabled = false
		activity.ignoreButton?.isEnabled = false
		activity.approveButton?.isEnabled = false
		activity.spinner?.visibility = View.VISIBLE

		val webView = activity.findViewById<WebView>(R.id.web_view_id)
		webView.loadUrl("about:blank")

		CoroutineScope(Dispatchers.Main).launch {
			// When there is no current change or it has no revision, nothing is patrolled, but the
			// next diff is still shown.
			activity.currentChange?.let {
				if (it.revision != null) {
					activity.logger.info { "APPROVE title: ${it.title}, rev: ${it.revision.new}, user ${it.user}" }
					activity.patrol(it.server_url, it.server_script_path, it.revision.new)
				}
			}
			// This runs after patrol in the same coroutine, so it follows the patrol call's
			// return.
			activity.showNextDiff()
		}
	}
}
