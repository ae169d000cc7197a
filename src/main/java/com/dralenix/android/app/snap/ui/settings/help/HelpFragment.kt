/*
 * Shows a help screen that loads help materials through mSnapCaller.getHELP() in uiScope and lists
 * them with HelpRecyclerAdapter. A progress indicator stays visible until a response arrives. On
 * failure, a generic SnapDialog lets the user retry. Tapping a link row calls back into
 * onHelpClicked, which opens that row's link with an ACTION_VIEW intent.
 */
package com.dralenix.android.app.snap.ui.settings.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.databinding.FragmentHelpBinding
import com.dralenix.android.app.snap.model.response.aws.MaterialObjects
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HelpFragment : SnapFragment(), HelpRecyclerAdapter.HelpCallback {

  companion object {
    private val TAG = "HelpFragment"
  }

  private var _binding: FragmentHelpBinding? = null
  /**
   * Non-null accessor that throws if used before onCreateView or after onDestroyView.
   */
  private val mBinding get() = _binding!!
  private var mAdapter: HelpRecyclerAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Registers uiScope with the fragment lifecycle before getHelp launches work in it.
    lifecycle.addObserver(uiScope)
    _binding = FragmentHelpBinding.inflate(inflater, container, false)

    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops view references once the view is destroyed.
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
    setupActionBar()
    mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
    getHelp()

    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Each failed attempt shows a dialog whose primary button dismisses it and calls getHelp again,
   * so retries repeat until a request succeeds.
   */
  private fun getHelp() {
    mBinding.progressHelp.visibility = View.VISIBLE
    uiScope.launch {
      val response = mSnapCaller.getHELP()
      // View changes below run on the main thread.
      withContext(Dispatchers.Main) {
        if (response.isSuccessful)
          // Assumes a successful response always has a body.
          onHelpResponse(response.body()!!.materials)
        else {
          mBinding.progressHelp.visibility = View.GONE
          SnapDialog(activity!!, SnapDialog.SnapDialogType.GENERIC).apply {
            setPrimaryClickListener {
              this.dismiss()
              getHelp()
            }
          }.show()
        }
      }
    }
  }

  /**
   * Only link rows set a click listener, so position is always a link row here; getItem turns it
   * into the URL string.
   */
  override fun onHelpClicked(position: Int) {
    val s = mAdapter?.getItem(position)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
    startActivity(intent)
  }

  private fun onHelpResponse(items: Array<MaterialObjects>) {
    mBinding.progressHelp.visibility = View.GONE
    // Each successful response replaces the previous adapter.
    mAdapter = HelpRecyclerAdapter(
        context as Context,
        items,
        this
    )
    mBinding.recyclerHelp.adapter = mAdapter
  }
}
