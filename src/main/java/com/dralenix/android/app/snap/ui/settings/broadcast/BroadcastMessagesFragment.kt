/*
 * Fetches broadcast messages and shows them as a list, a loading spinner or an error panel with a
 * retry button. getMessages sets the loading state and calls mSnapCaller in uiScope. It then
 * switches to the main dispatcher to either call populate or show the error state. populate sorts
 * the messages newest expiration first, saves the top message's English text for the dashboard,
 * clears the broadcast alert flag and installs a new adapter.
 */
package com.dralenix.android.app.snap.ui.settings.broadcast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.databinding.FragmentBroadcastMessagesBinding
import com.dralenix.android.app.snap.model.response.broadcast.BroadcastMessage
import com.dralenix.android.app.snap.ui.SnapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BroadcastMessagesFragment : SnapFragment() {

    private var _binding: FragmentBroadcastMessagesBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Replaced with a new adapter on each successful load that has messages.
     */
    private var mRecyclerAdapter: BroadcastMessagesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        lifecycle.addObserver(uiScope)
        _binding = FragmentBroadcastMessagesBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbarBroadcast)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        mBinding.toolbarBroadcast.setNavigationOnClickListener { finishWithAnimation() }
        // Retry button inside the loading panel; setStateVisibility makes it visible only in the
        // ERROR state.
        mBinding.loadingBroadcast.btnAccountLoading.setOnClickListener { getMessages() }
        getMessages()
    }

    private fun getMessages() {

        // Shows the spinner and hides the retry button before the request starts.
        setStateVisibility(LOADING)

        uiScope.launch {

            val messages = mSnapCaller.getMessages()

            // View updates run on the main dispatcher because they touch the binding.
            withContext(Dispatchers.Main) {

                if (messages.isSuccessful) {
                    populate(messages.body()!!.data.items)
                } else {
                    setStateVisibility(ERROR)
                }
            }
        }
    }

    internal fun populate(response: Array<BroadcastMessage>) {

        // LOADED hides the whole panel. For an empty array, the else branch below shows it again
        // as ERROR.
        setStateVisibility(LOADED)

        if (response.isNotEmpty()) {

            //sort by expiration - then grab most recent message for dashboard feed
            val arr = response.sortedByDescending { it.expirationAsDate }.toTypedArray()
            // For example, with one message expiring tomorrow and one next week, next week's
            // message is first and its English text is stored whatever the device language.
            mPrefs.setLastBroadcastMessage(arr[0].en)
            mPrefs.setShowBroadcastAlert(false)

            mRecyclerAdapter = BroadcastMessagesAdapter(context as Context, arr)
            mBinding.recyclerBroadcast.adapter = mRecyclerAdapter

        } else {

            // An empty array is treated like a failed request, so the user gets the retry button.
            setStateVisibility(ERROR)
        }
    }

    // state: 100 = loading, 101 = data shown, 102 = error
    internal fun setStateVisibility(state: Int) {

        // LOADING shows the panel with only the spinner, ERROR shows it with the text and button,
        // and LOADED hides the panel entirely.
        mBinding.loadingBroadcast.root.visibility =
            if (state == LOADING || state == ERROR)
                View.VISIBLE else View.GONE

        mBinding.loadingBroadcast.spinnerAccountLoading.visibility =
            if (state == LOADING)
                View.VISIBLE else View.GONE

        mBinding.loadingBroadcast.txtAccountLoading.visibility =
            if (state == ERROR)
                View.VISIBLE else View.GONE

        mBinding.loadingBroadcast.btnAccountLoading.visibility =
            if (state == ERROR)
                View.VISIBLE else View.GONE
    }
}
