/*
 * Draws a member avatar: a circle tinted with the member's background colour, an icon, and an
 * optional label tinted the same way. bind stores the member and calls refresh. refresh returns
 * without changes when no member is set.
 */
package com.syremex.hersheypark.views.hpgo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ViewMemberCircleBinding
import com.syremex.hersheypark.extensions.loadInCircle
import com.syremex.hersheypark.extensions.setHidden
import com.syremex.hersheypark.extensions.toColorStateList
import com.syremex.hersheypark.models.UserMember

class MemberCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewMemberCircleBinding.inflate(LayoutInflater.from(context), this, true)
    var member: UserMember? = null

    fun refresh() {
        // With no member, the view keeps whatever it showed before.
        val m = member ?: return

        val circle = binding.circleCircle
        val image = binding.circleImage
        val label = binding.circleBottomLabel

        circle.background = ContextCompat.getDrawable(circle.context, R.drawable.custombackgrounds619)
        circle.backgroundTintList = m.backgroundColor.toColorStateList()

        // The image is made visible on every refresh, whichever icon source is used below.
        image.visibility = View.VISIBLE
        val remoteIcon = m.remoteIcon
        // A remote icon takes precedence over the local one. It uses FIT_CENTER, while a local
        // resource uses CENTER and shows at its own size without scaling.
        if (remoteIcon != null) {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            image.loadInCircle(remoteIcon)
        } else {
            image.scaleType = ImageView.ScaleType.CENTER
            image.setImageResource(m.icon)
        }

        label.text = m.text
        // The label is hidden when the member's text is empty.
        label.setHidden(m.text.isEmpty())
        label.backgroundTintList = m.backgroundColor.toColorStateList()
    }

    fun bind(member: UserMember) {
        this.member = member
        refresh()
    }
}
