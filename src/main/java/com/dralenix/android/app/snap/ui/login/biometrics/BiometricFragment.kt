/*
 * Shows one switch bound to the biometrics preference in mPrefs. onViewCreated sets the switch
 * from the stored value, and a click listener writes each new state back.
 */
package com.dralenix.android.app.snap.ui.login.biometrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralenix.android.app.snap.databinding.FragmentBiometricBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class BiometricFragment : SnapFragment() {

    private var _binding: FragmentBiometricBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBiometricBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.switchBiometric.isChecked = mPrefs.allowBiometrics()
        setOnClickListener()
    }

    private fun setOnClickListener() {
        mBinding.switchBiometric.setOnClickListener {
            // Read inside the click listener, so this is the state after the toggle.
            val isChecked = mBinding.switchBiometric.isChecked
            mPrefs.setAllowBiometrics(isChecked)
            if (isChecked) {
                // Resets the prompt-seen flag each time biometrics are turned on; turning them off
                // leaves that flag unchanged.
                mPrefs.setBiometricsPromptSeen(false)
            }
        }
    }
}
