/*
 * Turns touch events on a view into left and right swipe callbacks: onTouch feeds each event to a
 * GestureDetector, whose listener classifies flings and calls the abstract methods that subclasses
 * implement.
 */
package com.syremex.hersheypark.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true claims the gesture at its first touch, so later events, including the
         * fling, reach this listener.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val distanceX = e2.x - (e1?.x ?: 0f)
            val distanceY = e2.y - (e1?.y ?: 0f)

            // Only mostly horizontal flings count, and both distance and velocity must exceed
            // SWIPE_LIMIT: a 150 px fling at 80 px/s returns false.
            if (abs(distanceX) > abs(distanceY)) {
                if (abs(distanceX) > SWIPE_LIMIT && abs(velocityX) > SWIPE_LIMIT) {
                    if (distanceX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }

                    return true
                }
            }

            return false
        }
    }

    abstract fun onSwipeRight()
    abstract fun onSwipeLeft()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    companion object {
        private const val SWIPE_LIMIT = 100
    }

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }
}
