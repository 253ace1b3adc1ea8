/*
 * Shows the HPGO landing screen: a paged intro with a page indicator and a sign-in button that
 * navigates to the sign-in screen. When it is created with arguments, it reads a destination id
 * under the "navigateTo" key and, unless that id is R.id.nav_map, asks hpgoChangeRootFragment to
 * switch to it. Any throwable from that switch is printed and the home screen stays.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.syremex.hersheypark.R
import com.syremex.hersheypark.adapters.hpgo.HPGOIntroViewPagerAdapter
import com.syremex.hersheypark.databinding.FragmentHpgoHomeBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.hpgoChangeRootFragment
import com.syremex.hersheypark.extensions.nav
import com.syremex.hersheypark.fragments.BaseFragment

class HPGOHome : BaseFragment () {
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoHomeBinding::class.java, this)
    private val binding: FragmentHpgoHomeBinding by bindingDelegate
    /**
     * Returned as the screen name by getScreenName.
     */
    private val title = "HPGO Menu"
    companion object {
        private const val navigateToKey = "navigateTo"

        /**
         * Exposes the private argument key so callers can put a destination id into this
         * fragment's arguments.
         */
        fun getNavigateTo() : String {
            return navigateToKey
        }
    }

    override val backgroundColor: Int
        get() = R.color.brandYellowToolbar.colorFromResource()

    fun getNavigationIconRes(): Int {
        return -1
    }

    override fun getScreenName(): String {
        return title
    }

    override val isActionBarHidden: Boolean
        get() = false

    fun setupIntroPager() {
        binding.hpgoHomeViewPager.apply {
            adapter = HPGOIntroViewPagerAdapter(this.context)
        }
        // The indicator is attached after the adapter is set, so it follows the pager's pages.
        binding.hpgoHomeViewPagerIndicator.setViewPager(binding.hpgoHomeViewPager)
        binding.hpgoHomeSignInButton.setOnClickListener {
            findNavController().nav(R.id.action_HPGOHome_to_HPGOSignIn)
        }
    }

    private fun handleNavigation() {
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so arguments without "navigateTo"
            // still lead to a call with 0.
            val destinationId: Int = it.getInt(navigateToKey)
            // The map destination is skipped, which leaves the user on this home screen.
            if (destinationId != R.id.nav_map) {
                try {
                    hpgoChangeRootFragment(destinationId)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so a redirect can happen before the intro
        // pager is built.
        handleNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hpgo_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupIntroPager()
    }
}
