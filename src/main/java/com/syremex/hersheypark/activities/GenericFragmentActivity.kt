/*
 * Hosts one fragment chosen by the launching intent. The "fragmentType" extra names a
 * GenericFragmentType entry, and the optional "fragmentExtras" bundle is passed to that entry's
 * factory. The activity finishes at once when the extras are missing or the type extra is not an
 * entry. The fragment is created only on a fresh start, because after recreation the fragment
 * manager restores the one already in the container. setBackEnabled(false) hides the up arrow and
 * turns on a callback that swallows back presses.
 */
package com.syremex.hersheypark.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.ActivityGenericFragmentBinding
import com.syremex.hersheypark.fragments.BaseFragment
import com.syremex.hersheypark.fragments.CreateNewList
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAddBand
import com.syremex.hersheypark.fragments.hpgo.account.HPGOAddEditProfile
import java.io.Serializable

class GenericFragmentActivity : BaseActivity() {

    /**
     * Serializable so a constant can travel as an intent extra. Each constant builds its fragment
     * from the optional bundle.
     */
    enum class GenericFragmentType : Serializable {
        AddEditProfile() {
            override fun createFragment(extras: Bundle?): BaseFragment {
                // This entry requires the "fragmentExtras" bundle; without it, the !! throws.
                return HPGOAddEditProfile.newInstance(extras!!)
            }
        },
        AddBand() {
            override fun createFragment(extras: Bundle?): BaseFragment {
                val fragment = HPGOAddBand()
                // Arguments are set only when a bundle was passed.
                extras?.let { fragment.arguments = it }
                return fragment
            }
        },
        CreateList() {
            override fun createFragment(extras: Bundle?): BaseFragment {
                return CreateNewList.newInstance(extras)
            }
        };

        abstract fun createFragment(extras: Bundle?): BaseFragment
    }

    private lateinit var binding: ActivityGenericFragmentBinding

    override val analyticsName: String?
        get() = null

    override val toolbar: Toolbar
        get() = binding.genericToolbar

    fun setHomeAsUpEnabled(enabled: Boolean = true) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * While enabled it takes every back press and does nothing with it.
     */
    private val backBlocker = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {}
    }

    /**
     * With false, neither the up arrow nor the back button leaves the screen.
     */
    fun setBackEnabled(enabled: Boolean) {
        setHomeAsUpEnabled(enabled)
        backBlocker.isEnabled = !enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGenericFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(toolbar)
        // Added with this activity as lifecycle owner. The callback starts disabled, so back
        // behaves normally until setBackEnabled(false).
        onBackPressedDispatcher.addCallback(this, backBlocker)

        // instantiate fragment
        val intentExtras = intent.extras
        if (intentExtras == null) {
            finish()
            return
        }

        val fragmentType = intentExtras.getSerializable("fragmentType") as? GenericFragmentType
        if (fragmentType == null) {
            finish()
            return
        }

        if (savedInstanceState == null) {
            val extrasBundle = intentExtras.getBundle("fragmentExtras")
            val frag: BaseFragment = fragmentType.createFragment(extrasBundle)

            // Commit the transaction
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, frag)
                .commit()
        }
    }

    /**
     * Both up routes finish the whole activity rather than navigating between fragments.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // While back is disabled the home arrow is hidden, so this branch is then reached only
            // if something else sends the home item.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
