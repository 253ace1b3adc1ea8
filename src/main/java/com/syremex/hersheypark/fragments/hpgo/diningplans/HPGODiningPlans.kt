/*
 * Shows the dining add-ons screen, with the dining plans background colour and its own screen name
 * supplied to the base fragment. onCreateView inflates the layout, and onViewCreated then wires
 * three buttons. Each button calls webViewOut with a page key and a localized title.
 */
package com.syremex.hersheypark.fragments.hpgo.diningplans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoDiningPlansBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.colorFromResource
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.webViewOut
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment

class HPGODiningPlans : HPGOBaseFragment() {

	/**
	 * The binding is read only in setupListeners, which runs from onViewCreated after onCreateView
	 * has inflated the layout.
	 */
	private val bindingDelegate = FragmentViewBindingDelegate(FragmentHpgoDiningPlansBinding::class.java, this)
	private val binding by bindingDelegate

	override val backgroundColor: Int
		get() = R.color.hpgo_dining_plans.colorFromResource()

	/**
	 * Declared without override, so it replaces no base-class member; it always returns -1.
	 */
	fun getMenuResId(): Int {
		return -1
	}

	override fun getScreenName(): String {
		return "Dining Add-ons"
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_hpgo_dining_plans, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupListeners()
	}

	private fun setupListeners() {
		// This link takes its title from the dining plans menu string, while the other two use the
		// title of the plan they open.
		binding.diningPlansAboutLearnMore.setOnClickListener { _ ->
			webViewOut("dining-plans-more", R.string.hpgo_menu_dining_plans.localized())
		}

		binding.diningPlansAllDayDiningDeal.setOnClickListener { _ ->
			webViewOut("dining-plans-all-day", R.string.dining_plans_all_day_dining_deal.localized())
		}

		binding.diningPlansAllSummerDiningPlan.setOnClickListener { _ ->
			webViewOut("dining-plans-all-summer", R.string.dining_plans_all_summer_dining_plan.localized())
		}
	}
}
