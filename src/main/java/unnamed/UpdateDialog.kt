/*
 * show stores the version name, notes and download link as fragment arguments, then shows the
 * dialog through the fragment's child manager. onCreateDialog rebuilds the AlertDialog from those
 * arguments, so it also works after the fragment is recreated.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.garrilix.common.R
import com.garrilix.common.bean.UpdateInfoBean

/** Offers a new app version: its name and notes, and a button that opens its download link. */
class UpdateDialog : DialogFragment() {

    fun show(fragment: Fragment, info: UpdateInfoBean) {
        // Arguments may only be set before the fragment is added, so they must come before show;
        // unlike fields, they survive recreation.
        arguments = bundleOf(
            "version_name" to info.version_name,
            "content" to info.content,
            "download_url" to info.download_url
        )
        show(fragment.childFragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was shown without these arguments, that is, not through
        // show(fragment, info).
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_title, args.getString("version_name") ?: ""))
            .setMessage(args.getString("content"))
            .setNegativeButton(R.string.update_later, null)
            .setPositiveButton(R.string.update_now) { _, _ ->
                args.getString("download_url")?.takeIf { it.isNotEmpty() }?.let {
                    // With an empty or missing link the button only closes the dialog.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
            .create()
    }

    companion object {
        const val TAG = "UpdateDialog"
    }
}
