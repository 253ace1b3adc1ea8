package com.syremex.hersheypark.fragments.hpgo.account

import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.UserHelper
import java.io.Serializable

/**
 * Serializable so an operation can be passed between screens; memberId travels with it and the
 * member is looked up again on demand.
 */
class ProfileAddEditOperationType(val type: OperationType) : Serializable {
	enum class OperationType {
		addMember {

			override fun getTitleResId(): Int {
				return 2132017640
			}

			override fun getDescriptionResId(): Int {
				return 2132017635
			}

			override fun getButtonResId(): Int {
				return 2132017639
			}

			override fun getAnalyticsName(): String {
				return "HPGO Add Member"
			}

			override fun getContentDescResId(): Int {
				return 2132017641
			}

		},
		finishProfile {

			override fun getTitleResId(): Int {
				return 2132017731
			}

			override fun getDescriptionResId(): Int {
				return 2132017637
			}

			override fun getButtonResId(): Int {
				return 2132017733
			}

			override fun getAnalyticsName(): String {
				return "HPGO Finish Profile"
			}

			override fun getContentDescResId(): Int {
				return 2132017735
			}

		},
		editMember {

			override fun getTitleResId(): Int {
				return 2132017699
			}

			override fun getDescriptionResId(): Int {
				return 2132017636
			}

			override fun getButtonResId(): Int {
				return 2132017698
			}

			override fun getAnalyticsName(): String {
				return "HPGO Edit Member"
			}

			override fun getContentDescResId(): Int {
				return 2132017700
			}

		},
		/**
		 * Shares every resource id with editMember; only the analytics name tells the two apart.
		 */
		editAccount {

			override fun getTitleResId(): Int {
				return 2132017699
			}

			override fun getDescriptionResId(): Int {
				return 2132017636
			}

			override fun getButtonResId(): Int {
				return 2132017698
			}

			override fun getAnalyticsName(): String {
				return "HPGO Edit Account"
			}

			override fun getContentDescResId(): Int {
				return 2132017700
			}

		};

		abstract fun getTitleResId(): Int
		abstract fun getDescriptionResId(): Int
		abstract fun getButtonResId(): Int
		abstract fun getAnalyticsName(): String
		abstract fun getContentDescResId(): Int
	}

	/**
	 * Set only by forEditMember; stays null for add, finish and edit-account operations.
	 */
	var memberId: Int? = null

	/**
	 * Resolves against the currently cached user, so this returns null if no user is loaded or the
	 * member is no longer on the account.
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
		 * Stores the member's id rather than the member itself, so getMember always reflects the
		 * latest fetched user.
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
