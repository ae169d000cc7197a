/*
 * Shows an editable mailing address prefilled from the stored cardholder, re-validates it on every
 * edit, and then either passes it on to a confirm screen or saves it on the server. onViewCreated
 * sets the toolbar texts by mRouteType and wires the back and cancel actions. It then calls
 * setAddressValues, which fills the fields, selects the state and attaches the watchers that drive
 * validateFields. On submit, the VERIFY_CARD_REQUEST_NEW route stores the address in the arguments
 * and navigates to confirm. Any other route calls updateLocation, which sends updateEBTAccount,
 * stores the returned cardholder and navigates according to mRouteType.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentRequestNewCardChangeAddressBinding
import com.dralenix.android.app.snap.model.request.update.UpdateEBTAccountBody
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestNewCardChangeAddressFragment : SnapFragment() {

    private var _binding: FragmentRequestNewCardChangeAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val mBinding get() = _binding!!
    private lateinit var mStateCodes: Array<String>
    /**
     * Index into mStateCodes, kept in step with the spinner by its selection listener; both submit
     * paths read the state code through it.
     */
    private var mSelectedStateIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentRequestNewCardChangeAddressBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)

        setupActionBar()

        // Must be loaded before setAddressValues, which looks up the stored state in this array.
        mStateCodes = resources.getStringArray(R.array.us_state_codes)

        setRouteVars()

        mBinding.toolbar.setNavigationOnClickListener{
            hideKeyboard()
            it.findNavController().popBackStack()
        }

        mBinding.txtCancelRequestCard.setOnClickListener {
            hideKeyboard ()
            it.findNavController().popBackStack()
        }

        mBinding.btnRequestNew.setOnClickListener {
            onBtnClick()
        }

        // Runs after the route texts are set; the watchers are attached only after the fields are
        // filled, so prefilling does not call validateFields.
        setAddressValues()
    }

    private fun onBtnClick() {
        hideKeyboard ()

        // 510: change address as part of a card request
        if (mRouteType == VERIFY_CARD_REQUEST_NEW) {
            // The cast throws if the fragment was opened without arguments; the same bundle is
            // mutated and forwarded.
            val bundle = arguments as Bundle
            bundle.remove(ADDRESS_KEY)

            val address2 = if (mBinding.editAddress2.text.toString().isEmpty()) ""
            else mBinding.editAddress2.text.toString()

            // Argument order is state, city, zip, address1, address2, matching the MailingAddress
            // built in onUpdateSuccess.
            bundle.putParcelable(
                ADDRESS_KEY,
                MailingAddress(
                    mStateCodes[mSelectedStateIndex],
                    mBinding.editCity.text.toString(),
                    mBinding.editZip.text.toString(),
                    mBinding.editAddress.text.toString(),
                    address2
                )
            )
            NavHostFragment.findNavController(this)
                .navigate(R.id.to_request_card_confirm, bundle)
        } else {
            updateLocation ()
        }
    }

    private fun setAddressValues (){
        //get name and address and set values

        val ch = mPrefs.cardholder!!

        mBinding.editName.setText(ch.userFirstLast)
        mBinding.editAddress.setText(ch.address1)
        mBinding.editAddress2.setText(ch.address2 ?: "")
        mBinding.editCity.setText(ch.city)
        mBinding.editZip.setText(ch.zip)

        // The stored state is trimmed before lookup, so " CA " matches "CA"; indexOf yields -1
        // when the code is not in the array, and that value is passed on as is.
        mSelectedStateIndex = mStateCodes.indexOf(ch.state.trim())

        setupSpinner(mSelectedStateIndex)

        mBinding.editAddress.addTextChangedListener(mTextWatcher)
        mBinding.editAddress2.addTextChangedListener(mTextWatcher)
        mBinding.editCity.addTextChangedListener(mTextWatcher)
        mBinding.editZip.addTextChangedListener(mTextWatcher)
    }

    /**
     * One watcher instance is shared by all four text fields; as a property initializer it exists
     * before onViewCreated uses it.
     */
    private val mTextWatcher = AddressWatcher()

    /**
     * Only afterTextChanged acts, so the full rule set runs after each edit.
     */
    private inner class AddressWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            validateFields()
        }
    }

    private fun setRouteVars() {
        when (mRouteType) {
            VERIFY_CARD_REQUEST_NEW -> {
                setViews(
                    R.string.request_card_toolbar_title,
                    R.string.request_card_change_address_title,
                    R.string.request_card_change_address_subtitle
                )
            }

            VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                setViews(
                    R.string.address_change_toolbar_title,
                    R.string.request_card_change_address_title,
                    R.string.request_card_change_address_subtitle
                )
            }
        }
    }

    private fun setViews(toolbar: Int, title: Int, subtitle: Int) {
        mBinding.txtToolbar.setText(toolbar)
        mBinding.txtTitle.setText(title)
        mBinding.txtSubtitle.setText(subtitle)
    }

    private fun setupSpinner(selectedIndex: Int) {
        // The selection is applied without animation and before the listener is attached.
        mBinding.spinnerState.setSelection(selectedIndex, false)

        mBinding.spinnerState.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mSelectedStateIndex = position
                validateFields()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Returning false leaves the touch unconsumed, so the spinner still opens normally.
        mBinding.spinnerState.setOnTouchListener { _, _ -> false }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, a city of "NY"
     * (length 2) fails as invalid, and a zip of "1234" fails while "12345" or "123456789" passes;
     * success hides the error and enables the button.
     */
    private fun validateFields() {
        if (mBinding.editAddress.text.toString().isEmpty()) {
            setError (true, R.string.address_address_required)
            return
        }

        val city = mBinding.editCity.text.toString()
        if (city.isEmpty()) {
            setError (true, R.string.address_city_required)
            return
        } else if (city.length < 3) {
            setError (true, R.string.address_city_invalid)
            return
        }

        // Reads the spinner's own position rather than mSelectedStateIndex; position 0 counts as
        // no state chosen.
        if (mBinding.spinnerState.selectedItemPosition == 0) {
            setError (true, R.string.address_state_required)
            return
        }

        val zip = mBinding.editZip.text.toString()
        if (zip.isEmpty()) {
            setError (true, R.string.address_zip_required)
            return
        } else if (zip.length != 5 && zip.length != 9) {
            setError (true, R.string.address_zip_invalid)
            return
        }

        setError (false)
    }

    /**
     * With a null msg the previous error text stays but is hidden. INVISIBLE keeps the error's
     * layout space so the form does not shift.
     */
    private fun setError(inError: Boolean, msg:Int ?= null) {
        mBinding.txtError.visibility = if (inError) View.VISIBLE else View.INVISIBLE
        if (msg != null) {
            mBinding.txtError.setText(msg)
        }
        mBinding.btnRequestNew.isEnabled = !inError
    }

    /**
     * The loading state is reset only on failure; the success path navigates away instead.
     */
    private fun updateLocation(){
        // 100: updating state of the loading view
        setStateVisibility(LOADING)

        val address2 =
            if(mBinding.editAddress2.text.toString().isEmpty()) ""
            else mBinding.editAddress2.text.toString()

        val requestBody = UpdateEBTAccountBody(
            address1		= mBinding.editAddress.text.toString(),
            address2		= address2,
            city			= mBinding.editCity.text.toString(),
            state			= mStateCodes[mSelectedStateIndex],
            zip				= mBinding.editZip.text.toString()
        )

        uiScope.launch{
            // The request runs in uiScope and switches to the main dispatcher before touching
            // views or showing the dialog.
            val response = mSnapCaller.updateEBTAccount(requestBody)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // A successful response with an empty body throws here.
                    onUpdateSuccess(response.body()!!)
                }
                else {
                    // 101: clears the loading view state
                    setStateVisibility(LOADED)
                    SnapDialog(activity as Activity, SnapDialog.SnapDialogType.VERIFY).show()
                }
            }
        }
    }

    internal fun onUpdateSuccess(response: Cardholder) {
        // The previous address is captured before mPrefs.cardholder is overwritten, so the
        // undelivered flow can tell whether anything changed.
        val oldAddress = if (mPrefs.cardholder == null) null else
            MailingAddress(mPrefs.cardholder!!)
        val responseAddress = MailingAddress(response)
        mPrefs.cardholder = response

        val navController = NavHostFragment.findNavController(this)

        when (mRouteType) {
            CANCEL_FLOW_LOST_STOLEN_DAMAGED -> {
                // This is now the server response just stored, so the confirm screen gets the
                // saved address.
                val ch = mPrefs.cardholder!!
                //create address object to send to confirm
                arguments?.putParcelable(ADDRESS_KEY, MailingAddress(
                    ch.state,
                    ch.city,
                    ch.zip,
                    ch.address1,
                    ch.address2
                ))

                // Forwards the route so the confirm screen knows which flow it belongs to.
                arguments?.putInt(VERIFY_ROUTE_KEY, mRouteType)

                NavHostFragment.findNavController(this)
                    .navigate(R.id.to_request_card_confirm, arguments)
            }
            CANCEL_FLOW_UNDELIVERED -> {
                // Uses the same key that the else branch below reads from the arguments.
                arguments?.putParcelable(VERIFY_MAILING_ADDRESS, MailingAddress(response))

                //put boolean in bundle whether the address has changed
                arguments?.putBoolean(ADDRESS_CHANGED,
                    (oldAddress != null && oldAddress != responseAddress)
                )

                navController.navigate(R.id.to_request_card, arguments)
            }
            else -> {
                // Covers VERIFY_ACCOUNT_ADDRESS_CHANGE and any other route. The address passed on
                // comes from the incoming arguments, not from the response, and is null if that
                // key is absent.
                navController.navigate(R.id.to_success_pop_card, bundleData(
                    mRouteType,
                    address = (arguments?.getParcelable(VERIFY_MAILING_ADDRESS))))
            }
        }

    }

    internal fun setStateVisibility(state: Int) {
        mBinding.loadingAddressChange.updateState(state)
    }

    private fun hideKeyboard(){
        val imm: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any window token from this view hierarchy works; the button's is used, with no flags.
        imm.hideSoftInputFromWindow(mBinding.btnRequestNew.windowToken, 0)
    }

    companion object {
        private val TAG = "RequestNewCardFragment"

        /**
         * Bundle key under which this screen passes the entered or saved address to the confirm
         * screen.
         */
        private const val ADDRESS_KEY = "ADDRESSKEY"
        /**
         * Bundle key for the boolean set in the undelivered flow.
         */
        private const val ADDRESS_CHANGED = "ADDRESS_CHANGED"
    }
}
