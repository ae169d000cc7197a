/*
 * Supplies one TextFieldFragment per entry in fields, in order, for a ViewPager2. It shows only
 * count pages, which the caller can raise up to getMaxCount. Every page shares textFieldMap, a
 * copy of the given map.
 */
package com.dralenix.android.app.snap.ui.v3verify

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class V3PagerAdapter(fragmentActivity: FragmentActivity, viewModelFieldMap: Map<Int, String>, private val fields: Array<Int>): FragmentStateAdapter(fragmentActivity) {
    /**
     * Captured when each page is created, so it must be set before the pager builds pages.
     */
    var goToNext: () -> Unit = { }
    var textFieldMap: MutableMap<Int, String> = viewModelFieldMap.toMutableMap()
    /**
     * Starts at one page; values above fields.size would index past the array in createFragment.
     */
    var count: Int = 1
    override fun getItemCount(): Int { return count }
    fun getMaxCount(): Int { return fields.size }
    override fun createFragment(position: Int): Fragment {
        val field = fields[position]
        return TextFieldFragment.newInstance(
            field,
            textFieldMap,
            goToNext
        ) { input ->
            textFieldMap[field] = input
        }
    }
}
