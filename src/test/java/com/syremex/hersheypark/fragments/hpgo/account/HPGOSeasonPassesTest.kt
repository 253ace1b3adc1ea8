/*
 * Covers season passes on a member's edit form and on the digital passes screen. Typed IDs meet
 * the app's one-pass rule and the server's verification. A scanned ID comes back from
 * BarcodeScannerActivity by imitating a decode inside its ZXing view. The digital card's
 * DataMatrix image is decoded with ZXing to prove it carries the pass ID, and the wallet button is
 * checked through the JWT of the pass it saves.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.pay.Pay
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.datamatrix.DataMatrixReader
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.syremex.hersheypark.AppLauncher
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.BarcodeScannerActivity
import com.syremex.hersheypark.awaitMain
import com.syremex.hersheypark.fragments.hpgo.HPGOMenuItem
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.FormField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HPGOSeasonPassesTest : HpgoScreens() {

    /** The scanner as the camera would leave it: zxing decodes this value and the scanner hands it back. */
    private fun scan(scanner: BarcodeScannerActivity, value: String) {
        // The scanner layout's barcode_view holds a DecoratedBarcodeView, whose barcodeView is the
        // BarcodeView that receives decode results.
        val camera = (scanner.findViewById<ViewGroup>(R.id.barcode_view)!!.getChildAt(0) as DecoratedBarcodeView).barcodeView
        // Reflection reads BarcodeView's private resultHandler, the Handler its decoder posts
        // results to.
        val decoded = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(camera) as Handler
        // A zxing_decode_succeeded message carrying a CODE_128 Result with this text takes the
        // same path a real camera decode would.
        decoded.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(value, null, null, BarcodeFormat.CODE_128), null)).sendToTarget()
        // The activity finishes once it has set its result, so its result code and intent are
        // ready to read.
        awaitMain { scanner.isFinishing }
    }

    @Test
    fun aScannedSeasonPassIsVerifiedAndLinked() {
        start(signedInAs = JAMIE)
        menu(HPGOMenuItem.manageHPGO)
        circles(on<HPGOAccount>().requireView(), R.id.accountGroupView).getChildAt(2).performClick()
        tap(on<HPGOProfile>().requireView(), R.id.profile_editButton)
        val edit = modal()
        val form = edit.view()
        // One pass a member; then another account's pass, not the member's: not verified, nothing saved.
        type(form, R.id.editSeasonPass, "600123459999")
        tap(form, R.id.editButton)
        assertEquals("Only One Pass Allowed: A member can have a Season Pass or a Summer Card, but not both.", alert())
        answerAlert()
        type(form, R.id.editSummerCard, "")
        tap(form, R.id.editButton)
        assertEquals("Season Pass Not Verified: We could not verify this Season Pass. Please check the ID and last name.", alert())
        answerAlert()
        // The failed verification left the saved summer card in place.
        assertEquals("700123450001", UserHelper.user!!.member(13)!!.summerCardId)

        shadowOf(edit.application).grantPermissions(Manifest.permission.CAMERA)
        form.findViewById<FormField>(R.id.editSeasonPass)!!.binding.formFieldButton.performClick()
        // The edit form started the scanner for a result, and building the scanner from that same
        // intent keeps its extras.
        val request = shadowOf(edit).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, request.intent).setup().get()
        scan(scanner, "600123450003")
        // receiveResult hands the scanner's result code and intent back to the edit activity,
        // which fills the field.
        shadowOf(edit).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("600123450003", form.findViewById<FormField>(R.id.editSeasonPass)!!.value)
        tap(form, R.id.editButton)
        awaitMain { edit.isFinishing }
        val sam = UserHelper.user!!.member(13)!!
        assertEquals(listOf("600123450003", "Season Pass", null), listOf(sam.seasonPassId, sam.seasonPass!!.type, sam.summerCard))
    }

    @Test
    fun digitalPassesShowTheirBarcodesAndGoToGoogleWallet() {
        start(signedInAs = JAMIE)
        menu(HPGOMenuItem.digitalSeasonPass)
        val passes = on<HPGODigitalSeasonPasses>().requireView()
        val card = passes.findViewById<RecyclerView>(R.id.digital_passes_recycler_view)!!.getChildAt(0)
        assertEquals(listOf("600123450001", "Jamie Rivera", "Season Pass", "ACTIVE", "View Profile"), AppLauncher.texts(card))
        val barcode = (card.findViewById<ImageView>(R.id.season_pass_barcode_image)!!.drawable as BitmapDrawable).bitmap
        // getPixels with a stride equal to the width copies the bitmap row by row into ARGB ints
        // for the luminance source.
        val pixels = IntArray(barcode.width * barcode.height).also { barcode.getPixels(it, 0, barcode.width, 0, 0, barcode.width, barcode.height) }
        // HybridBinarizer turns the luminance into black and white. decode throws if no DataMatrix
        // is found, which fails the test.
        val read = DataMatrixReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(barcode.width, barcode.height, pixels))))
        assertEquals("600123450001", read.text)

        // Counting first lets the wait below see a newly saved pass, whatever was saved before.
        val saved = Pay.getSavedPasses().size
        tap(passes, R.id.add_to_google_wallet_button)
        awaitMain { Pay.getSavedPasses().size > saved }
        // A JWT is header.payload.signature. Part 1, base64url-decoded, is the JSON claims, which
        // must carry the pass ID.
        val claims = String(Base64.decode(Pay.getSavedPasses().last().jwt.split(".")[1], Base64.URL_SAFE))
        assertTrue(claims, claims.contains("\"id\":\"600123450001\""))

        menu(HPGOMenuItem.digitalSummerCard)
        val cards = on<HPGODigitalSeasonPasses>().requireView().findViewById<RecyclerView>(R.id.digital_passes_recycler_view)!!
        // Rows are awaited before the first is read, since getChildAt(0) is null on an empty list.
        awaitMain { cards.childCount > 0 }
        assertEquals(listOf("Sam Rivera", "Summer Card", "ACTIVE"), AppLauncher.texts(cards.getChildAt(0)).take(3))
    }
}
