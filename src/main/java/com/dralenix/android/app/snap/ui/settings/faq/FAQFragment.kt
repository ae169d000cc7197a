/*
 * Loads the FAQ list through mSnapCaller.getFAQ in a uiScope coroutine, with a progress bar
 * showing until the response arrives. On success it builds a FAQRecyclerAdapter from the returned
 * items and registers itself as that adapter's click listener. On failure a generic SnapDialog
 * offers a retry that runs the same load again. A tapped row's item is passed to FAQAnswerFragment
 * in a bundle under FAQ_ITEM_KEY through the to_faq_answer navigation action.
 */
package com.dralenix.android.app.snap.ui.settings.faq

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentFaqBinding
import com.dralenix.android.app.snap.model.response.aws.FAQItem
import com.dralenix.android.app.snap.model.response.aws.FAQResponse
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FAQFragment : SnapFragment(), FAQRecyclerAdapter.FAQListener {
    companion object {
        private const val TAG = "FAQFragment"
    }

    private var _binding: FragmentFaqBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Stays null until the first successful response, then is replaced on each later success.
     */
    private var mAdapter: FAQRecyclerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }

        getFAQ()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun getFAQ() {
        mBinding.progressFaq.visibility = View.VISIBLE
        uiScope.launch {
            val response: SnapResponse<FAQResponse> = mSnapCaller.getFAQ()
            // Binding views and dialogs are touched below, so the result is handled on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // A successful response must carry a body; its items array becomes the list's
                    // data.
                    onFAQResponse(response.body()!!.items)
                } else {
                    mBinding.progressFaq.visibility = View.GONE
                    val dialog = SnapDialog(activity as Activity, SnapDialog.SnapDialogType.GENERIC)
                    // Retrying shows the progress bar again and starts a new request; another
                    // failure opens a new dialog, so retries can repeat without limit.
                    dialog.setPrimaryClickListener {
                        dialog.dismiss()
                        getFAQ()
                    }
                    dialog.show()
                }
            }
        }
    }

    override fun onFAQClicked(position: Int) {
        // When no adapter exists yet, item is null and a null parcelable is sent.
        // FAQAnswerFragment then shows its error toast and finishes the activity.
        val item: FAQItem? = mAdapter?.getItem(position)
        val bundle = Bundle()
        bundle.putParcelable(FAQAnswerFragment.FAQ_ITEM_KEY, item)
        NavHostFragment.findNavController(this).navigate(R.id.to_faq_answer, bundle)
    }

    private fun onFAQResponse(items: Array<FAQItem>) {
        mBinding.progressFaq.visibility = View.GONE
        mAdapter = FAQRecyclerAdapter(context as Context, items, this)
        mBinding.recyclerFaq.adapter = mAdapter
    }
}
