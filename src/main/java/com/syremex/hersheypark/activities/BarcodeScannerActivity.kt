/*
 * Full-screen barcode scanner. It adds a decoding camera view to its layout, runs the camera only
 * while the activity is in the foreground, and finishes with the first non-null read, echoing back
 * the caller's type extra.
 */
package com.syremex.hersheypark.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.syremex.hersheypark.databinding.ActivityBarcodeScannerBinding

/**
 * Camera scanner started by barcodeReader with the extra "type" (a BarcodeType code). The first
 * barcode read returns as "barcode", with the same "type", to request 412.
 */
class BarcodeScannerActivity : BaseActivity() {
    private lateinit var binding: ActivityBarcodeScannerBinding
    private lateinit var scanner: DecoratedBarcodeView

    override val analyticsName: String?
        get() = null

    override val toolbar: Toolbar
        get() = binding.genericToolbar

    /**
     * Scanning needs no park data.
     */
    override val isEssentialDataRequired: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Created in code and added to the layout's holder, filling it; it decodes only between
        // resume and pause.
        scanner = DecoratedBarcodeView(this)
        binding.barcodeView.addView(
            scanner,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // An empty status text leaves no prompt drawn over the camera preview.
        scanner.setStatusText("")
        scanner.decodeContinuous(BarcodeCallback { result ->
            val barcode = result.text ?: return@BarcodeCallback
            // Continuous decoding can deliver more reads before finish takes effect; this guard
            // keeps a later read from overwriting the first result.
            if (isFinishing) return@BarcodeCallback
            // The type extra is copied unchanged from the starting intent, and is null if the
            // caller sent none.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("barcode", barcode).putExtra("type", intent.getStringExtra("type"))
            )
            finish()
        })
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause bracket the camera so it is released whenever this screen is not in
        // front.
        scanner.resume()
    }

    override fun onPause() {
        super.onPause()
        scanner.pause()
    }

    /**
     * Up closes the scanner without a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
