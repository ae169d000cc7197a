/*
 * Inflates the nutrition layout and holds its binding only while the view exists, clearing it in
 * onDestroyView; nothing else is added to SnapFragment here.
 */
package com.dralenix.android.app.snap.ui.nutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralenix.android.app.snap.databinding.FragmentNutritionBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class NutritionFragment : SnapFragment() {
    private var _binding: FragmentNutritionBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Ties uiScope to the fragment lifecycle; each view creation re-adds the same observer.
        lifecycle.addObserver(uiScope)
        _binding = FragmentNutritionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
