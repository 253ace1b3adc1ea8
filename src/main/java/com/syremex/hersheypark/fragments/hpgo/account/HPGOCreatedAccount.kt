/*
 * Screen that follows account creation and offers three ways on: add another profile, start adding
 * a wristband, or move to the account screen. It keeps no state beyond its view binding;
 * onViewCreated wires each button to a navigation helper, and those helpers decide where the user
 * goes.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoCreatedAccountBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.account
import com.syremex.hersheypark.extensions.addBand
import com.syremex.hersheypark.extensions.addEditMember
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment

/**
 * Shown as the HPGO root right after an account is created: the new user can add another profile,
 * scan a wristband, or finish and go to the account screen.
 */
class HPGOCreatedAccount : HPGOBaseFragment() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoCreatedAccountBinding::class.java, this)
    private val binding: FragmentHpgoCreatedAccountBinding by bindingDelegate

    override fun getScreenName(): String {
        return "HPGO Account Created"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_hpgo_created_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addAnotherProfile.setOnClickListener {
            // Opens the member editor in its add mode, so a new profile is created and no existing
            // one is edited.
            addEditMember(ProfileAddEditOperationType.forAddMember())
        }
        binding.scanWristband.setOnClickListener {
            // Starts the wristband flow from here, so a band can be added before the user leaves
            // this screen.
            addBand()
        }
        // Done replaces this root with the account screen, so back does not return here.
        binding.doneButton.setOnClickListener {
            account(replaceRoot = true)
        }
    }
}
