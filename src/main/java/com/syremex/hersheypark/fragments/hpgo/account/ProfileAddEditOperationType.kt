/*
 * Describes which profile form variant is shown (adding a member, finishing a profile, editing a
 * member or editing the account) and supplies that variant's string resources and analytics name.
 * Every enum constant overrides all five abstract getters, so screens read their text from the
 * chosen constant. Callers build instances through the companion factories. Only forEditMember
 * records a member id, and getMember resolves that id against the currently loaded user each time
 * it is called.
 */
package com.syremex.hersheypark.fragments.hpgo.account

import com.syremex.hersheypark.R
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper
import java.io.Serializable

class ProfileAddEditOperationType(val type: OperationType) : Serializable {
	enum class OperationType {
		addMember {

			override fun getTitleResId(): Int {
				return R.string.profile_add_member_title
			}

			override fun getDescriptionResId(): Int {
				return R.string.profile_add_member_save_button
			}

			override fun getButtonResId(): Int {
				return R.string.profile_add_member_progress
			}

			override fun getAnalyticsName(): String {
				return "HPGO Add Member"
			}

			override fun getContentDescResId(): Int {
				return R.string.profile_add_member_heading
			}

		},
		finishProfile {

			override fun getTitleResId(): Int {
				return R.string.profile_finish_title
			}

			override fun getDescriptionResId(): Int {
				return R.string.profile_finish_save_button
			}

			override fun getButtonResId(): Int {
				return R.string.profile_finish_progress
			}

			override fun getAnalyticsName(): String {
				return "HPGO Finish Profile"
			}

			override fun getContentDescResId(): Int {
				return R.string.profile_finish_heading
			}

		},
		editMember {

			override fun getTitleResId(): Int {
				return R.string.profile_edit_title
			}

			override fun getDescriptionResId(): Int {
				return R.string.profile_edit_save_button
			}

			override fun getButtonResId(): Int {
				return R.string.profile_edit_progress
			}

			override fun getAnalyticsName(): String {
				return "HPGO Edit Member"
			}

			override fun getContentDescResId(): Int {
				return R.string.profile_edit_heading
			}

		},
		/**
		 * Uses the same title, button, progress and heading strings as editMember; only the
		 * analytics name differs.
		 */
		editAccount {

			override fun getTitleResId(): Int {
				return R.string.profile_edit_title
			}

			override fun getDescriptionResId(): Int {
				return R.string.profile_edit_save_button
			}

			override fun getButtonResId(): Int {
				return R.string.profile_edit_progress
			}

			override fun getAnalyticsName(): String {
				return "HPGO Edit Account"
			}

			override fun getContentDescResId(): Int {
				return R.string.profile_edit_heading
			}

		};

		abstract fun getTitleResId(): Int
		abstract fun getDescriptionResId(): Int
		abstract fun getButtonResId(): Int
		abstract fun getAnalyticsName(): String
		abstract fun getContentDescResId(): Int
	}

	/**
	 * Stays null unless forEditMember sets it, and getMember returns null while it is unset.
	 */
	var memberId: Int? = null

	/**
	 * Looks the member up on UserHelper.user at each call instead of keeping a copy. It returns
	 * null when no user is loaded, and it reflects whichever user was fetched most recently.
	 */
	fun getMember(): UserMember? {
		val memberId = this.memberId ?: return null
		return UserHelper.user?.member(memberId)
	}

	companion object {

		fun forAddMember(): ProfileAddEditOperationType {
			return ProfileAddEditOperationType(OperationType.addMember)
		}

		/**
		 * The only factory that records a member id; the other three leave memberId null.
		 */
		fun forEditMember(member: UserMember): ProfileAddEditOperationType {
			val operationType = ProfileAddEditOperationType(OperationType.editMember)
			operationType.memberId = member.id
			return operationType
		}

		fun forEditAccount(): ProfileAddEditOperationType {
			return ProfileAddEditOperationType(OperationType.editAccount)
		}

		fun forFinishProfile(): ProfileAddEditOperationType {
			return ProfileAddEditOperationType(OperationType.finishProfile)
		}

	}
}
