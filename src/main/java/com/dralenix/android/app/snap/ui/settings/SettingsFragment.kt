/*
 * Runs a settings screen for a cardholder. It inflates a view binding, links menu rows to other
 * screens through goToActivityWithSlideRL or to browser intents, and reacts to LiveData from
 * SettingsViewModel. On each resume it asks the view model to check the login. A successful check
 * reloads the cardholder cached in mPrefs and fetches the EBT account again, while a failed check
 * logs out and finishes the activity. When the cards LiveData holds more than one card, one row is
 * built per card, and picking another account goes through a confirmation dialog, the view model's
 * card switch and onSwitchSuccess. loadCardholder replaces the PIN row's click handler to match
 * the primary card's status, so the handler set in setClickListeners lasts only until a cardholder
 * arrives.
 */
package com.dralenix.android.app.snap.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dralenix.android.app.snap.BuildConfig
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentSettingsBinding
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.activities.SnapActivity
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.util.DateUtils
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import java.text.DateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * setCurrentPage is called from every onResume, after the login check and the account adjustment
 * have been requested.
 */
class SettingsFragment(
    private val setCurrentPage: () -> Unit,
) : SnapFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; mBinding throws outside that
     * window, which is why every observer here is tied to viewLifecycleOwner.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val mBinding get() = _binding!!
    /**
     * The cardholder last shown. It is null until one loads, and while it is null
     * cancelAndReplacement only refetches and shows the unavailable dialog.
     */
    private var mCardholder: Cardholder? = null
    /**
     * Set to true by getEBTAccount and then overwritten by isLoadingLiveData. Click handlers read
     * it so they don't start a second fetch while one is running.
     */
    private var mLoading = false

    private val viewModel: SettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Observers are registered before the first fetch below, so its results reach this view.
        setUpViewModel()
        adjustAccounts()
        // Formats the broadcast row with a constant count; the login-success path sets the same
        // text again.
        mBinding.itemBroadcastMessages.text = String.format(getString(R.string.settings_broadcast_count), 4)
        getEBTAccount()
        initTotalMessages()
        return mBinding.root
    }

    private fun setUpViewModel() {
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            mLoading = it
        }

        viewModel.cardHolderLiveData.observe(viewLifecycleOwner) {
            // The != check goes through Cardholder.equals, so when an equal cardholder is emitted
            // again, loadCardholder does not run twice or rebind the PIN handler.
            if (mCardholder != it) {
                loadCardholder(it)
            }
        }
    }

    private fun initTotalMessages() {
        // The new-message row always starts with a count of "0".
        val messageCount = getString(R.string.x_new_messages, "0")
        mBinding.itemNewMessages.text = messageCount
        mBinding.itemNewMessages.setOnClickListener {
            goToActivityWithSlideRL(ACCOUNT_MESSAGES)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fragment arguments outlive the view, so while this flag is true the PIN-set flow opens
        // every time the view is created.
        if (arguments?.getBoolean(TO_ACTIVATION_KEY, false) == true) {
            goToActivityWithSlideRL(VERIFY_PIN_SET)
        }

        setObservers()
        setClickListeners()
        drawVersion()
    }

    private fun setObservers() {
        viewModel.loginStatusEvent.observe(viewLifecycleOwner) {
            // Only content not yet handled is acted on, so an event delivered again does not
            // repeat a logout or reload.
            it.getContentIfNotHandled()?.let { loginStatus ->
                if (loginStatus is SettingsViewModel.CheckLoginStatus.CheckLoginFailed) {
                    // The expired flag only decides whether the toast appears; logout and
                    // finishing the activity happen in every failed case.
                    if (loginStatus.expired) {
                        Toast.makeText(context, getString(R.string.login_expired_session_toast), Toast.LENGTH_SHORT).show()
                    }
                    mSnapCaller.logout()
                    activity?.finish()
                } else if (loginStatus == SettingsViewModel.CheckLoginStatus.CheckLoginSuccess) {
                    // Reads back the cardholder that loadCardholder cached. If none is cached,
                    // only the fetch below runs.
                    mCardholder = mPrefs.cardholder
                    mCardholder?.let {
                        loadCardholder(it)
                    }
                    getEBTAccount()
                    adjustAccounts()
                    mBinding.itemBroadcastMessages.text = String.format(getString(R.string.settings_broadcast_count), 4)
                }
            }
        }

        viewModel.cardsUILiveData.observe(viewLifecycleOwner) { uiData ->
            mBinding.linearAccounts.visibility = if ((uiData.selectedCard != null) && ((uiData.cards?.size ?: 0) > 0)) View.VISIBLE else View.GONE
            var manageCardMenuItem = getString(R.string.settings_card_manage)
            uiData.selectedCard?.let {
                // For example, the header reads as the manage label followed by " (" and the
                // card's long display name and ")".
                manageCardMenuItem += " (" + it.longDisplayName + ")"
            }
            mBinding.txtManageCardMenuHeader.text = manageCardMenuItem
            // Clears old rows first, so each emission rebuilds the list instead of adding to it.
            mBinding.linearAccounts.removeAllViews()

            val selectedCard = uiData.selectedCard
            if ((selectedCard != null) && ((uiData.cards?.size ?: 0) > 1)) {
                for (i in 0 until (uiData.cards?.size ?: 0)) {
                    val rowItem = SettingsItemRow(context!!, null)

                    // Falls back to a fixed label when the card or its display name is null.
                    var rowLabel = uiData.cards?.get(i)?.longDisplayName ?: "SNAP/Cash and PEBT"

                    // The selected card is found by matching ebt_id, and that row gets the
                    // "currently selected" suffix.
                    if (selectedCard.ebt_id == uiData.cards?.get(i)?.ebt_id) {
                        rowLabel += " ${getString(R.string.settings_currently_selected_suffix)}"
                    }

                    rowItem.text = rowLabel

                    rowItem.setOnClickListener {
                        // The index refers to uiData.cards, but promptConfirmation looks it up in
                        // viewModel.mAssociatedAccounts, so both lists must be in the same order.
                        promptConfirmation(i)
                    }

                    mBinding.linearAccounts.addView(rowItem)
                }
            }

            // The label offers changing the PIN when the loaded cardholder has a pin, and
            // selecting one otherwise, including when no cardholder is loaded.
            mBinding.itemPinManagement.text = getString(
                if (mCardholder?.pin != null) {
                    R.string.pin_change_toolbar_title
                } else {
                    R.string.settings_select_pin
                },
            )
        }

        viewModel.onSelectCardEvent.observe(viewLifecycleOwner) {
            // A success carries the new JWT string to onSwitchSuccess; error and loading only
            // switch the loading panel's views.
            it.getContentIfNotHandled()?.let { onSelectedCardStatus ->
                if (onSelectedCardStatus is SettingsViewModel.OnSelectedCardStatus.SuccessStatus) {
                    onSwitchSuccess(onSelectedCardStatus.body)
                } else if (onSelectedCardStatus == SettingsViewModel.OnSelectedCardStatus.ErrorStatus) {
                    setStateVisibility(ERROR)
                } else if (onSelectedCardStatus == SettingsViewModel.OnSelectedCardStatus.LoadingStatus) {
                    setStateVisibility(LOADING)
                }
            }
        }
    }

    /**
     * Appends " UAT" or " QA" after the formatted version name. UAT is tested first, so a flavour
     * containing both gets " UAT".
     */
    private fun drawVersion() {
        // Neither "UAT" nor "QA" occurs in the "production" flavour, so the suffix is empty and
        // the text is the prefix formatted with the version name.
        val version = String.format(
            getString(R.string.settings_version_prefix),
            BuildConfig.VERSION_NAME,
        ) + if (BuildConfig.FLAVOR.contains("UAT")) {
            " UAT"
        } else if (BuildConfig.FLAVOR.contains("QA")) {
            " QA"
        } else {
            ""
        }
        mBinding.version.text = version
    }

    private fun setClickListeners() {
        mBinding.itemCardCancelAndReplacement.setOnClickListener {
            cancelAndReplacement()
        }

        // This first handler is replaced by loadCardholder once a cardholder loads, and
        // onSwitchSuccess removes it.
        mBinding.itemPinManagement.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.SET_PIN)
            if (!mLoading) {
                getEBTAccount()
            }
            SnapDialog(requireActivity(), SnapDialog.SnapDialogType.ACTION_UNAVAILABLE).show()
        }

        // The statements row is shown only when the login JWT carries account_associations;
        // otherwise it is hidden.
        if (mPrefs.loginJWT?.account_associations != null) {
            mBinding.itemStatements.setOnClickListener {
                goToActivityWithSlideRL(TRANSACTION_HISTORY)
            }
        } else {
            mBinding.itemStatements.visibility = View.GONE
        }

        mBinding.itemLocations.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.LOCATIONS)
            goToActivityWithSlideRL(RETAILER_LOCATIONS)
        }

        mBinding.itemLocationsPdf.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.LOCATIONS)
            // ACTION_VIEW throws ActivityNotFoundException when no installed app can open the
            // link, and that case becomes a toast.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.fns.usda.gov/snap/retailer-locator"),
                    ),
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.registration_webview_error, Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.itemGoogleWallet.apply {
            setOnClickListener {
            }
        }

        mBinding.itemChangeEmail.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CHANGE_EMAIL)
            goToActivityWithSlideRL(VERIFY_EMAIL_CHANGE)
        }

        mBinding.itemChangePassword.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CHANGE_PASSWORD)
            goToActivityWithSlideRL(VERIFY_PASSWORD_CHANGE)
        }

        mBinding.itemDepositSchedule.setOnClickListener {
            // The current language value becomes part of the PDF file name in the link.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://docs.example/Benefit_Issuance_Schedule_${language}.pdf",
                        ),
                    ),
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.registration_webview_error, Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.itemFaq.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.RESOURCES)
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://help.example/public/?lang=LANGUAGE_PLACEHOLDER#/faq".replace(
                                "LANGUAGE_PLACEHOLDER",
                                language,
                            ),
                        ),
                    ),
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.registration_webview_error, Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.itemAccountLink.setOnClickListener { goToActivityWithSlideRL(VERIFY_ACCOUNT_LINK) }

        mBinding.itemViewDsnap.setOnClickListener { goToActivityWithSlideRL(VERIFY_VIEW_DSNAP) }

        mBinding.itemCustomerSupport.setOnClickListener {
            goToActivityWithSlideRL(CUSTOMER_SUPPORT)
        }

        mBinding.itemNotifications.setOnClickListener {
            goToActivityWithSlideRL(NOTIFICATION_PREFERENCES)
        }

        mBinding.itemLogOut.setOnClickListener { logoutPrompt() }

        mBinding.loadingBroadcast.btnAccountLoading.setOnClickListener {
            // Only resets the panel to the LOADED state, which hides the spinner, text and button;
            // no request is sent again.
            setStateVisibility(LOADED)
        }
        mBinding.itemBroadcastMessages.setOnClickListener {
            goToActivityWithSlideRL(BROADCAST_MESSAGES)
        }
    }

    /**
     * With no cardholder, fetches the account when idle and shows the unavailable dialog.
     * Otherwise it sends the user to a cancel flow chosen by the primary card's status, with
     * disaster cards in the lost or undelivered groups getting a contact dialog instead.
     */
    private fun cancelAndReplacement() {
        if (mCardholder == null) {
            if (!mLoading) {
                getEBTAccount()
            }
            SnapDialog(requireActivity(), SnapDialog.SnapDialogType.ACTION_UNAVAILABLE).show()
        } else {
            val primaryCard = mCardholder!!.primaryCard
            val toolbarTitle = resources.getString(R.string.cancel_and_request_toolbar_title)
            // Calls getStatus() with no argument, unlike loadCardholder, which passes true.
            when (primaryCard!!.getStatus()) {
                CardholderCard.ACTIVE -> goToActivityWithSlideRL(CANCEL_FLOW_ACTIVE, false, toolbarTitle)

                CardholderCard.ISSUED,
                CardholderCard.MAILED,
                -> if (with(DateUtils) { primaryCard.issuanceTimestampUTC.withinCancelLimit() }) {
                    goToActivityWithSlideRL(CANCEL_FLOW_CURRENT_OUT, false, toolbarTitle)
                } else {
                    goToActivityWithSlideRL(CANCEL_FLOW_ACTIVE, false, toolbarTitle)
                }

                CardholderCard.LOST,
                CardholderCard.STOLEN,
                CardholderCard.DAMAGED,
                CardholderCard.STATUS_BY_STATE,
                -> if (primaryCard.disaster_card) {
                    showContactToRequestDialog()
                } else {
                    goToActivityWithSlideRL(CANCEL_FLOW_LOST_STOLEN_DAMAGED, false, toolbarTitle)
                }

                CardholderCard.UNDELIVERED -> if (primaryCard.disaster_card) {
                    showContactToRequestDialog(R.string.cancel_card_undelivered_dsnap)
                } else {
                    goToActivityWithSlideRL(CANCEL_FLOW_UNDELIVERED, false, toolbarTitle)
                }

                else -> goToActivityWithSlideRL(CANCEL_FLOW_ACTIVE, false, toolbarTitle)
            }
        }
    }

    /**
     * Shows an OK dialog titled with the cancel-and-request title. Its primary button only
     * dismisses it, and the message defaults to the lost/stolen/damaged disaster-card text.
     */
    private fun showContactToRequestDialog(
        messageResID: Int = R.string.cancel_card_stolen_lost_damaged_dsnap,
    ) {
        val dialog = SnapDialog(
            activity!!,
            SnapDialog.SnapDialogType.OKAY,
            R.string.cancel_and_request_toolbar_title,
            messageResID,
        )
        dialog.setPrimaryClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // The login check comes first, and its success path reloads the cardholder and refetches
        // the account.
        viewModel.checkLoginStatus()
        adjustAccounts()
        setCurrentPage()
    }

    private fun adjustAccounts() {
        viewModel.adjustAccount()
    }

    /**
     * Show dialog for user stating that their card has been issued, but its PIN is not available yet.
     */
    private fun showDialogWaitForYourCard() {
        val cardIssuedPinUnavailableDialog = SnapDialog(
            requireActivity(),
            SnapDialog.SnapDialogType.CARD_ISSUED_PIN_UNAVAILABLE,
        )
        // The issuance timestamp is formatted with the default locale's date style and placed into
        // the message.
        val actDate = mCardholder?.primaryCard?.issuanceTimestampUTC
        cardIssuedPinUnavailableDialog.setMessageText(
            String.format(
                getString(R.string.request_card_already_mailed_less_than_5),
                DateFormat.getDateInstance().format(actDate),
            ),
        )
        // Back presses and outside taps do not close this dialog.
        cardIssuedPinUnavailableDialog.setCancelable(false)
        cardIssuedPinUnavailableDialog.show()
    }

    private fun loadCardholder(cardholder: Cardholder) {
        mCardholder = cardholder
        // Cached so the login-success path can restore it through mPrefs.cardholder.
        mPrefs.cardholder = mCardholder
        // Precondition: the cardholder must have a primary card, because this throws otherwise.
        val card: CardholderCard = cardholder.primaryCard!!

        // The D-SNAP item stays only for a cardholder whose card is a disaster card.
        mBinding.itemViewDsnap.visibility = if (card.disaster_card) View.VISIBLE else View.GONE

        // ACTIVE opens PIN change unless changes are disabled, which shows the locked dialog
        // instead. ISSUED shows the wait dialog, MAILED opens PIN set, and any other status shows
        // PIN unavailable.
        when (card.getStatus(true)) {
            CardholderCard.ACTIVE ->
                mBinding.itemPinManagement.setOnClickListener {
                    LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CHANGE_PIN)
                    if (cardholder.isPinChangeDisable()) {
                        SnapDialog(activity!!, SnapDialog.SnapDialogType.PIN_LOCKED).apply {
                            setPrimaryClickListener { dismiss() }
                            show()
                        }
                    } else {
                        goToActivityWithSlideRL(VERIFY_PIN_CHANGE)
                    }
                }

            CardholderCard.ISSUED ->
                mBinding.itemPinManagement.setOnClickListener {
                    showDialogWaitForYourCard()
                }

            CardholderCard.MAILED ->
                mBinding.itemPinManagement.setOnClickListener {
                    LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.SET_PIN)
                    goToActivityWithSlideRL(VERIFY_PIN_SET)
                }

            else ->
                mBinding.itemPinManagement.setOnClickListener {
                    SnapDialog(requireActivity(), SnapDialog.SnapDialogType.PIN_UNAVAILABLE).show()
                }
        }
    }

    /**
     * Confirming dismisses the dialog and then logs out through the host, but only when the host
     * is a SnapActivity.
     */
    private fun logoutPrompt() {
        val dialogLogout =
            SnapDialog(activity!!, SnapDialog.SnapDialogType.LOGOUT).apply {
                setPrimaryClickListener {
                    dismiss()
                    (this@SettingsFragment.activity as? SnapActivity)?.logout()
                }
            }

        dialogLogout.show()
    }

    private fun onSelected(cardIndex: Int) {
        viewModel.onSelectCard(cardIndex)
    }

    /**
     * Returns without a dialog when the row has no ebt_id or it matches the account in the current
     * login JWT, such as tapping the account already logged in.
     */
    private fun promptConfirmation(cardIndex: Int) {
        val loginEBTAccountId = viewModel.mLoginJWT?.eBTAccountID
        val newEBTAccountId = viewModel.mAssociatedAccounts?.get(cardIndex)?.ebt_id
        if (newEBTAccountId == null || newEBTAccountId == loginEBTAccountId) {
            return
        }
        val dialog = SnapDialog(activity!!, SnapDialog.SnapDialogType.SWITCH_ACCOUNT).apply {
            setPrimaryClickListener {
                onSelected(cardIndex)
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * LOADING shows only the spinner, and ERROR shows the text and retry button. Any other value,
     * such as LOADED, hides all three.
     */
    private fun setStateVisibility(state: Int) {
        mBinding.loadingBroadcast.spinnerAccountLoading.visibility = if (state == LOADING) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding.loadingBroadcast.txtAccountLoading.visibility = if (state == ERROR) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding.loadingBroadcast.btnAccountLoading.visibility = if (state == ERROR) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Stores the new JWT and clears the cached cardholder and the PIN handler, so the old card's
     * PIN actions cannot run until getEBTAccount loads the new cardholder.
     */
    private fun onSwitchSuccess(jwt: String) {
        viewModel.setLoginJWT(jwt)
        adjustAccounts()
        setStateVisibility(LOADED)
        mPrefs.cardholder = null
        mBinding.itemPinManagement.setOnClickListener(null)
        getEBTAccount()
    }

    private fun getEBTAccount() {
        // mLoading becomes true even when no JWT is stored and no request is made; it stays true
        // until isLoadingLiveData emits.
        mLoading = true
        if (mPrefs.hasLoginJWT()) {
            val jwt = mPrefs.loginJWT!!
            viewModel.getEBTAccount(jwt)
        }
    }

    companion object {
        const val TAG: String = "SettingsFragment"

        /**
         * Argument key read in onViewCreated to open the PIN-set flow at once.
         */
        const val TO_ACTIVATION_KEY = "LETS GOT TO ACTIVATE"
    }
}
