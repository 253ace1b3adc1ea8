/*
 * Presents a bottom sheet of account members to pick from, with an optional title and intro.
 * newInstance passes only the member ids and the two strings through the arguments. onCreate
 * rebuilds the list from UserHelper.user, and onViewCreated fills the views and wires the adapter.
 * Tapping a member dismisses the sheet and hands that member to the selection callback, while
 * onDismiss runs the dismiss callback on every close. Both callbacks live only in fields set by
 * the caller, not in the arguments.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syremex.hersheypark.R
import com.syremex.hersheypark.databinding.FragmentHpgoSelectMemberBinding
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.views.FilteredMemberSelectionAdapter

class HPGOSelectMember : BottomSheetDialogFragment() {
    private val binding by FragmentViewBindingDelegate(
        FragmentHpgoSelectMemberBinding::class.java, this
    )

    /**
     * Filled in onCreate. Its order follows the user's member list, not the order passed to
     * newInstance.
     */
    private var members: List<UserMember> = listOf()
    private var memberAdapter: FilteredMemberSelectionAdapter? = null

    private var title: String? = null
    private var intro: String? = null

    private var selectionCallback: ((UserMember) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun setSelectionCallback(callback: (UserMember) -> Unit) {
        selectionCallback = callback
    }

    private fun setupViews() {
        // Built from members, which onCreate has already filled.
        memberAdapter = FilteredMemberSelectionAdapter(members)

        // A null title leaves whatever text the layout sets.
        title?.let {
            binding.selectMemberTitle.text = it
        }

        // Hidden first so that a null intro leaves no empty gap; it is shown only when text is
        // present.
        binding.selectMemberIntro.visibility = View.GONE
        intro?.let {
            binding.selectMemberIntro.text = it
            binding.selectMemberIntro.visibility = View.VISIBLE
        }

        memberAdapter?.let {
            binding.memberSelection.bindAdapter(it)
        }

        binding.selectMemberClose.setOnClickListener { onCloseClicked(this, it) }
        memberAdapter?.setOnMemberPressedListener {
            onMemberSelected(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_HPGO_BottomSheetDialog)

        val memberIds = arguments?.getIntegerArrayList("members") ?: arrayListOf()
        // Ids that are not among the user's members are dropped. With no signed-in user or no
        // member list, the sheet dismisses and returns before it reads the title and intro.
        members = UserHelper.user?.members?.filter { memberIds.contains(it.id) } ?: run {
            dismiss()
            return
        }

        this.title = arguments?.getString("title")
        this.intro = arguments?.getString("intro")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_hpgo_select_member, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    companion object {
        fun newInstance(members: List<UserMember>, title: String?, intro: String?): HPGOSelectMember {
            val fragment = HPGOSelectMember()

            val bundle = Bundle()
            // Null strings are stored as null and read back as null in onCreate.
            bundle.putString("title", title)
            bundle.putString("intro", intro)

            val memberIds = arrayListOf<Int>()
            memberIds.addAll(members.map{ it.id })
            bundle.putIntegerArrayList("members", memberIds)

            fragment.arguments = bundle

            return fragment
        }

        private fun onCloseClicked(
            selectMember: HPGOSelectMember,
            @Suppress("UNUSED_PARAMETER") view: View
        ) = selectMember.dismiss()

        private fun onMemberSelected(selectMember: HPGOSelectMember, member: UserMember) {
            // Dismissal is requested before the selection callback runs, so the callback sees a
            // sheet that is already told to close.
            selectMember.dismiss()
            selectMember.selectionCallback?.invoke(member)
        }
    }
}
