/*
 * Lets the user name and create a new list, optionally adding one attraction to it once the list
 * exists. The attraction travels as an id and a type in the fragment arguments built by
 * createArguments, and onCreate looks it up in the current index. onViewCreated picks the button
 * label by whether an attraction was found, and a click runs submitNewList. That method checks the
 * name, shows a message and calls ListManager.createList; on success it adds the attraction and
 * finishes the host activity, and on failure it shows the error.
 */
package com.syremex.hersheypark.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.databinding.FragmentCreateListBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.Attraction
import com.syremex.hersheypark.models.AttractionType
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.ListManager
import com.syremex.hersheypark.utils.Alerts

class CreateNewList: HPGOBaseFragment() {

    private var attraction: Attraction? = null

    private val binding: FragmentCreateListBinding by FragmentViewBindingDelegate(FragmentCreateListBinding::class.java, this)
    override fun getScreenName(): String = "HPGO Create New List"

    companion object {
        /**
         * Returns null when attraction is null, so newInstance(null) leaves arguments unset and
         * the screen creates a list with nothing added to it.
         */
        fun createArguments(attraction: Attraction?)= attraction?.run {
            Bundle().also {
                it.putInt("attractionId", id)
                it.putSerializable("attractionType", attractionType)
            }
        }


        fun newInstance(bundle: Bundle?): CreateNewList {
            val fragment = CreateNewList()
            bundle?.also {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so attId is null only when there are no
        // arguments at all; the attType check is what rules out a missing attraction.
        val attId: Int? = arguments?.getInt("attractionId")
        val attType: AttractionType? = arguments?.getSerializable("attractionType") as? AttractionType
        if(attId != null && attType != null) {
            // With no current index loaded, attraction stays null and the screen acts as plain
            // list creation.
            attraction = Info.currentIndex?.getAttraction(attId, attType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitleRes(R.string.hpgo_create_new)
        val hpgoActivity = activity as? GenericFragmentActivity
        hpgoActivity?.setHomeAsUpEnabled()
        binding.createListButton.setText(if(attraction == null) R.string.hpgo_create_list else R.string.create_new_list)
        binding.createListButton.setOnClickListener { onCreateListClicked(it) }
    }

    private fun onCreateListClicked(view: View) {
        submitNewList()
    }

    private fun submitNewList() {
        // Stops if the fragment has no context, because both the toast and the failure display
        // need one.
        val context = context ?: return
        view?.hideKeyboard()
        val listName = binding.listName.value
        // An empty name stops here with a toast and no request is sent; a name of only spaces is
        // not empty and passes.
        if(listName.isEmpty()) {
            Alerts.showToast(context, R.string.need_list_name, R.string.error)
            return
        }

        showMessage(R.string.creating_list)

        // A null list on success means nothing is added, but loading is still hidden and the
        // activity still finishes.
        ListManager.createList(listName, success = { list ->
            attraction?.let { att ->
                list?.let {
                    ListManager.addToList(it, att)
                }
            }
            hideLoading()
            activity?.finish()
        }, failure = {
            hideLoading()
            it.show(context)
        })
    }
}
