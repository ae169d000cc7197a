/*
 * Draws a custom yes/no toggle: a background pill holding a small rounded knob and a text label,
 * anchored to the right edge of the view. The on and off layouts come from the view width, the dp
 * sizes and the measured text bounds, through four position helpers that the drawing, animation
 * and touch code share. Setting isSwitchedOn redraws the final state at once. toggleSwitch flips
 * the state and then runs a 500 ms animation whose update callbacks record the play time and
 * redraw through handleAnimation. The animation changes the alpha of the shared paints and
 * drawables, and its end action restores them before the static draw methods run again.
 */
package com.dralenix.android.app.snap.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.dralenix.android.app.snap.R

import kotlin.math.min

class SnapToggleSwitch(context: Context, attr: AttributeSet): View(context, attr) {

    /**
     * All sizes are converted from dp to whole pixels once, at construction; the knob, both
     * backgrounds and all text positions are laid out from these values.
     */
    private val switchPadding: Int = dpToPx(context, 3)
    private val switchWidth: Int = dpToPx(context, 24)
    private val switchCornerRadius: Int = dpToPx(context, 4)
    private val fontSize = dpToPx(context, 20).toFloat()

    /**
     * Resources.getFont exists only from API 26, so older devices load the same font through
     * ResourcesCompat.
     */
    private val font = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.resources.getFont(R.font.kanit_extralight)
    } else {
        ResourcesCompat.getFont(context, R.font.kanit_extralight)
    }

    private val onBackground = ContextCompat.getDrawable(context, R.drawable.btn_green)

    private val yesTextPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        typeface = font
        textSize = fontSize
    }

    private val yesStr = context.getString(R.string.yes)
    /**
     * Bounds are measured once here, so yesTextPaint must be declared above: Kotlin runs
     * initializers in order, and its typeface and size must already be set. This width drives the
     * on-state layout.
     */
    private val yesTxtBounds = Rect().apply {
        yesTextPaint.getTextBounds(yesStr, 0, yesStr.length, this)
    }

    private val offBackground = ContextCompat.getDrawable(context, R.drawable.background_switch_off)

    private val noTextPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.navy)
        typeface = font
        textSize = fontSize
    }

    private val noStr = context.getString(R.string.no)
    /**
     * Measured in the same way; this width sets how far left the off-state background starts.
     */
    private val noTxtBounds = Rect().apply {
        noTextPaint.getTextBounds(noStr, 0, noStr.length, this)
    }

    private val switchColorOn = Color.WHITE
    private val switchColorOff = ContextCompat.getColor(context, R.color.navy_light)

    /**
     * Duration in milliseconds; handleAnimation divides elapsedAnimationTime by it to get the
     * progress fraction.
     */
    private val transitionTime = 500L

    private var elapsedAnimationTime = 0L
    /**
     * Becomes true only at the first update callback of the animation, not when the animation
     * starts, and is cleared in the end action; while it is true, onDraw draws intermediate
     * frames.
     */
    private var isAnimating = false

    /**
     * These are string resource ids rather than strings, resolved each time setContentDescription
     * runs.
     */
    private var contentDescriptionOn = R.string.remember_name_switch_hover_on
    private var contentDescriptionOff = R.string.remember_name_switch_hover_off

    /**
     * Assigning this directly redraws the final state without animating; toggleSwitch is the
     * animated path.
     */
    var isSwitchedOn: Boolean = false
        set(value) {
            field = value
            invalidate()
            setContentDescription()
        }

    init {
        setContentDescription()
    }

    /**
     * Layout helpers, all measured from the right edge. At density 1 (padding 3, knob 24), with
     * width 451, a 30 px yes text and a 20 px no text: the on knob x is 424 and the on background
     * left is 370; the off knob x is 383 and the off background left is 380.
     */
    private fun getXPositionSwitchWhenOn() = width - switchPadding - switchWidth
    private fun getLeftBoundBackgroundLeftWhenOn() = getXPositionSwitchWhenOn() - yesTxtBounds.width() - switchWidth
    private fun getXPositionSwitchWhenOff() = width - noTxtBounds.width() - switchWidth * 2
    private fun getLeftBoundBackgroundLeftWhenOff() = getXPositionSwitchWhenOff() - switchPadding

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setMeasuredDimension(451, 90)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(unsafeCanvas: Canvas?) {
        // A null canvas draws nothing, and an animation in progress takes precedence over both
        // static states.
        unsafeCanvas?.let { canvas ->
            if (isAnimating) {
                handleAnimation(canvas)
            } else if (isSwitchedOn) {
                drawOnState(canvas)
            } else {
                drawOffState(canvas)
            }
        } ?: return
    }

    private fun drawOnState(canvas: Canvas) {
        onBackground?.setBounds(getLeftBoundBackgroundLeftWhenOn(), 0, width, height)
        onBackground?.draw(canvas)
        drawRoundedRectangle(
            canvas,
            switchColorOn,
            getXPositionSwitchWhenOn().toFloat() + switchPadding,
            switchPadding.toFloat(),
            width - switchPadding.toFloat(),
            height - switchPadding.toFloat()
        )
        // The x reduces to the on background's left edge plus half the knob width; with the
        // numbers above, (424 - (30 - 370)) / 2 = 382. The baseline sits half the text height
        // below the vertical centre.
        canvas.drawText(
            yesStr,
            ((getXPositionSwitchWhenOn() - (yesTxtBounds.width() - getLeftBoundBackgroundLeftWhenOn())) / 2.0f),
            ((height + yesTxtBounds.height()) / 2.0f),
            yesTextPaint
        )
    }

    private fun drawOffState(canvas: Canvas) {
        offBackground?.setBounds(getLeftBoundBackgroundLeftWhenOff(), 0, width, height)
        offBackground?.draw(canvas)
        // The off knob sits at the left end of the off background, inset by the padding at its
        // left, top and bottom.
        drawRoundedRectangle(
            canvas,
            switchColorOff,
            getLeftBoundBackgroundLeftWhenOff() + switchPadding.toFloat(),
            switchPadding.toFloat(),
            getLeftBoundBackgroundLeftWhenOff() + switchWidth.toFloat(),
            height - switchPadding.toFloat()
        )
        // The no label ends half a knob width plus the padding short of the right edge; with width
        // 451 and a 20 px label, it starts at 416.
        canvas.drawText(
            noStr,
            (width - switchPadding - switchWidth / 2.0f - noTxtBounds.width()),
            ((height + noTxtBounds.height()) / 2.0f),
            noTextPaint
        )
    }

    private fun drawRoundedRectangle(
        canvas: Canvas,
        color: Int,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        // A closed rectangle outline; the CornerPathEffect below rounds its corners by
        // switchCornerRadius when the default fill-style paint fills the path.
        val path = Path()
        path.moveTo(left, bottom)
        path.lineTo(left, top)
        path.lineTo(right, top)
        path.lineTo(right, bottom)
        path.lineTo(left, bottom)
        path.close()

        val cornerPaint = Paint()
        val cornerPathEffect = CornerPathEffect(switchCornerRadius.toFloat())
        cornerPaint.pathEffect = cornerPathEffect
        cornerPaint.color = color
        canvas.drawPath(path, cornerPaint)
    }

    fun toggleSwitch() {
        // Toggles requested while isAnimating is true are dropped.
        if (!isAnimating) {
            isSwitchedOn = !isSwitchedOn
            setContentDescription()
            // The state flips before the animation starts, so handleAnimation reads isSwitchedOn
            // as the target state.
            startTransitionAnimation()
        }
    }

    private fun startTransitionAnimation() {
        // The ViewPropertyAnimator changes no view property here; it only supplies timed update
        // callbacks that store the play time and request redraws.
        clearAnimation()
        animate()
            .setDuration(transitionTime).setUpdateListener { animation ->
                elapsedAnimationTime = animation.currentPlayTime
                isAnimating = true
                invalidate()
            }
            .withEndAction {
                // handleAnimation leaves faded alphas on the shared paints and drawables;
                // restoring full opacity here keeps the static draw methods from drawing with
                // those faded values.
                noTextPaint.alpha = 255
                yesTextPaint.alpha = 255
                offBackground?.alpha = 255
                onBackground?.alpha = 255
                isAnimating = false
                invalidate()
            }.setInterpolator(DecelerateInterpolator()).start()
    }

    /**
     * Draws an intermediate frame: slides the backgrounds and the switch knob,
     * cross-fades the texts and blends the knob color according to the elapsed time.
     */
    private fun handleAnimation(canvas: Canvas) {
        // Progress runs from 0 to 1. At 250 ms of 500 it is 0.5 and the fade alpha is 127; min
        // caps the alpha at 255 if the play time overshoots.
        val percentAnimationElapsed = elapsedAnimationTime.toFloat() / transitionTime
        val textAlphaOnTransition =
            min(((255 * percentAnimationElapsed)).toInt(), 255)
        // isSwitchedOn already holds the target, so this branch animates from off to on. The
        // background edge moves from the off left bound toward the on one, for example from 380 to
        // 375 at half progress with the numbers above. Meanwhile the yes background and text fade
        // in over the off background, and the no text fades out.
        if (isSwitchedOn) {
            val offset =
                (getLeftBoundBackgroundLeftWhenOff() - getLeftBoundBackgroundLeftWhenOn()) * percentAnimationElapsed
            offBackground?.setBounds(
                getLeftBoundBackgroundLeftWhenOff() - offset.toInt(),
                0,
                width,
                height
            )
            offBackground?.draw(canvas)
            noTextPaint.alpha = 255 - textAlphaOnTransition
            canvas.drawText(
                noStr,
                (width - switchPadding - switchWidth / 2.0f - noTxtBounds.width()),
                ((height + noTxtBounds.height()) / 2.0f),
                noTextPaint
            )
            onBackground?.setBounds(
                getLeftBoundBackgroundLeftWhenOff() - offset.toInt(),
                0,
                width,
                height
            )
            onBackground?.alpha = textAlphaOnTransition
            onBackground?.draw(canvas)
            yesTextPaint.alpha = textAlphaOnTransition
            canvas.drawText(
                yesStr,
                ((getXPositionSwitchWhenOn() - (yesTxtBounds.width() - getLeftBoundBackgroundLeftWhenOn())) / 2.0f),
                ((height + yesTxtBounds.height()) / 2.0f),
                yesTextPaint
            )
            // This is negative here (383 - 424 = -41 in the example), so subtracting it slides the
            // knob right while its colour blends from the off colour to white.
            val circleMoveAmount =
                (getXPositionSwitchWhenOff() - getXPositionSwitchWhenOn()) * percentAnimationElapsed
            val currentCircleColor = interpolateColor(
                percentAnimationElapsed,
                switchColorOff,
                switchColorOn
            )
            drawRoundedRectangle(
                canvas,
                currentCircleColor,
                getLeftBoundBackgroundLeftWhenOff() + switchPadding - circleMoveAmount, switchPadding.toFloat(),
                getLeftBoundBackgroundLeftWhenOff() + switchWidth.toFloat() - circleMoveAmount,
                height - switchPadding.toFloat()
            )
        } else {
            // The reverse direction, from on to off: the edge moves from the on left bound toward
            // the off one, the yes layer fades out and the no text fades in.
            val offset =
                (getLeftBoundBackgroundLeftWhenOn() - getLeftBoundBackgroundLeftWhenOff()) * percentAnimationElapsed
            offBackground?.setBounds(
                getLeftBoundBackgroundLeftWhenOn() - offset.toInt(),
                0,
                width,
                height
            )
            offBackground?.draw(canvas)
            noTextPaint.alpha = textAlphaOnTransition
            canvas.drawText(
                noStr,
                (width - switchPadding - switchWidth / 2.0f - noTxtBounds.width()),
                ((height + noTxtBounds.height()) / 2.0f),
                noTextPaint
            )
            onBackground?.setBounds(
                getLeftBoundBackgroundLeftWhenOn() - offset.toInt(),
                0,
                width,
                height
            )
            onBackground?.alpha = 255 - textAlphaOnTransition
            onBackground?.draw(canvas)
            yesTextPaint.alpha = 255 - textAlphaOnTransition
            canvas.drawText(
                yesStr,
                ((getXPositionSwitchWhenOn() - (yesTxtBounds.width() - getLeftBoundBackgroundLeftWhenOn())) / 2.0f),
                ((height + yesTxtBounds.height()) / 2.0f),
                yesTextPaint
            )
            // This is positive here (424 - 383 = 41), so the knob moves left from the on position.
            val circleMoveAmount =
                (getXPositionSwitchWhenOn() - getXPositionSwitchWhenOff()) * percentAnimationElapsed
            val currentCircleColor = interpolateColor(
                percentAnimationElapsed,
                switchColorOn,
                switchColorOff
            )
            drawRoundedRectangle(
                canvas,
                currentCircleColor,
                getXPositionSwitchWhenOn() - circleMoveAmount + switchPadding, switchPadding.toFloat(),
                width - switchPadding.toFloat() - circleMoveAmount,
                height - switchPadding.toFloat()
            )
        }
    }

    /**
     * Truncates toward zero; for example, 3 dp at density 2.625 gives 7 px.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any non-null event is consumed, so the view keeps receiving the gesture through
        // ACTION_UP.
        event?.let { motionEvent ->
            val touchX = motionEvent.x
            // Only the horizontal position is checked, against the left edge of the background for
            // the current state; any touch to the right of that edge counts as inside.
            val isTouchInsideBounds =
                if (isSwitchedOn) {
                    getLeftBoundBackgroundLeftWhenOn() <= touchX
                } else {
                    getLeftBoundBackgroundLeftWhenOff() <= touchX
                }
            if (isTouchInsideBounds && motionEvent.action == MotionEvent.ACTION_UP) {
                // performClick notifies the click listener and sends the accessibility click
                // event; it does not change isSwitchedOn itself.
                performClick()
            }
            return true
        }
        return false
    }

    private fun setContentDescription() {
        contentDescription =
            context.getString(if (isSwitchedOn) contentDescriptionOn else contentDescriptionOff)
    }

    /**
     * Only stores the new ids; the shown description updates the next time setContentDescription
     * runs, such as on the next state change.
     */
    fun instantiateContentDescription(@StringRes on: Int, @StringRes off: Int) {
        contentDescriptionOn = on
        contentDescriptionOff = off
    }

    /**
     * linearly interpolate from one color to another
     */
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Each channel is unpacked from the ARGB int by shifting and masking, then blended and
        // repacked.
        val alphaStart = startValue shr 24 and 0xff
        val redStart = startValue shr 16 and 0xff
        val greenStart = startValue shr 8 and 0xff
        val blueStart = startValue and 0xff

        val alphaDifference = (endValue shr 24 and 0xff) - alphaStart
        val redDifference = (endValue shr 16 and 0xff) - redStart
        val greenDifference = (endValue shr 8 and 0xff) - greenStart
        val blueDifference = (endValue and 0xff) - blueStart

        // toInt truncates toward zero: blending a channel from 255 to 0 at fraction 0.5 gives 255
        // + (-127) = 128.
        val alpha = alphaStart + (fraction * alphaDifference).toInt()
        val red = redStart + (fraction * redDifference).toInt()
        val green = greenStart + (fraction * greenDifference).toInt()
        val blue = blueStart + (fraction * blueDifference).toInt()

        return alpha shl 24 or (red shl 16) or (green shl 8) or blue
    }
}
