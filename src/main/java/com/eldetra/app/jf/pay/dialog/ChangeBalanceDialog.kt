/*
 * Shows a full-width dialog pinned to the bottom of the screen, built from a password layout.
 * onCreateView inflates the layout, checks that five required child views exist and stores the
 * root and two of them in binding. onStart runs after onCreateView in the fragment lifecycle, so
 * binding is ready there; it styles the window and attaches two click listeners, tagged 0 and 1,
 * to members of binding.
 */
package com.eldetra.app.jf.pay.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.eldetra.app.jf.R
import app.typesystem.TypeSystemBridge

class ChangeBalanceDialog : DialogFragment() {

    /**
     * Set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TypeSystemBridge

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached here; the fragment adds the
        // returned view to the dialog.
        val view = inflater.inflate(R.layout.dialog_change_password, null as ViewGroup?, false)
        // Every required view must be present, otherwise report the first missing one
        val buttonClose = view.findViewById<ImageView>(R.id.btn_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_close))
        // The result is unused, but a missing view still throws here, so the layout must contain
        // it.
        view.findViewById<ImageView>(R.id.image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        val positive = view.findViewById<Button>(R.id.set_pass)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.set_pass))
        view.findViewById<TextView>(R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))
        view.findViewById<TextView>(R.id.tip)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tip))
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        val layout = view as ConstraintLayout
        binding = TypeSystemBridge(
            layout,
            buttonClose,
            positive
        )


        return layout
    }

    override fun onStart() {
        super.onStart()

        // The window is null when no dialog exists; styling is then skipped, but the listeners
        // below are still attached.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // The attributes are edited and then assigned back, because the assignment is what
            // makes the window apply the new gravity and width.
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }

        (binding.primary as View)
            .setOnClickListener(ChangeBalanceDialogClickListener(this, 0))
        (binding.secondary as View)
            .setOnClickListener(ChangeBalanceDialogClickListener(this, 1))

    }

}
