/*
 * Holds one title TextView; reading it before it is assigned throws.
 */
package app.adapter2

import android.widget.TextView

class TitleHolder {
    lateinit var titleView: TextView
}
