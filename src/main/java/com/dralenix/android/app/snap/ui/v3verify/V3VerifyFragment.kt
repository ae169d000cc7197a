/*
 * Runs a multi-page verification form in a ViewPager, revealing pages one at a time and sending
 * the collected field map to an activity-scoped view model once the last page is passed. The
 * returnToFirstScreenOnResume flag marks that a submission has happened. It gates the account
 * observer and the loading display, and it makes the pager jump back to page 0 on the next resume.
 * Observers are attached in onResume and removed in onPause, so results are only handled while the
 * fragment is in the foreground. Each outcome navigates to a destination chosen by the route type
 * and the matched accounts.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentV3VerifyBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.settings.request_new.RequestNewCardConfirmFragment

class V3VerifyFragment : SnapFragment() {

    //region Fields and Constants
    private var _binding: FragmentV3VerifyBinding? = null
    /**
     * Throws if read between onDestroyView and the next onCreateView, because _binding is null
     * then.
     */
    private val mBinding get() = _binding!!
    private var returnToFirstScreenOnResume = false
    /**
     * Scoped to the activity, so routeType, field data and the LiveData streams are shared with
     * other fragments of the same activity.
     */
    private val mVerifyViewModel by activityViewModels<VerifyViewModel> { SnapViewModelFactory(mSnapCaller) }
    //endregion

    //region Fragment LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentV3VerifyBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Becomes -1 only when there are no arguments at all; if arguments exist but lack the key,
        // Bundle.getInt yields 0.
        mVerifyViewModel.routeType = args?.getInt(VERIFY_ROUTE_KEY) ?: -1
        setUpViewPager()
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        // The title comes from the hosting activity's intent, not from this fragment's arguments.
        val message = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)
        mBinding.txtToolbar.setText(message)
        mBinding.toolbar.setNavigationOnClickListener{ v ->

            onNavBack(mVerifyViewModel.routeType, v.findNavController())
        }
    }
    override fun onResume() {
        super.onResume()
        // After a submission, coming back to this screen restarts the form at its first page.
        if (returnToFirstScreenOnResume) {
            mBinding.viewPager.setCurrentItem(0, true)
            returnToFirstScreenOnResume = false
        }
        attachObservers()
    }
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        detachObservers()
    }
    //endregion

    //region Utils
    private fun setUpViewPager() {
        val viewPager = mBinding.viewPager
        val adapter = V3PagerAdapter(requireActivity(), mVerifyViewModel.fieldData, mVerifyViewModel.getArrayForRouteType())
        adapter.goToNext = {
            if (viewPager.currentItem + 2 <= adapter.getMaxCount()) {
                // Pages are added lazily: from page 0 with count 1, count becomes 2 and position 1
                // is inserted before scrolling to it.
                if (viewPager.currentItem + 2 > adapter.count) {
                    adapter.count = Math.min(viewPager.currentItem + 2, adapter.getMaxCount())
                    adapter.notifyItemInserted(viewPager.currentItem + 1)
                }
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            } else {
                // Set before verifyUser so the observers treat the coming results as belonging to
                // this submission.
                returnToFirstScreenOnResume = true
                mVerifyViewModel.verifyUser(adapter.textFieldMap)
            }
        }
        viewPager.adapter = adapter
        // The pager keeps no saved state of its own, so its page count and position always come
        // from the adapter as built here.
        viewPager.isSaveEnabled = false
    }
    private fun cancelFlowVerificationSucceed() {
        val args = arguments
        // Writes the route type back so the next destination receives it in the same bundle.
        args?.putInt(VERIFY_ROUTE_KEY, mVerifyViewModel.routeType)
        when (mVerifyViewModel.routeType) {
            CANCEL_FLOW_ACTIVE -> {
                findNavController().navigate(R.id.to_deactivate_reasons, args)
            }
            CANCEL_FLOW_LOST_STOLEN_DAMAGED -> {
                findNavController().navigate(R.id.to_request_card, args)
            }
            // The undelivered route also carries a fixed reason string to the confirm screen.
            CANCEL_FLOW_UNDELIVERED -> {
                args?.putString(
                    RequestNewCardConfirmFragment.REASON_TYPE_KEY,
                    getString(R.string.deactivate_reason_1)
                )
                findNavController().navigate(R.id.request_card_confirm, args)
            }
        }
    }
    //endregion

    //region Observers
    private fun attachObservers() {
        mVerifyViewModel.matchingEBTAccountLiveData.observe(viewLifecycleOwner) { accounts ->
            if (returnToFirstScreenOnResume) {
                if (accounts == null) {
                    findNavController().navigate(R.id.no_account_found)
                } else {
                    if (mVerifyViewModel.isCancelFlow()) {
                        cancelFlowVerificationSucceed()
                    } else {
                        // More than one match needs a choice; with a single match, the
                        // registration status picks the screen.
                        val destination = when {
                            accounts.size > 1 -> {
                                R.id.to_select_account
                            }
                            mVerifyViewModel.hasRegistered() -> {
                                R.id.to_account_selected
                            }
                            else -> {
                                R.id.to_account_not_registered
                            }
                        }
                        findNavController().navigate(destination, arguments)
                    }
                }
            }

        }
        mVerifyViewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            // Once submitted, loading updates are no longer shown on this screen.
            if (!returnToFirstScreenOnResume) {
                mBinding.loading.updateState(it)
            }
        }
        mVerifyViewModel.verifyLiveData.observe(viewLifecycleOwner) {
            // Only content not yet marked handled is acted on here.
            it.contentIfNotHandled?.let { match ->
                if(match){
                    // The route is read from the arguments here, not from the view model.
                    when (arguments?.getInt(VERIFY_ROUTE_KEY)) {
                        CANCEL_FLOW_UNDELIVERED -> {
                            mVerifyViewModel.updateLocation()
                        }
                        CANCEL_FLOW_LOST_STOLEN_DAMAGED -> {
                            findNavController().navigate(R.id.to_request_card, arguments)
                        }
                        else -> {
                            findNavController().navigate(R.id.to_deactivate_reasons, arguments)
                        }
                    }
                }else{
                    // A failed match shows a short message and leaves the screen.
                    Toast.makeText(requireContext(), getString(R.string.dialog_message_verify_wrong), Toast.LENGTH_SHORT).show()
                    onNavBack()
                }
            }
        }
        mVerifyViewModel.updateLocationLiveData.observe(viewLifecycleOwner) {
                // Any unhandled update result leads to the success screen, whatever its content.
                it.contentIfNotHandled?.let {
                    findNavController().navigate(
                        R.id.to_success_pop_card,
                        bundleData(VERIFY_CARD_REQUEST_NEW)
                    )
                }
        }
    }
    private fun detachObservers() {
        // Observers are re-added on every onResume, so all four are removed on pause to keep them
        // from stacking.
        mVerifyViewModel.matchingEBTAccountLiveData.removeObservers(viewLifecycleOwner)
        mVerifyViewModel.loadingStateLiveData.removeObservers(viewLifecycleOwner)
        mVerifyViewModel.verifyLiveData.removeObservers(viewLifecycleOwner)
        mVerifyViewModel.updateLocationLiveData.removeObservers(viewLifecycleOwner)
    }
    //endregion
}
