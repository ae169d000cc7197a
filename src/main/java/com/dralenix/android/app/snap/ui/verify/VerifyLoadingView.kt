/*
 * A custom LinearLayout that shows a loading panel with a pulsing image and switches between
 * loading, hidden and error looks. It inflates its own layout, optionally takes a custom title
 * from the snapLoadingTitle XML attribute, and builds one scale animator up front. Callers then
 * drive it through updateState, which sets visibility, starts or cancels the pulse, and picks the
 * texts for the state.
 */
package com.dralenix.android.app.snap.ui.verify

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ViewVerifyLoadingBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import android.widget.LinearLayout

class VerifyLoadingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Starts at 0, so the first updateState call with any other value always applies its changes.
     */
    private var currentState = 0
    private var scaleDown: ObjectAnimator

    private val mBinding = ViewVerifyLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // When the title attribute is set, the message stays INVISIBLE, which keeps its layout
        // space.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyLoadingView, 0, 0)
        val loadingTitle = typedArray.getString(R.styleable.VerifyLoadingView_snapLoadingTitle)
        typedArray.recycle()

        if (loadingTitle != null) {
            mBinding.txtTitleLoading.text = loadingTitle
            mBinding.txtMessageLoading.visibility = View.INVISIBLE
        }

        // Only end values are given, so the image scales from its current size down to 0.75. With
        // REVERSE and INFINITE it then grows back, pulsing every 500 ms each way until cancelled.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(mBinding.imgVerifyLoading,
            PropertyValuesHolder.ofFloat("scaleX", 0.75f),
            PropertyValuesHolder.ofFloat("scaleY", 0.75f)).apply {
            duration = 500

            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    val state: Int
        get() = currentState

    // States: 100 = loading, 101 = hidden, 102 = error
    fun updateState(state: Int) {
        // Repeating the current state does nothing, so the animator is not restarted.
        if (state != currentState) {
            currentState = state
            // Only LOADED hides the view; loading and error both keep it shown.
            visibility = if (currentState == SnapFragment.LOADED) View.GONE else View.VISIBLE

            if (currentState == SnapFragment.LOADING) {
                scaleDown.start()
            }
            else {
                scaleDown.cancel()
            }

            if (currentState == SnapFragment.ERROR) {
                scaleDown.cancel()

                mBinding.txtTitleLoading.text = context.getString(R.string.dialog_title_generic)
                mBinding.txtMessageLoading.text = context.getString(R.string.dialog_message_generic)

                with(mBinding.btnError) {
                    // Tapping the error button moves the view to LOADED, which hides it.
                    setOnClickListener { updateState(SnapFragment.LOADED) }
                    visibility = View.VISIBLE
                }
            }
            else {
                // Any state other than error writes the loading strings, replacing a title set
                // from the XML attribute.
                mBinding.txtTitleLoading.text = context.getString(R.string.loading_title)
                mBinding.txtMessageLoading.text = context.getString(R.string.loading_subtitle)
                mBinding.btnError.visibility = View.GONE
            }
        }
    }
}
