/*
 * Shows one FAQ entry: the question as plain text and the answer rendered from HTML, both taken
 * from an FAQItem passed in the fragment arguments under FAQ_ITEM_KEY. The toolbar's back button
 * pops the navigation back stack. If no item arrives, the screen shows an error toast and closes
 * its host activity.
 */
package com.dralenix.android.app.snap.ui.settings.faq

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

import com.dralenix.android.app.snap.databinding.FragmentFaqAnswerBinding
import com.dralenix.android.app.snap.model.response.aws.FAQItem
import com.dralenix.android.app.snap.ui.SnapFragment

import org.xml.sax.XMLReader

class FAQAnswerFragment : SnapFragment() {
    companion object {
        const val FAQ_ITEM_KEY = "faqitemKey"

        private const val TAG = "FAQFragment"
    }

    private var _binding: FragmentFaqAnswerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentFaqAnswerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { v: View -> v.findNavController().popBackStack() }

        // Senders must store the item under FAQ_ITEM_KEY; a missing or null entry leads to the
        // error branch below.
        val faqItem: FAQItem? = arguments?.getParcelable(FAQ_ITEM_KEY)
        if(faqItem != null) {
            mBinding.txtFaqQuestion.text = faqItem.faq_title
            // No image getter is passed. Tags that Html does not handle itself go to UlTagHandler.
            mBinding.txtFaqAnswer.text = Html.fromHtml(faqItem.faq_data, null, UlTagHandler())
        } else {
            Toast.makeText(context as Context,"There was an error",
                    Toast.LENGTH_SHORT).show()
            // Closes the whole host activity, not just this fragment, so the user leaves the FAQ
            // flow entirely.
            activity?.finish()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    // Adds line breaks and bullets for list tags in the answer HTML
    inner class UlTagHandler : Html.TagHandler {

        /**
         * Called for both opening and closing tags. A bullet is added when an li opens and a blank
         * line when a ul closes, so "<ul><li>A</li><li>B</li></ul>" becomes
         * "\n\t\t\t•A\n\t\t\t•B\n\n".
         */
        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            if (tag == "ul" && !opening) output.append("\n\n")
            if (tag == "li" && opening) output.append("\n\t\t\t\u2022")
        }
    }
}
