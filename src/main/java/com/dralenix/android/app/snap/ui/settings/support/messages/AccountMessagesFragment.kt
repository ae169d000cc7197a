/*
 * Shows a toolbar with back navigation and two lists, open and past disputes, each backed by its
 * own DisputeAdapter.
 */
package com.dralenix.android.app.snap.ui.settings.support.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.dralenix.android.app.snap.databinding.FragmentAccountMessagesBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class AccountMessagesFragment : SnapFragment() {

    private var _binding: FragmentAccountMessagesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountMessagesBinding.inflate(inflater, container, false)
        // Must run after _binding is assigned, because setUpRecyclerView reads binding.
        setUpRecyclerView()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setupActionBar()

        binding.toolbar.setNavigationOnClickListener { onNavBack() }
    }

    private fun setUpRecyclerView() {
        // These are two separate instances, so each RecyclerView owns its adapter, though both
        // start with the same three hard-coded entries.
        binding.rvOpenDisputes.adapter = DisputeAdapter(requireContext())
        binding.rvPastDisputes.adapter = DisputeAdapter(requireContext())
    }
}
