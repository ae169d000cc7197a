/*
 * Flattens an array of MaterialObjects into one list in which each section's parent title is
 * followed by its NameLink entries, then shows that list with two row types. The view type comes
 * from whether a row's label is null. Link rows report taps through HelpCallback with their
 * adapter position, and the host turns that position into a URL with getItem. Title rows have no
 * click listener.
 */
package com.dralenix.android.app.snap.ui.settings.help

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.databinding.ItemHelpTitleBinding
import com.dralenix.android.app.snap.databinding.ItemSettingsRowBinding
import com.dralenix.android.app.snap.model.response.aws.MaterialObjects
import com.dralenix.android.app.snap.model.response.aws.NameLink

class HelpRecyclerAdapter(
  host: Context,
  val items: Array<MaterialObjects>,
  private val mCallback: HelpCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    /**
     * View type ids, which only need to differ from each other.
     */
    private const val LABEL = 100
    private const val LINK = 101
  }

  private val mInflater: LayoutInflater
  /**
   * Built once in init, and its indexes are the adapter positions. For sections A (links a1, a2)
   * and B (link b1), it holds [A, a1, a2, B, b1] with size 5.
   */
  private val mMaster: Array<HelpContainer>

  init {
    mInflater = LayoutInflater.from(host)

    // Flatten sections: each parent title is followed by its links
    val tempList = mutableListOf<HelpContainer>()

    for (item in items) {
      tempList.add(HelpContainer(item.parent, null))

      for (nameLink in item.items)
        tempList.add(HelpContainer(null, nameLink))
    }

    mMaster = tempList.toTypedArray()
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return if (viewType == LINK) {
      val binding = ItemSettingsRowBinding.inflate(
          mInflater,
          parent,
          false
      )
      HelpViewHolder(
          binding,
          mCallback
      )
    } else {
      val binding = ItemHelpTitleBinding.inflate(
          mInflater,
          parent,
          false
      )
      HelpTitleViewHolder(binding)
    }
  }

  override fun getItemCount(): Int {
    return mMaster.size
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The view type chosen here matches the holder created in onCreateViewHolder, so the casts
    // line up.
    if (getItemViewType(position) == LINK) {
      val helpViewHolder = holder as HelpViewHolder
      helpViewHolder.bindData(mMaster[position].nameLink!!)
    } else {
      val titleViewHolder = holder as HelpTitleViewHolder
      titleViewHolder.bindData(mMaster[position].label!!)
    }
  }

  override fun getItemViewType(position: Int): Int {
    // A null label marks a link row; init sets exactly one of label or nameLink.
    return if (mMaster[position].label == null) {
      LINK
    } else {
      LABEL
    }
  }

  fun getItem(position: Int): String {
    // Only valid for link rows whose link is non-null; otherwise the !! throws.
    return mMaster[position].nameLink!!.link!!
  }

  inner class HelpViewHolder(binding: ItemSettingsRowBinding, callback: HelpCallback) :
      RecyclerView.ViewHolder(binding.root) {
    val binding: ItemSettingsRowBinding

    fun bindData(item: NameLink) {
      binding.txtAccountRow.text = item.name
    }

    init {
      this.binding = binding
      // The listener is set once per holder, and adapterPosition is read at click time, so it
      // follows the row the holder currently shows.
      binding.root.setOnClickListener { callback.onHelpClicked(adapterPosition) }
    }
  }

  inner class HelpTitleViewHolder(val binding: ItemHelpTitleBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bindData(label: String) {
      binding.txtHelpTitle.text = label
    }
  }

  inner class HelpContainer(val label: String?, val nameLink: NameLink?)

  interface HelpCallback {
    fun onHelpClicked(position: Int)
  }
}
