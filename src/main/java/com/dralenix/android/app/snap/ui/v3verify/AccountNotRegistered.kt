/*
 * Tells the user that no registered account was found and offers to register or leave. The
 * register button navigates to the test destination. Cancel and the toolbar arrow both go back
 * through onNavBack. The toolbar title comes from an extra on the activity intent.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentAccountNotRegisteredBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class AccountNotRegistered : SnapFragment() {
    private var _binding: FragmentAccountNotRegisteredBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountNotRegisteredBinding.inflate(layoutInflater)
        setListener()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The as cast throws ClassCastException if the host activity is not an AppCompatActivity.
        with(activity as AppCompatActivity) {
            setSupportActionBar(mBinding.toolbar)
        }
        setupActionBar()

        // If the intent has no VERIFY_TOOLBAR_KEY extra, getStringExtra returns null and the title
        // shows empty.
        mBinding.txtToolbar.text = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)

        mBinding.toolbar.setNavigationOnClickListener {
            onNavBack(-1, it.findNavController())
        }
    }

    private fun setListener() {
        mBinding.btnRegister.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.test)
        }

        mBinding.txtCancel.setOnClickListener {
            onNavBack(-1, it.findNavController())
        }
    }

    override fun onDestroy() {
        // From here on, mBinding throws, since its getter asserts non-null.
        _binding = null
        super.onDestroy()
    }
}
