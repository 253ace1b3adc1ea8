package com.syremex.hersheypark.fragments.hpgo.account

import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.syremex.hersheypark.R
import com.syremex.hersheypark.activities.GenericFragmentActivity
import com.syremex.hersheypark.databinding.FragmentHpgoAddEditProfileBinding
import com.syremex.hersheypark.extensions.BarcodeType
import com.syremex.hersheypark.extensions.FragmentViewBindingDelegate
import com.syremex.hersheypark.extensions.asDBFormat
import com.syremex.hersheypark.extensions.asUSDate
import com.syremex.hersheypark.extensions.barcodeReader
import com.syremex.hersheypark.extensions.hideKeyboard
import com.syremex.hersheypark.extensions.localized
import com.syremex.hersheypark.extensions.isValidSeasonPassId
import com.syremex.hersheypark.extensions.isHidden
import com.syremex.hersheypark.fragments.hpgo.HPGOBaseFragment
import com.syremex.hersheypark.models.AvatarSelectionAdapter
import com.syremex.hersheypark.models.Height
import com.syremex.hersheypark.models.RestaurantDietaryOption
import com.syremex.hersheypark.models.SeasonPassType
import com.syremex.hersheypark.models.User
import com.syremex.hersheypark.models.UserMember
import com.syremex.hersheypark.service.APIClient
import com.syremex.hersheypark.service.Info
import com.syremex.hersheypark.service.UserHelper
import com.syremex.hersheypark.utils.Alerts
import com.syremex.hersheypark.views.CirclesView
import com.syremex.hersheypark.views.FormField
import com.syremex.hersheypark.views.hpgo.CheckRow
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import java.util.Calendar
import java.util.Date

/**
 * Fragment that allows users to add, edit or complete their user profiles.
 *
 * Displays different forms depending on the operation that is given to it.
 *
 * Call [newInstance] to create an instance of this fragment.
 */
class HPGOAddEditProfile : HPGOBaseFragment() {

    private val binding: FragmentHpgoAddEditProfileBinding by FragmentViewBindingDelegate(FragmentHpgoAddEditProfileBinding::class.java, this)

    /**
     * The current operation type.
     *
     * See [ProfileAddEditOperationType] for details on each type.
     */
    private var operation: ProfileAddEditOperationType =
        ProfileAddEditOperationType.forAddMember()

    /**
     * The member to edit.
     *
     * Null when adding a member or finishing the profile.
     */
    private var member: UserMember? = null

    //
    // MARK: Bound Views
    //

    /**
     * The title view on this screen, whose label changes based on [operation].
     */
    private val titleView: TextView by lazy { binding.editViewTitle }

    /**
     * The container view under which all heights are populated.
     */
    private val heightsHolder: LinearLayout by lazy { binding.editHeightsHolder }

    /**
     * The container view for the dietary rows.
     */
    private val dietaryHolder: LinearLayout by lazy { binding.editDietaryHolder }

    /**
     * View for selecting an avatar picture for the member.
     */
    private val heightsView: CirclesView by lazy { binding.editHeight }

    /**
     * Field for entering the season pass ID, if one exists.
     */
    private val seasonPassField: FormField by lazy { binding.editSeasonPass }

    /**
     * Field for entering a summer card, if one exists.
     */
    private val summerCardField: FormField by lazy { binding.editSummerCard }

    /**
     * Indicates whether this member is a legal guardian.
     */
    private val legalGuardianButton: ImageButton by lazy { binding.editLegalGuardian }

    /**
     * Field showing the account email. It is disabled.
     */
    private val emailField: FormField by lazy { binding.editEmailAddress }

    /**
     * The password field for the account holder member.
     */
    private val passwordField: FormField by lazy { binding.editPassword }

    /**
     * The field for repeating the password.
     */
    private val passwordRepeatField: FormField by lazy { binding.editPasswordRepeat }

    /**
     * First name.
     */
    private val firstNameField: FormField by lazy { binding.editFirstName }

    /**
     * Last name.
     */
    private val lastNameField: FormField by lazy { binding.editLastName }

    /**
     * Date of Birth for the account holder member.
     */
    private val dateOfBirthField: FormField by lazy { binding.editDateOfBirth }

    /**
     * Views hidden when adding or editing a member.
     */
    private val memberViews: List<View> by lazy {
        listOf(binding.finishProfileIntro, binding.editAccountInformationTitle, binding.editAccountInformation, binding.editDateOfBirth)
    }

    /**
     * Views hidden when finishing the profile.
     */
    private val finishViews: List<View> by lazy {
        listOf(binding.editAccountInformationTitle, binding.editAccountInformation, binding.editDateOfBirth, binding.editLegalGuardianHolder)
    }

    /**
     * Views hidden when editing the account holder.
     */
    private val accountViews: List<View> by lazy {
        listOf(binding.finishProfileIntro, binding.editLegalGuardianHolder)
    }

    /**
     * Button for saving the profile.
     */
    private val saveButton: MaterialButton by lazy { binding.editButton }

    //
    // MARK: Properties
    //

    /**
     * The adapter for the avatars.
     */
    private val avatarAdapter = AvatarSelectionAdapter()

    /**
     * Stores the height rows, filled when [populateHeightsAndDietary] is called.
     */
    private val heightRows = mutableListOf<Pair<Height, CheckRow>>()

    /**
     * Stores the dietary rows, filled when [populateHeightsAndDietary] is called.
     */
    private val dietaryRows = mutableListOf<Pair<RestaurantDietaryOption, CheckRow>>()

    /**
     * The last-set birth date.
     */
    private var birthDate: Calendar? = null

    /**
     * Sets up the view: toolbar, rows, visibility and form values.
     */
    private fun setupViews() {
        // Rows must exist before populateForm runs, because it selects height and dietary rows by
        // matching them against the member.
        setupToolbar()
        populateHeightsAndDietary()
        hideViewsForOperation()
        populateForm()
    }

    /**
     * Populates the fields depending on the operation type.
     *
     * An operation of add profile should not pre-populate the form with user data.
     */
    private fun populateForm() {
        // Nothing to pre-fill when adding a member.
        if (operation.type == ProfileAddEditOperationType.OperationType.addMember) {
            // The add form starts empty, apart from the fixed setup done in
            // populateHeightsAndDietary.
            return
        }

        // Populate the user data, if one exists.
        if (operation.type == ProfileAddEditOperationType.OperationType.finishProfile) {
            // Finishing a profile fills only the names. The other fields start empty.
            firstNameField.value = UserHelper.user?.firstName ?: ""
            lastNameField.value = UserHelper.user?.lastName ?: ""
            return
        }

        // Finish, if there is no member.
        val currentMember = member ?: return

        // Fill in the email field, which is always there.
        val user = UserHelper.user
        emailField.value = user?.email ?: ""

        // If this is the account holder, get from the user.
        if (currentMember.isAccountHolder) {
            firstNameField.value = user?.firstName ?: ""
            lastNameField.value = user?.lastName ?: ""
        } else {
            firstNameField.value = currentMember.firstName ?: ""
            lastNameField.value = currentMember.lastName ?: ""
        }

        // Get birth date from the user account.
        this.birthDate = Calendar.getInstance().let {
            // With no stored date of birth this falls back to today, so the field always shows a
            // date when editing a member.
            it.time = user?.dateOfBirth ?: Date()
            return@let it
        }
        updateDateField()

        // Bind heights.
        heightRows.forEach { heightPair ->
            heightPair.second.isSelected = heightPair.first.id == currentMember.height
        }

        // Bind dietary restrictions.
        dietaryRows.forEach { dietaryPair ->
            dietaryPair.second.isSelected = dietaryPair.first.matchesMember(currentMember)
        }

        // Bind season pass, summer card and legal guardian.
        seasonPassField.value = currentMember.seasonPassId ?: ""
        summerCardField.value = currentMember.summerCardId ?: ""
        legalGuardianButton.isSelected = currentMember.legalGuardian

        // Bind avatar picture.
        avatarAdapter.selectedItem = currentMember.avatarObj
        // The adapter is bound again so the circles view shows the selection just set.
        heightsView.bindAdapter(avatarAdapter)
    }

    /**
     * Validates the form and applies its values to a copy of the user.
     *
     * When valid, calls [submitProfile] to send the profile to the backend.
     */
    private fun saveProfile() {
        val context = passwordField.context

        // Read the form values.
        val password = passwordField.value.toString()
        val passwordConfirm = passwordRepeatField.value.toString()
        val firstName = firstNameField.value.trim()
        val lastName = lastNameField.value.trim()
        // An unset birth date becomes an empty string. Only editAccount rejects that.
        val dob = birthDate?.asDBFormat ?: ""
        val seasonPass = seasonPassField.value
        val summerCard = summerCardField.value

        // Both names are required.
        if (firstName.isEmpty() || lastName.isEmpty()) {
            // Names are trimmed first, so names made only of spaces count as empty.
            Alerts.showResourceAlert(context, R.string.profile_name_required_title, R.string.profile_name_required_message)
            return
        }

        // Validate DOB and check that passwords match.
        if (operation.type == ProfileAddEditOperationType.OperationType.editAccount) {
            // Alert if DOB is not provided, but should be.
            if (dob.isEmpty()) {
                Alerts.showResourceAlert(context, R.string.profile_birth_date_required_title, R.string.profile_birth_date_required_message)
                return
            }

            // Alert if passwords do not match
            if (!password.isNullOrEmpty() || !passwordConfirm.isNullOrEmpty()) {
                // Passwords are compared only if either field has text. Leaving both empty keeps
                // the current password, and the password keys are then left out of variables.
                if (password != passwordConfirm) {
                    Alerts.showResourceAlert(context, R.string.profile_passwords_mismatch_title, R.string.profile_passwords_mismatch_message)
                    return
                }
            }
        }

        // Check the avatar picture. If not, then show alert.
        val avatar = avatarAdapter.selectedItem
        if (avatar == null) {
            Alerts.showResourceAlert(context, R.string.profile_avatar_required_title, R.string.profile_avatar_required_message)
            return
        }

        // A height must be selected. If not, then show alert.
        val height = heightRows.firstOrNull { it.second.isSelected }?.first
        if (height == null) {
            Alerts.showResourceAlert(context, R.string.profile_height_required_title, R.string.profile_height_required_message)
            return
        }

        // Validate the season pass.
        if (seasonPass.isNotEmpty() && !seasonPass.isValidSeasonPassId()) {
            Alerts.showResourceAlert(context, R.string.profile_invalid_season_pass_title, R.string.profile_invalid_season_pass_message)
            return
        }

        // Validate the summer card.
        if (summerCard.isNotEmpty() && !summerCard.isValidSeasonPassId()) {
            Alerts.showResourceAlert(context, R.string.profile_invalid_summer_card_title, R.string.profile_invalid_summer_card_message)
            return
        }

        // Cannot have both season pass and summer card IDs.
        if (summerCard.isNotEmpty() && seasonPass.isNotEmpty()) {
            // This is checked after both formats, so a badly formed ID is reported before the
            // conflict between the two fields.
            Alerts.showResourceAlert(context, R.string.profile_pass_and_card_title, R.string.profile_pass_and_card_message)
            return
        }

        // Hide the keyboard before saving.
        view?.hideKeyboard()

        // Work on a copy of the current user; stop silently if there is none.
        val user = UserHelper.user ?: return
        // Edits go to the result of clone(), never to UserHelper.user directly, so a failed save
        // leaves the stored user as it was. If there is no user, the save ends with no alert.
        val copy = user.clone()
        val variables = mutableMapOf<String, String>()

        val currentMember: UserMember

        // Pick the member to update depending on the operation.
        when (operation.type) {
            ProfileAddEditOperationType.OperationType.editMember -> {
                // If the member has no id, or the copy has no member with that id, a new
                // UserMember is edited instead.
                currentMember = member?.id?.let { copy.member(it) } ?: UserMember()
                currentMember.legalGuardian = legalGuardianButton.isSelected
                currentMember.setName(firstName, lastName)
            }
            ProfileAddEditOperationType.OperationType.editAccount -> {
                currentMember = copy.accountHolderMember
                // The account holder's names are cleared on the member and sent as account fields
                // in variables instead.
                currentMember.firstName = null
                currentMember.lastName = null

                variables.put("update_account", "1")
                variables.put("first_name", firstName)
                variables.put("last_name", lastName)
                variables.put("date_of_birth", dob)

                if (password.isNotEmpty()) {
                    variables.put("password", password)
                    variables.put("repeat_password", passwordConfirm)
                }
            }
            ProfileAddEditOperationType.OperationType.addMember -> {
                currentMember = UserMember()
                currentMember.setName(firstName, lastName)
                currentMember.legalGuardian = legalGuardianButton.isSelected
                // The new member is added to the copied user's list and reaches the backend
                // through updateProfile.
                copy.members = copy.members + currentMember
            }
            else -> {
                currentMember = copy.accountHolderMember
                currentMember.firstName = null
                currentMember.lastName = null

                variables.put("update_account", "1")
                variables.put("first_name", firstName)
                variables.put("last_name", lastName)
                // Finishing a profile hides the date of birth field, so the date already stored on
                // the user is sent rather than the form value.
                variables.put("date_of_birth", copy.dateOfBirth?.asDBFormat ?: "")
            }
        }

        // List of user allergies
        var allergies = dietaryRows
                .filter { row -> row.second.isSelected }
                .map { row -> row.first }
        // Each allergy flag is set from the form on every save, so a row left unchecked clears
        // that flag.
        currentMember.allergyNuts = allergies.contains(RestaurantDietaryOption.nutFree)
        currentMember.allergyDairy = allergies.contains(RestaurantDietaryOption.dairyFree)
        currentMember.allergyGluten = allergies.contains(RestaurantDietaryOption.glutenFree)
        currentMember.height = height.id

        // Set the updated member fields.
        currentMember.avatar = avatar.itemId
        currentMember.seasonPassId = seasonPass
        currentMember.summerCardId = summerCard

        // Show progress while saving. It stays while a season pass or summer card is verified.
        showMessage(operation.type.getButtonResId())

        if (!currentMember.seasonPassId.isNullOrEmpty()) {
            // The season pass is checked first. The earlier check stops both IDs from being set at
            // once, so only one verification ever runs. The profile is submitted only when the
            // backend reports the pass as valid.
            verifySeasonPassThen(SeasonPassType.seasonPass, currentMember.seasonPassId!!, lastName, currentMember.id) { submitProfile(copy, variables) }
        } else if (!currentMember.summerCardId.isNullOrEmpty()) {
            verifySeasonPassThen(SeasonPassType.summerCard, currentMember.summerCardId!!, lastName, currentMember.id) { submitProfile(copy, variables) }
        } else {
            submitProfile(copy, variables)
        }
    }

    /**
     * Submits the profile.
     * Finishes the activity on success.
     *
     * @param user: The edited copy of the user.
     * @param vars: Extra account fields to send.
     */
    private fun submitProfile(user: User, vars: MutableMap<String, String>) {
        this.let { fragment ->
            UserHelper.updateProfile(user, vars
                    , success = {
                        fragment.hideLoading()
                        fragment.activity?.finish()
                    }
                    , failure = { errorInfo ->
                fragment.hideLoading()
                errorInfo.show(fragment.activity)
            })}
    }

    /**
     * Sets the operation of this view and the member it edits.
     *
     * @param value: The operation to set.
     * See [ProfileAddEditOperationType.OperationType] for more information.
     */
    private fun setOperation(value: ProfileAddEditOperationType) {
        // Set the operation and get the member. Both need to be set.
        operation = value
        // A member is kept only for the two edit operations. addMember and finishProfile leave it
        // null.
        member = when (value.type) {
            ProfileAddEditOperationType.OperationType.editMember -> value.getMember()
            // editAccount edits the account holder member of the current user, taken when the
            // operation is set.
            ProfileAddEditOperationType.OperationType.editAccount -> UserHelper.user?.accountHolderMember
            else -> null
        }
    }

    /**
     * Sets up the date field.
     *
     * The date picker starts at the birth date, or 13 years ago if none is set.
     * It opens when the field is touched or its button is clicked.
     */
    private fun setupDateField() {

        val launchDatePicker = {
            activity?.let { activity ->
                val dob = birthDate ?: Calendar.getInstance().let { calendar ->
                    calendar.add(Calendar.YEAR, -13)
                    return@let calendar
                }

                SupportedDatePickerDialog(activity, R.style.DatePickerDialogTheme, object: SupportedDatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        birthDate = Calendar.getInstance()
                        birthDate?.let {
                            it.set(Calendar.YEAR, year)
                            // DatePicker months are zero-based, the same as Calendar.MONTH, so the
                            // value is stored unchanged. Hour and minute keep the time the date
                            // was picked.
                            it.set(Calendar.MONTH, month)
                            it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        }
                        updateDateField()
                    }
                }, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH)).show()
            }
        }

        // Show the dialog when the field is touched.
        dateOfBirthField.field.run {
            // The field cannot take focus, so no keyboard opens. A tap only launches the picker,
            // and the date can be changed only through the dialog.
            isFocusable = false
            isClickable = true
            isLongClickable = false
            isFocusableInTouchMode = false
            setOnClickListener {
                launchDatePicker()
            }
        }

        // Also show the dialog when the button is clicked.
        dateOfBirthField.onButtonClick = { launchDatePicker() }
    }

    /**
     * Updates the date of birth field with the current date, if one exists.
     */
    private fun updateDateField() {

        dateOfBirthField.value = birthDate?.asUSDate ?: ""
    }

    /**
     * Hides views based on the operation being performed.
     */
    private fun hideViewsForOperation() {

        // Hide views based on the operation type.
        when (operation.type) {
                // Each operation hides its own set of views. The add and edit member operations
                // hide the same set.
                ProfileAddEditOperationType.OperationType.editMember ->
                    memberViews.forEach { it.isHidden = true }
                ProfileAddEditOperationType.OperationType.editAccount ->
                    accountViews.forEach { it.isHidden = true }
                ProfileAddEditOperationType.OperationType.finishProfile ->
                    finishViews.forEach { it.isHidden = true }
                ProfileAddEditOperationType.OperationType.addMember ->
                    memberViews.forEach { it.isHidden = true }
            }
    }

    /**
     * Sets up the toolbar for this view, including label, back button and content description.
     */
    private fun setupToolbar() {

        setActionBarTitleRes(operation.type.getTitleResId())
        (activity as? GenericFragmentActivity)?.setBackEnabled(operation.type != ProfileAddEditOperationType.OperationType.finishProfile)    // Disable back if it's forced profile edit
        titleView.setText(operation.type.getDescriptionResId())
        titleView.contentDescription = operation.type.getContentDescResId().localized()
    }

    /**
     * Populates [heightRows] and [dietaryRows] and their views based on the heights of the current [Info] index
     * and the enum type information found in [RestaurantDietaryOption], and sets up the other fields.
     */
    private fun populateHeightsAndDietary() {
        val context = heightsHolder.context

        // Listen to check row selection for heights. This is a radio group.
        heightsHolder.removeAllViews()
        Info.currentIndex?.heights?.forEach { height ->
            val row = CheckRow(context)
            row.setup(false, height.name, height.getIcon())
            heightRows.add(Pair(height, row))
            heightsHolder.addView(row)
            row.onSelect = { isSelected ->
                if (isSelected) {
                    // Selecting one height clears all the others, so at most one height row is
                    // selected. Deselecting a row leaves none selected, which saveProfile then
                    // rejects.
                    heightRows.forEach { pair ->
                        if (height != pair.first) {
                            pair.second.isSelected = false
                        }
                    }
                }
            }
        }

        // Listen to check row selection for dietary. This is a check group.
        dietaryHolder.removeAllViews()
        RestaurantDietaryOption.values().forEach { option ->
            val row = CheckRow(context)
            // Dietary rows are bound as independent checkboxes, so any number can be selected at
            // once.
            row.setup(true, option.title, option.icon)
            dietaryRows.add(Pair(option, row))
            dietaryHolder.addView(row)
        }

        // Season pass field: numbers only, its button opens the barcode reader.
        seasonPassField.field.inputType = InputType.TYPE_CLASS_NUMBER
        // The scan result comes back through onBarcodeScanned, tagged with the same BarcodeType.
        seasonPassField.onButtonClick = { barcodeReader(BarcodeType.seasonPass) }


        // Bind the circles view.
        heightsView.bindAdapter(avatarAdapter)

        // Make the email field disabled. It shouldn't be changeable.
        emailField.disabled = true

        // Set the passwords to password value.
        listOf(passwordField, passwordRepeatField).forEach { passwordField ->
            passwordField.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordField.field.transformationMethod = PasswordTransformationMethod()
        }

        // Set the names up. Don't auto-capitalize.
        firstNameField.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        lastNameField.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

        // Bind the date picker field.
        this.setupDateField()

        //Setup legal guardian checkbox
        binding.editLegalGuardian.setOnClickListener {
            // The button's selected state is the only record of the legal guardian choice.
            // saveProfile reads it directly.
            binding.editLegalGuardian.isSelected = !binding.editLegalGuardian.isSelected
        }

        // Set the save button text.
        saveButton.setText(operation.type.getButtonResId())
        saveButton.setOnClickListener {
            saveProfile()
        }

        // Summer card field: numbers only, its button opens the barcode reader.
        summerCardField.field.inputType = InputType.TYPE_CLASS_NUMBER
        summerCardField.onButtonClick = { barcodeReader(BarcodeType.summerCard) }
    }

    /**
     * Confirm a valid season pass or summer card exists, then run [onValid].
     * @param type: Season pass or summer card
     * @param id: User season pass ID
     * @param lastName: Used to verify user member data
     * @param memberId: The member the pass belongs to
     * @param onValid: function to run after verification.
     */
    private fun verifySeasonPassThen(type: SeasonPassType, id: String, lastName: String, memberId: Int, onValid: () -> Unit) {
        APIClient.verifySeasonPass(type, id, lastName, memberId
                , success = { isValid ->
                    if (isValid) {
                        onValid()
                    } else {
                        // An invalid pass stops the save with an alert, and no profile update is
                        // sent.
                        hideLoading()

                        // Notify of invalid season pass or summer card.
                        Alerts.showTextAlert(activity, type.getValidationErrorTitle(), type.getValidationErrorText())
                    }
                }, failure = { errorInfo ->
                    hideLoading()
                    errorInfo.show(activity)
                })
    }

    /**
     * Called when a barcode is given from the [barcodeReader] method.
     *
     * @param data: The barcode value. May be empty.
     * @param code: The type of the barcode request.
     */
    override fun onBarcodeScanned(data: String, code: BarcodeType) {

        when (code) {
            // Scanned data replaces the field's contents. Empty data clears the field.
            BarcodeType.seasonPass -> seasonPassField.value = data
            BarcodeType.summerCard -> summerCardField.value = data
            else -> { }
        }
    }

    override fun getScreenName(): String {

        return operation.type.getAnalyticsName()
    }

    /**
     * On the creation of this view, the initial operation should be set up.
     *
     * If no operation is given, then [IllegalArgumentException] is thrown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment cannot work without an operation, so missing or wrong-typed arguments fail
        // at creation.
        val operationType = (arguments?.getSerializable("type") as? ProfileAddEditOperationType) ?: throw IllegalArgumentException("Missing type")
        setOperation(operationType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hpgo_add_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    companion object {

        /**
         * Constructs the operation type bundle.
         *
         * @param type: The type of operation to create.
         */
        fun createArguments(type: ProfileAddEditOperationType): Bundle {
            val bundle = Bundle()
            // The key must match the one read in onCreate.
            bundle.putSerializable("type", type)
            return bundle
        }

        /**
         * Creates a fragment with the given bundle. Best way to instantiate this fragment.
         *
         * @param extras: A bundle created using [createArguments]
         * @see [createArguments]
         */
        fun newInstance(extras: Bundle): HPGOAddEditProfile {
            val fragment = HPGOAddEditProfile()
            fragment.arguments = extras
            return fragment
        }
    }
}
