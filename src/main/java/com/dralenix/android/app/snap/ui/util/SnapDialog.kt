/*
 * Builds a single-message dialog whose title, message, button texts and default listeners are
 * chosen by a SnapDialogType. Construction inflates the layout, sets it as the content view and
 * runs setResources, which picks string resources for the type and passes them to
 * setTextResources. For most types it then attaches a listener that only dismisses. Only OKAY,
 * OTHER and SET_PIN show the titleRes and messageRes given to the constructor, and the other types
 * use fixed strings. Callers can replace listeners or text afterwards through the public setters,
 * several of which return the dialog for chaining.
 */
package com.dralenix.android.app.snap.ui.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.DialogRegularBinding

/**
 * Takes an Activity rather than a plain Context so that the finish listeners can close the host
 * screen.
 */
class SnapDialog(private val context: Activity, private val type: SnapDialogType = SnapDialogType.OKAY,
                 private val titleRes: Int = R.string.placeholder_title, private val messageRes: Int  = R.string.placeholder_title,
                 private val posButtonTextRes: Int = R.string.OK, private val negButtonTextRes:Int? = null) : Dialog(context) {


    /**
     * Every entry has its own branch in setResources, so a new entry needs a branch there to get
     * its texts.
     */
    enum class SnapDialogType{
        OKAY,
        OTHER,
        GENERIC,
        VERIFY,
        VERIFY_WRONG_USER,
        DUPLICATE_USERNAME,
        CHANGE_PIN,
        SET_PIN_ERROR,
        SET_PIN,
        CHANGE_EMAIL,
        CHANGE_PASSWORD,
        LOGOUT,
        INCORRECT_SECRET,
        INCORRECT_SECURITY_QUESTIONS,
        INCORRECT_SECURITY_QUESTIONS_FINAL,
        REGISTRATION_ERROR,
        REGISTRATIONLOGIN_ERROR,
        CHANGE_PASSWORD_TOO_SIMILAR,
        INVALID_PASSWORD,
        USER_NOT_FOUND,
        SWITCH_ACCOUNT,
        CUSTOMER_SUPPORT_INQUIRY,
        DEMASK_CARD_NUMBER,
        UNDISCLOSED_SECRET_ERROR,
        PIN_LOCKED,
        PIN_UNAVAILABLE,
        ACTION_UNAVAILABLE,
        CARD_ISSUED_PIN_UNAVAILABLE,
        EMAIL_HAS_NOT_CHANGED,
        DEACTIVATE_CONFIRMATION
    }

    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in source
     * order, so binding and the four listeners below must exist before setResources uses them.
     */
    private val binding: DialogRegularBinding = DialogRegularBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * On back press or outside touch, dismisses through the DialogInterface it receives and does
     * nothing if that is null.
     */
    private val mDefaultCancelListener = object : DialogInterface.OnCancelListener { override fun onCancel(dialog: DialogInterface?) { dialog?.dismiss() } }

    /**
     * Same as the default cancel listener, but it also finishes the host Activity after
     * dismissing.
     */
    private val mCancelFinishListener = object: DialogInterface.OnCancelListener { override fun onCancel(dialog: DialogInterface?) { dialog?.dismiss(); context.finish() }  }

    /**
     * Shared dismiss-only action that the Default setters attach to the positive or negative
     * button.
     */
    private val mDefaultCloseListener = View.OnClickListener { dismiss() }

    private val mCloseFinishListener = View.OnClickListener { dismiss(); context.finish() }

    init {
        setContentView(binding.root)
        // Runs once per dialog, so any setter called afterwards overrides what it sets.
        setResources()
    }

    private fun setResources() {
        // Each branch sets the texts and, where listed, a default listener. Branches without one,
        // such as OKAY, DUPLICATE_USERNAME, PIN_LOCKED and DEACTIVATE_CONFIRMATION, set no click
        // listener here, so the caller must attach one.
        when (type) {

            // OKAY, OTHER and SET_PIN are the only branches that display the caller's titleRes and
            // messageRes.
            SnapDialogType.OKAY -> setTextResources(titleRes, messageRes, posButtonTextRes, negButtonTextRes)
            SnapDialogType.OTHER -> setTextResources(titleRes, messageRes, posButtonTextRes, negButtonTextRes)
            // Differs from OKAY only by cancellable = false, so back press and outside touch
            // cannot dismiss it.
            SnapDialogType.SET_PIN -> setTextResources(titleRes, messageRes, posButtonTextRes, negButtonTextRes, cancellable = false)

            // Uses a fixed generic title and message, but the button texts still come from the
            // constructor. With the defaults, the positive button reads R.string.OK and no
            // negative text is set.
            SnapDialogType.GENERIC -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_generic, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.USER_NOT_FOUND -> {
                setTextResources(R.string.dialog_title_verify, R.string.dialog_message_user_not_found, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.VERIFY -> {
                setTextResources(R.string.dialog_title_verify, R.string.dialog_message_verify, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.VERIFY_WRONG_USER -> {
                setTextResources(R.string.dialog_title_verify, R.string.dialog_message_verify_wrong, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.DUPLICATE_USERNAME ->
                setTextResources(R.string.dialog_title_dupe_username, R.string.dialog_message_dupe_username, posButtonTextRes, negButtonTextRes)

            SnapDialogType.CHANGE_PIN -> {
                setTextResources(R.string.dialog_title_reset_pin, R.string.dialog_message_reset_pin, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }
            SnapDialogType.SET_PIN_ERROR -> {
                setTextResources(R.string.dialog_title_set_pin, R.string.dialog_message_set_pin, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.CHANGE_EMAIL -> {
                setTextResources(R.string.dialog_title_reset_email, R.string.dialog_message_reset_email, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.CHANGE_PASSWORD -> {
                setTextResources(R.string.dialog_title_reset_password, R.string.dialog_message_reset_password, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            // Forces yes/Cancel labels whatever the constructor received. Only the Cancel side
            // gets the dismiss action, so the caller supplies the yes action through
            // setPrimaryClickListener.
            SnapDialogType.LOGOUT -> {
                setTextResources(R.string.dialog_title_logout, R.string.dialog_message_logout, R.string.yes, R.string.Cancel)
                setSecondaryClickListenerDefault()
            }

            SnapDialogType.INCORRECT_SECURITY_QUESTIONS -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_incorrect_security_answers, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.INCORRECT_SECURITY_QUESTIONS_FINAL -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_incorrect_security_answers_final, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.INCORRECT_SECRET -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_incorrect_secret, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.REGISTRATION_ERROR -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_registration, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }
            
            SnapDialogType.REGISTRATIONLOGIN_ERROR -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_registration_login, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.CHANGE_PASSWORD_TOO_SIMILAR -> {
                setTextResources(R.string.dialog_title_reset_password, R.string.dialog_message_reset_password_too_similar, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.INVALID_PASSWORD->{
                setTextResources(R.string.dialog_title_reset_password, R.string.dialog_message_invalid_password, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            // Follows the same pattern as LOGOUT: the negative button dismisses and the caller
            // supplies the yes action.
            SnapDialogType.SWITCH_ACCOUNT -> {
                setTextResources(R.string.dialog_title_switch_account, R.string.dialog_message_switch_account, R.string.yes, R.string.Cancel)
                setSecondaryClickListenerDefault()
            }

            SnapDialogType.CUSTOMER_SUPPORT_INQUIRY -> {
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_support_inquiry, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
                // Also attaches the dismiss-only cancel listener, which setCancelListener can
                // replace afterwards.
                setCancelListenerDefault()
            }

            SnapDialogType.DEMASK_CARD_NUMBER -> {
                // Forces a Cancel negative label but sets no listeners and is not cancellable. The
                // caller must therefore wire both buttons, since back press and outside touch are
                // disabled.
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_demask_card_number, posButtonTextRes, R.string.Cancel, cancellable = false)
            }

            SnapDialogType.UNDISCLOSED_SECRET_ERROR->{
                // Keeps the caller's positive text but forces Cancel on the negative side. Only
                // the negative button and cancelling get the default dismissal.
                setTextResources(R.string.dialog_title_generic, R.string.dialog_message_undisclosed_error, posButtonTextRes, R.string.Cancel)
                setSecondaryClickListenerDefault()
                setCancelListenerDefault()
            }

            SnapDialogType.PIN_LOCKED -> {
                setTextResources(R.string.dialog_title_generic, R.string.pin_unavailable, posButtonTextRes, negButtonTextRes)
            }

            SnapDialogType.PIN_UNAVAILABLE -> {
                setTextResources(R.string.dialog_title_generic, R.string.settings_toast_cannot_pin, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.ACTION_UNAVAILABLE -> {
                setTextResources(R.string.dialog_title_generic, R.string.settings_toast_not_available, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.CARD_ISSUED_PIN_UNAVAILABLE -> {
                // The named arguments skip titleRes, which stays null, so the title view keeps
                // whatever text the inflated layout gives it.
                setTextResources(messageRes = R.string.request_card_already_mailed_less_than_5, posButtonTextRes = posButtonTextRes, negButtonTextRes = negButtonTextRes)
                setPrimaryClickListenerDefault()
            }

            SnapDialogType.EMAIL_HAS_NOT_CHANGED  -> {
                setTextResources(R.string.dialog_title_generic, R.string.email_has_not_changed, posButtonTextRes, negButtonTextRes)
                setPrimaryClickListenerDefault()
            }
            SnapDialogType.DEACTIVATE_CONFIRMATION -> {
                // A yes/no confirmation that cannot be cancelled and has no listeners, so the
                // caller must attach both actions for it to close.
                setTextResources(R.string.deactivate_confirmation_title, R.string.deactivate_confirmation_msg, R.string.yes, R.string.no, cancellable = false)
            }
        }
    }

    /**
     * Returns the dialog so that calls can chain.
     */
    fun setPrimaryClickListenerDefault() : SnapDialog = setPrimaryClickListener(mDefaultCloseListener)

    /**
     * A View holds a single click listener, so this replaces any default set by setResources.
     */
    fun setPrimaryClickListener(listener : View.OnClickListener) : SnapDialog {
        binding.txtPosDialog.setOnClickListener(listener)
        return this
    }

    private fun setPrimaryClickListenerWithFinish() : SnapDialog = setPrimaryClickListener(mCloseFinishListener)

    private fun setSecondaryClickListenerDefault() = setSecondaryClickListener(mDefaultCloseListener)

    /**
     * Returns Unit, unlike the primary setter, so it cannot be chained.
     */
    fun setSecondaryClickListener(listener : View.OnClickListener) {
        binding.txtNegDialog.setOnClickListener(listener)
    }

    /**
     * A Dialog keeps a single cancel listener, so this replaces any default set by setResources.
     */
    fun setCancelListener(listener : DialogInterface.OnCancelListener) : SnapDialog {
        setOnCancelListener(listener)
        return this
    }

    fun setCancelListenerDefault() = setOnCancelListener(mDefaultCancelListener)

    private fun setCancelListenerWithFinish() = setOnCancelListener(mCancelFinishListener)

    /**
     * A null titleRes leaves the title untouched. A null negButtonTextRes leaves the negative
     * view's visibility as inflated; for example, LOGOUT passes R.string.Cancel, which makes that
     * view visible with that label. cancellable defaults to true, which lets back press and
     * outside touch cancel the dialog.
     */
    private fun setTextResources(@StringRes titleRes: Int? = null, @StringRes messageRes: Int, @StringRes posButtonTextRes: Int, @StringRes negButtonTextRes:Int? = null,
                                 cancellable: Boolean = true) {
        titleRes?.let{binding.txtTitleDialog.setText(titleRes)}
        binding.txtMessageDialog.setText(messageRes)
        binding.txtPosDialog.setText(posButtonTextRes)
        negButtonTextRes?.let{
            binding.txtNegDialog.visibility = View.VISIBLE
            binding.txtNegDialog.setText(negButtonTextRes)
        }
        setCancelable(cancellable)
    }

    /**
     * Overwrites the message written from resources during construction, so call it after creating
     * the dialog.
     */
    fun setMessageText (message:String){
        binding.txtMessageDialog.setText(message)
    }

    /**
     * Writes into the layout's own title view. A String argument resolves to this overload rather
     * than Dialog.setTitle(CharSequence), which sets the window title.
     */
    fun setTitle (message:String){
        binding.txtTitleDialog.setText(message)
    }


}
