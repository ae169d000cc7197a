/*
 * Confirms a card deactivation. The confirm button is enabled only while the checkbox is ticked. A
 * click shows the loading state and calls deactivateCard off the main thread, passing the reason
 * type from the fragment arguments and the stored primary card id. On success it marks the card
 * deactivated in the stored cardholder and navigates to the success screen with a deactivate
 * route. On failure it returns to the loaded state and shows a generic dialog.
 */
package com.dralenix.android.app.snap.ui.settings.deactivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentDeactivateConfirmBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeactivateConfirmFragment : SnapFragment() {
    private var _binding: FragmentDeactivateConfirmBinding? = null
    private var mType: String? = null
    /**
     * Valid only between onCreateView and onDestroyView, since _binding is cleared when the view
     * is destroyed.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = FragmentDeactivateConfirmBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
        mBinding.txtCancel.setOnClickListener { finishWithAnimation() }
        // sort out the type
        mType = arguments?.getString(REASON_TYPE_KEY)
        // setup the confirm clicks and actions
        mBinding.btnDeactivateConfirm.setOnClickListener { btnClick() }
        // checkbox setup
        mBinding.checkboxDeactivateConfirm.setOnCheckedChangeListener { _, isChecked -> mBinding.btnDeactivateConfirm.setEnabled(isChecked) }
    }

    private fun btnClick() {
        // 100: loading state
        setStateVisibility(LOADING)
        // do the action
        uiScope.launch {
            // Both arguments are force-unwrapped, so a missing reason type argument or a missing
            // primary card throws here.
            val response = mSnapCaller.deactivateCard(mType!!, mPrefs.cardholder?.primaryCard?.id!!)
            // Switches to the main thread before touching views, dialogs or navigation.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    onDeactivateSucces()
                } else {
                    setStateVisibility(LOADED)
                    SnapDialog(activity!!, SnapDialog.SnapDialogType.GENERIC).show()
                }
            }
        }
    }

    fun onDeactivateSucces() {
        // 101: idle state
        setStateVisibility(LOADED)
        // deactivate the card on the user session
        mPrefs.cardholder = mPrefs.cardholder!!.deactivateCard()
        val bundle = Bundle()
        // The success destination receives VERIFY_CARD_DEACTIVATE under VERIFY_ROUTE_KEY as its
        // route.
        bundle.putInt(VERIFY_ROUTE_KEY, VERIFY_CARD_DEACTIVATE)
        NavHostFragment.findNavController(this)
            .navigate(R.id.to_success_pop_card, bundle)
    }

    fun setStateVisibility(state: Int) {
        mBinding.loadingDeactivateConfirm.updateState(state)
        // Enabled only when not loading and the checkbox is checked. For example, LOADED with the
        // box unchecked keeps the button disabled, which agrees with the checkbox listener.
        mBinding.btnDeactivateConfirm.isEnabled = (state != LOADING
                && mBinding.checkboxDeactivateConfirm.isChecked)
    }

    companion object {
        private const val TAG = "DeactivateConfirm"
        /**
         * Key under which the caller supplies the reason type that is passed to deactivateCard.
         */
        const val REASON_TYPE_KEY = "DEACTIVATEREASONKEY"
    }
}
