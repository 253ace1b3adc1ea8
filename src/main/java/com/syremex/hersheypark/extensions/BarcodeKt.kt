/*
 * Launches the barcode scanner only once camera permission is confirmed. barcodeReader wraps the
 * launch in getCameraPermission, which runs it at once when the permission is granted, shows a
 * settings dialog when it is permanently denied, and otherwise requests it.
 */
package com.syremex.hersheypark.extensions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BarcodeScannerActivity
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.utils.PermissionUtils

fun BaseFragment.barcodeReader(type: BarcodeType) {
    getCameraPermission {
        val intent = Intent(context, BarcodeScannerActivity::class.java)
        intent.putExtra(
            "type", type.code
        )
        // Request code 412 marks the scanner's result, and the chosen type travels as its code
        // string under "type".
        startActivityForResult(intent, 412)
    }
}


fun BaseFragment.getCameraPermission(onPermissionsGranted: () -> Unit) {
    // With no attached activity nothing happens, and the callback never runs.
    val pActivity = activity ?: return
    if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        // Camera permission is not granted, request it
        if (PermissionUtils.isPermissionPermanentlyDenied(pActivity, Manifest.permission.CAMERA)){
            PermissionUtils.showSettingsDialog(pActivity, R.string.camera_permission_denied)
        } else {
            setPermissionCallback(onPermissionsGranted)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 832)
        }
    } else {
        onPermissionsGranted()
    }
}
