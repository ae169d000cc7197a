/*
 * Lets a signed-in user pick one of the accounts tied to their login and switch to it. Each resume
 * reloads the stored login token from preferences, fills a spinner with the accounts' long display
 * names and preselects the one matching the token's cardholder ID. With no accounts, the screen
 * finishes at once. Choosing sends a switch request in a coroutine, decodes and installs the
 * returned token, then fetches the EBT account with one retry before finishing, and a token that
 * cannot be read or decoded logs the user out.
 */
package com.dralenix.android.app.snap.ui.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentChooseAccountBinding
import com.dralenix.android.app.snap.model.response.associated.AccountAssociations
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.activities.SnapActivity
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChooseAccountFragment : SnapFragment() {
    private lateinit var mLoginJWT: LoginJWT
    private var mAccounts: Array<AccountAssociations>? = null
    private var mAdapter: MyAdapter? = null

    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: FragmentChooseAccountBinding? = null
    /**
     * Reading this after onDestroyView has cleared _binding throws.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        lifecycle.addObserver(uiScope)
        _binding = FragmentChooseAccountBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
        mBinding.btnChooseAccount.setOnClickListener { onSelected() }
        mBinding.btnSuccess2.setOnClickListener { finishWithAnimation() }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the list follows whatever token is stored when the fragment
        // returns.
        initializeLoginJWT()
        setupSpinner()
    }

    private fun initializeLoginJWT() {
        try {
            // The cast throws if the stored value is null or of another type, and the catch turns
            // that into a logout.
            mLoginJWT = mPrefs.loginJWT as LoginJWT
            mAccounts = mLoginJWT.account_associations
        } catch (e: Exception) {
            Timber.e("Error could not get LoginJWT $e")
            (activity as SnapActivity).logout()

        }
    }

    private fun setupSpinner() {
        // A null account list gives an empty adapter instead of failing.
        val spinnerArray : List<String> = mAccounts?.map { it.longDisplayName } ?: emptyList()

        mAdapter = MyAdapter(context as Context, R.layout.item_question_title, spinnerArray)

        mBinding.spinnerAccount.adapter = mAdapter

        mAccounts?.let {
            // indexOfFirst gives -1 when no account matches; with cardholder IDs [7, 9] and a
            // token ID of 9, position 1 is selected.
            mBinding.spinnerAccount.setSelection(it.indexOfFirst { a -> a.cardholder_id == mLoginJWT.cardholderID })
        }

        mBinding.spinnerAccount.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mBinding.btnChooseAccount.isEnabled = true
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // With nothing to choose, the screen closes right after setup.
        if (mAccounts == null || mAccounts!!.isEmpty()) {
            finishWithAnimation()
        }
    }


    private fun onSelected() {
        // LOADING hides the account box until the request returns.
        setStateVisibility(LOADING)
        val position = mBinding.spinnerAccount.selectedItemPosition
        // Spinner items were built from mAccounts in the same order, so the position maps back to
        // the same account.
        val selected = mAccounts?.get(position)
        selected?.let {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.SWITCH_ACCOUNTS)
            uiScope.launch {
                val response = mSnapCaller.switchAccount(mLoginJWT.username, it.ebt_id, it.cardholder_id)
                // Handling moves to the main thread because it updates views and may show a
                // dialog.
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        onSwitchSuccess(response.body())
                    } else {
                        setStateVisibility(LOADED)
                        SnapDialog(activity as Activity, SnapDialog.SnapDialogType.GENERIC).show()
                    }
                }
            }
        }
    }

    /**
     * Passing true allows one retry: a failure reruns with false, and a second failure finishes
     * without saving the cardholder. Success stores the body as the cardholder and then finishes.
     */
    internal fun getEBTAccount(tryAgain: Boolean) {
        uiScope.launch {
            val response = mSnapCaller.getEBTAccount(mLoginJWT)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    mPrefs.cardholder = response.body()
                    finishWithAnimation()
                } else {
                    // try one more time to get the EBT account
                    if (tryAgain) {
                        getEBTAccount(false)
                    } else {
                        finishWithAnimation()
                    }

                }

            }
        }
    }

    internal fun onSwitchSuccess(stringjwt: String?) {
        val jwt = mSnapCaller.decoder.decodeLoginJWT(stringjwt)
        // A null or undecodable body decodes to null. Otherwise the new token is installed before
        // the EBT account is fetched.
        if (jwt == null) {
            (activity as SnapActivity).logout()

        } else {
            mSnapCaller.setLoginJWT(jwt)
            getEBTAccount(true)
        }
    }

    internal fun setStateVisibility(state : Int) {
        // Only LOADING hides the box; every other state shows it. The loading view receives the
        // same state.
        mBinding.box.visibility = if(state == LOADING) View.GONE else View.VISIBLE
        mBinding.loadingChooseAccount.updateState(state)
    }

    /**
     * item_question_title is the closed spinner layout, and the init block sets
     * item_question_dropdown for the open list's rows.
     */
    class MyAdapter(context: Context, textViewResId: Int, strings: List<String>) : ArrayAdapter<CharSequence>(context, textViewResId, strings) {
        init {
            setDropDownViewResource(R.layout.item_question_dropdown)
        }
    }
}
