/*
 * Shows the account-removal web page, loading the link kept in SpHelper under
 * KEY_DESTROY_ACCOUNT_LINK.
 */
package com.garrilix.common.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.R
import com.garrilix.common.webview.JLWebView
import unnamed.SpHelper

/** Account removal: the removal page whose link the "me" page stored. */
class LogOutFragment : Fragment() {

    /**
     * The view is inflated without attaching it; the fragment manager adds it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_log_out, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val link = SpHelper.getString("KEY_DESTROY_ACCOUNT_LINK")
        // A null or empty link leaves the web view with nothing loaded.
        if (!link.isNullOrEmpty()) view.findViewById<JLWebView>(R.id.web).loadUrl(link)
    }
}
