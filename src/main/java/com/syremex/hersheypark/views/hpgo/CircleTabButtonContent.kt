/*
 * Holds what a CircleTabButton displays and offers factories that fill it for a default search
 * entry, a park member, or an arbitrary title, subtitle and color with optional circle text,
 * drawable or remote image. Colors are stored as resolved color values. The String variants only
 * wrap the subtitle in a SpannableStringBuilder before delegating. Fields stay mutable, so a
 * caller can adjust a factory result or chain withArrowColor.
 */
package com.syremex.hersheypark.views.hpgo

import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import com.syremex.hersheypark.R
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.models.UserMember

class CircleTabButtonContent {

    companion object {
        fun createDefault(
            @ColorRes arrowColorResource: Int? = null
        ): CircleTabButtonContent = CircleTabButtonContent().apply {
            imageResource = R.drawable.search
            title = R.string.search.localized()
            subtitle = SpannableStringBuilder(R.string.explore_hp_go.localized())
            // Without an arrow color resource, the arrow keeps the default resolved by the field
            // initializer.
            arrowColorResource?.let { arrowColor = it.colorFromResource() }
            bgColor = R.color.hershey_aqua.colorFromResource()
        }

        fun fromMember(member: UserMember): CircleTabButtonContent {
            val out = CircleTabButtonContent()
            // A member with no avatar leaves both image fields null and the background white, so
            // bind hides the circle image.
            out.remoteImage = member.avatarObj?.image
            out.title = member.actualName
            out.subtitle = SpannableStringBuilder(member.fastTrackNames ?: R.string.no_fast_passes.localized())
            out.bgColor = member.avatarObj?.bgColor ?: Color.WHITE
            out.arrowColor = R.color.hershey_aqua.colorFromResource()
            return out
        }

        fun fromMemberWithSeasonPass(member: UserMember): CircleTabButtonContent {
            // Starts from the member layout and replaces only the subtitle, with the season pass
            // type or a localized fallback, and the arrow color.
            val out = fromMember(member)
            out.subtitle = SpannableStringBuilder(member.seasonPass?.type ?: R.string.no_pass.localized())
            out.arrowColor = R.color.hpgo_oreo_yellow_light.colorFromResource()
            return out
        }

        /**
         * Identical to fromMemberWithSeasonPass except for the purple arrow color.
         */
        fun fromMemberWithSeasonPassStyle(member: UserMember): CircleTabButtonContent {
            val out = fromMember(member)
            out.subtitle = SpannableStringBuilder(member.seasonPass?.type ?: R.string.no_pass.localized())
            out.arrowColor = R.color.hpgo_primary_purple.colorFromResource()
            return out
        }

        fun create(title: String, subtitle: SpannableStringBuilder, bgColor: Int): CircleTabButtonContent {
            val out = CircleTabButtonContent()
            out.title = title
            out.subtitle = subtitle
            out.bgColor = bgColor
            // The arrow takes the same color as the circle background; chain withArrowColor to
            // change it.
            out.arrowColor = bgColor
            return out
        }

        fun createWithCircleText(
            circleText: String,
            title: String,
            subtitle: SpannableStringBuilder,
            bgColor: Int
        ): CircleTabButtonContent {
            // Both image fields stay null, so bind hides the circle image and shows only this
            // text.
            val out = create(title, subtitle, bgColor)
            out.circleText = circleText
            return out
        }

        fun createWithCircleTextAndString(
            circleText: String,
            title: String,
            subtitle: String,
            bgColor: Int
        ): CircleTabButtonContent {
            return createWithCircleText(circleText, title, SpannableStringBuilder(subtitle), bgColor)
        }

        fun createWithImage(
            image: Int,
            title: String,
            subtitle: SpannableStringBuilder,
            bgColor: Int
        ): CircleTabButtonContent {
            val out = create(title, subtitle, bgColor)
            out.imageResource = image
            return out
        }

        fun createWithImageAndString(
            image: Int,
            title: String,
            subtitle: String,
            bgColor: Int
        ): CircleTabButtonContent {
            return createWithImage(image, title, SpannableStringBuilder(subtitle), bgColor)
        }

        fun createWithRemoteImage(
            remoteImage: String,
            title: String,
            subtitle: SpannableStringBuilder,
            bgColor: Int
        ): CircleTabButtonContent {
            val out = create(title, subtitle, bgColor)
            out.remoteImage = remoteImage
            return out
        }

        fun createWithRemoteImageAndString(
            remoteImage: String,
            title: String,
            subtitle: String,
            bgColor: Int
        ): CircleTabButtonContent {
            return createWithRemoteImage(remoteImage, title, SpannableStringBuilder(subtitle), bgColor)
        }
    }

    var remoteImage: String? = null
    var imageResource: Int? = null
    var circleText: String? = null
    var title = ""
    var subtitle = SpannableStringBuilder("")
    var bgColor = Color.WHITE
    /**
     * Resolved once per instance at construction; every factory except createDefault without an
     * argument overwrites it.
     */
    var arrowColor = R.color.hershey_aqua.colorFromResource()

    /**
     * Returns the same instance so it can be chained on a factory result, for example
     * create(title, subtitle, bg).withArrowColor(Color.WHITE).
     */
    fun withArrowColor(color: Int): CircleTabButtonContent {
        arrowColor = color
        return this
    }
}
