/*
 * Shows a TicketsFragment built from the launching URI and its x query parameter, and finishes at
 * once if either is missing. The back press, the up button and the exit menu item all open one
 * confirmation dialog. That dialog finishes the activity only when its positive button is chosen.
 */
package com.syremex.hersheypark.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ActivityGenericFragmentBinding
import com.syremex.hersheypark.fragments.TicketsFragment
import com.syremex.hersheypark.utils.Alerts

class TicketsActivity : BaseActivity() {
  private lateinit var binding: ActivityGenericFragmentBinding
  private var backEnabled = false
  override val toolbar: Toolbar?
    get() = binding.genericToolbar
  /**
   * Mirrors backEnabled, which starts as false.
   */
  override val isEssentialDataRequired: Boolean
    get() = backEnabled
  override val analyticsName: String?
    get() = null

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() = showExitConfirmation()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGenericFragmentBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(toolbar)
    // The explicit Unit keeps the inner let non-null even when there is no action bar. That way
    // the inner finish() runs only when x is absent.
    intent.data?.let { uri ->
      uri.getQueryParameter("x")?.let {
        TicketsFragment.newInstance(uri, it).let { fragment ->
          supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            commit()
          }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        Unit
      } ?: finish()
    } ?: finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.exit) {
      showExitConfirmation()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.guest_alerts, menu)
    return true
  }

  /**
   * Returns false so no navigation happens here; leaving depends on the dialog.
   */
  override fun onNavigateUp(): Boolean {
    showExitConfirmation()
    return false
  }

  private fun showExitConfirmation() {
    Alerts.showResourceDialog(this, R.string.show_tickets_confirm_close, R.string.show_tickets_confirm_close_message, R.string.exit, R.string.stay, onPositive = {
      this@TicketsActivity.finish()
    })
  }
}
