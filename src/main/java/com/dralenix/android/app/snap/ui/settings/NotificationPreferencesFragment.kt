/*
 * Shows the notification preferences screen. onCreateView inflates the binding, onViewCreated
 * installs the binding's toolbar as the activity's action bar and makes its navigation icon close
 * the screen, and onDestroyView drops the binding. Reading mBinding outside that window throws,
 * because it force-unwraps the nullable field.
 */
package com.dralenix.android.app.snap.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.databinding.FragmentNotificationPreferencesBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class NotificationPreferencesFragment : SnapFragment() {

    private var _binding: FragmentNotificationPreferencesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        _binding = FragmentNotificationPreferencesBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the views are destroyed so the fragment keeps no reference to them.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener {
            finishWithAnimation()
        }
    }

    companion object {

        //Debug tag
        private const val TAG = "NotificationPrefsFrag"

    }


}
