/*
 * Shows progress through a multi-step flow as a formatted step label above a row of small circles.
 * The init block inflates the binding, reads stepCount and currentStep from XML attributes, and
 * only then calls setViews, which rebuilds the label and circles from those two fields.
 */
package com.dralenix.android.app.snap.ui.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ViewRegisterStepBinding

import kotlin.math.roundToInt

class RegisterStepView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val mBinding: ViewRegisterStepBinding
    private var mStepCount = 0
    private var mCurrentStep = 0
    init {
        val inflater = LayoutInflater.from(context)
        mBinding = ViewRegisterStepBinding.inflate(inflater, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RegisterStepView, 0, 0)
        mStepCount = typedArray.getInt(R.styleable.RegisterStepView_stepCount, 0)
        mCurrentStep =  typedArray.getInt(R.styleable.RegisterStepView_currentStep, 0)
        // Both values default to 0 when the attribute is absent, which gives no circles.
        typedArray.recycle()
        setViews()
    }

    private fun setViews() {
        mBinding.txtStepText.text = String.format(context.getString(R.string.reg_step_placeholder), mCurrentStep.toString(), mStepCount.toString())
        // Clearing first keeps repeated calls from piling up duplicate circles.
        mBinding.linearStepBars.removeAllViews()
        for (i in 0 until mStepCount) {
            val step = View(context)
            val stepParam = LayoutParams(getPxFromDp(8), getPxFromDp(8))
            stepParam.setMargins(getPxFromDp(6), 0, getPxFromDp(6), 0)
            step.layoutParams = stepParam
            // Circles before currentStep are filled: with stepCount 4 and currentStep 2, indices 0
            // and 1 are filled and 2 and 3 are outlined.
            step.background = context.let { ContextCompat.getDrawable(it, if (i < mCurrentStep) R.drawable.bg_green_circle else R.drawable.bg_green_circle_outline) }
            mBinding.linearStepBars.addView(step)
        }
    }
    private fun getPxFromDp(dp: Int): Int
    {
        // With density 2.0, 8dp becomes 16px; 1.5 is used if the density cannot be read.
        return (dp * (context?.resources?.displayMetrics?.density ?: 1.5f)).roundToInt()
    }

}
