/*
 * Hosts the sign-in and create-account pages in two frames and switches between them with two tab
 * buttons. onViewCreated adds both pages as child fragments once and then opens the sign-in tab.
 * showTab swaps selected state, fonts and frame visibility so that only one page shows.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoSignInCreateAccountBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment

class HPGOSignInCreateAccount: HPGOBaseFragment() {
    private val binding by FragmentViewBindingDelegate(
        FragmentHpgoSignInCreateAccountBinding::class.java, this
    )

    override fun getScreenName(): String =
        "HPGO Sign in / Create Account"

    /**
     * Passing true shows sign in and false shows create account. Each button's selected state and
     * font are always the opposite of the other's.
     */
    fun showTab(signIn: Boolean) {
        val activeFont = R.font.unica_one
        val inactiveFont = R.font.lato

        binding.loginButton.isSelected = signIn
        binding.registerButton.isSelected = !signIn

        // The active tab gets Unica One and the inactive tab gets Lato.
        binding.loginButtonText.typeface = ResourcesCompat.getFont(
            binding.loginButton.context,
            if (signIn) activeFont else inactiveFont
        )
        binding.registerButtonText.typeface = ResourcesCompat.getFont(
            binding.registerButton.context,
            if (signIn) inactiveFont else activeFont
        )

        binding.frameSignIn.isHidden = !signIn
        binding.frameCreateAccount.isHidden = signIn

        // Listeners are set again on every call, replacing the previous ones with the same
        // behaviour.
        binding.loginButton.setOnClickListener { onLoginTabClicked(this, it) }
        binding.registerButton.setOnClickListener { onRegisterTabClicked(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_hpgo_sign_in_create_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two pages live in the frames as child fragments, so each reaches this pager as its
        // parent fragment.
        if (savedInstanceState == null) {
            // Runs only on first creation, because after recreation the child fragment manager
            // restores both pages itself.
            childFragmentManager.beginTransaction()
                .replace(R.id.frame_sign_in, HPGOSignIn())
                .replace(R.id.frame_create_account, HPGOCreateAccount())
                .commit()
        }

        // Called even after recreation, so the sign-in tab shows whenever the view is built,
        // whichever tab was open before.
        showTab(true)
    }

    companion object {
        private fun onLoginTabClicked(
            hpgoSignInCreateAccount: HPGOSignInCreateAccount, @Suppress("UNUSED_PARAMETER") view: View
        ) = hpgoSignInCreateAccount.showTab(true)

        private fun onRegisterTabClicked(
            hpgoSignInCreateAccount: HPGOSignInCreateAccount, @Suppress("UNUSED_PARAMETER") view: View
        ) = hpgoSignInCreateAccount.showTab(false)
    }
}
