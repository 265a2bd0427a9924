/*
 * A fragment that inflates the about page and fills its version line from a string resource
 * formatted with the app's version name.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import unnamed.AppVersionUtil

/** About us: the app's name and version (route "/b_video_show/AboutUsFragment"). */
class AboutUsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Done in onViewCreated, after onCreateView has returned the inflated layout, so the
        // lookup finds the text view.
        view.findViewById<TextView>(R.id.tv_about_version).text =
            getString(R.string.about_version, AppVersionUtil.versionName())
    }
}
