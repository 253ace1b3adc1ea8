/*
 * Serves as the base for screens. Subclasses override the colour, header and screen-name
 * properties, and onViewCreated uses them to style the support action bar, status bar and toolbar.
 * onResume reports the screen to analytics and recolours an existing back icon to match the
 * background. Scanner results for request 412 are passed to onBarcodeScanned. Camera permission
 * results for request 832 run a one-shot callback registered through setPermissionCallback.
 */
package com.syremex.hersheypark.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.syremex.hersheypark.App
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BaseActivity
import com.syremex.hersheypark.extensions.BarcodeType
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.contrastingColor
import com.syremex.hersheypark.extensions.setStatusBarBgColor
import com.syremex.hersheypark.extensions.setStatusBarTextColor
import com.syremex.hersheypark.service.NewAnalytics
import com.syremex.hersheypark.utils.PermissionUtils
import com.syremex.hersheypark.utils.logDebug

abstract class BaseFragment : Fragment() {
  /**
   * Evaluated at construction. contrastingColor and statusBarColor both derive from
   * backgroundColor unless they are overridden too.
   */
  open val backgroundColor: Int = R.color.home_primary.colorFromResource()
  open val headerView: View? get() = null
  open val customViewGravity : Int get() = Gravity.CENTER
  open val customViewWidth : Int get() = MATCH_PARENT
  abstract fun getScreenName() : String?
  open val contrastingColor get() = this.backgroundColor.contrastingColor()
  open val statusBarColor: Int get() = this.backgroundColor

  open fun onBarcodeScanned(value: String, type: BarcodeType) {}

  fun hideLoading() {
    with(activity as? BaseActivity) {
      this?.fadeOutLoading()
    }
  }

  open val isActionBarHidden get() = false

  private fun applyActionBarStyle() {
    // Styling stops silently when the host is not an AppCompatActivity or has no support action
    // bar.
    val appCompatActivity = activity as? AppCompatActivity ?: return
    val bar = appCompatActivity.supportActionBar ?: return
    bar.setBackgroundDrawable(ColorDrawable(this.backgroundColor))
    setStatusBarBgColor(this.statusBarColor)
    val toolbar = (appCompatActivity as? BaseActivity)?.toolbar
    toolbar?.setTitleTextColor(this.contrastingColor)
    // Dark status bar text is requested whenever contrastingColor is anything other than white.
    setStatusBarTextColor(this.contrastingColor != Color.WHITE)
    if (isActionBarHidden) bar.hide() else bar.show()
    // headerView is read twice here, so an override should return the same view each time. When a
    // header is present, it replaces the title and the toolbar insets are zeroed; otherwise the
    // title returns with a padding_large start inset.
    if (headerView != null) {
      bar.setCustomView(headerView, ActionBar.LayoutParams(customViewWidth, WRAP_CONTENT, customViewGravity))
      bar.setDisplayShowCustomEnabled(true)
      bar.setDisplayShowTitleEnabled(false)
      toolbar?.setContentInsetsRelative(0, 0)
      toolbar?.setContentInsetStartWithNavigation(0)
    } else {
      bar.setCustomView(null)
      bar.setDisplayShowCustomEnabled(false)
      bar.setDisplayShowTitleEnabled(true)
      toolbar?.setContentInsetsRelative(resources.getDimension(R.dimen.padding_large).toInt(), 0)
      toolbar?.setContentInsetStartWithNavigation(0)
    }
  }

  /**
   * The callback runs only when request 832 is granted, and it is cleared after any 832 result.
   */
  private var permissionCallback: (() -> Unit)? = null
  fun setPermissionCallback(callback: (() -> Unit)?) {
    permissionCallback = callback
  }
  fun setActionBarTitleRes(res: Int) {
    (activity as? AppCompatActivity)?.supportActionBar?.setTitle(res)
  }
  fun setActionBarTitle(title: String) {
    (activity as? AppCompatActivity)?.supportActionBar?.setTitle(title)
  }
  fun showMessage(message: Int) {
    (activity as? BaseActivity)?.showLoading(message)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // barcode scanner result
      412 -> {
        data?.getStringExtra("barcode")?.let { barcode ->
          onBarcodeScanned(barcode, BarcodeType(data?.getStringExtra("type") ?: "") ?: BarcodeType.band)
        }
      }
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      // camera permission request
      832 -> {

        // Only the first grant result is checked. A denial or an empty result records the request,
        // using App.instance when the fragment has no context.
        if (grantResults.isNotEmpty() &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          logDebug(message = "Camera Permission granted successfully")
          permissionCallback?.invoke()
        } else {
          PermissionUtils.markPermissionRequested(context ?: App.instance, Manifest.permission.CAMERA)
        }

        // Clean up
        permissionCallback = null
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Screens that return a null name are not tracked. The navigation icon is swapped only when
    // the toolbar already shows one.
    getScreenName()?.let { NewAnalytics.trackScreen(activity, it) }
    (activity as? BaseActivity)?.toolbar?.let { toolbar ->
      if (toolbar.navigationIcon != null) toolbar.setNavigationIcon(
        if (this.contrastingColor != Color.WHITE) R.drawable.icon_return else R.drawable.icon_return_dark
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyActionBarStyle()
  }

  companion object
}
