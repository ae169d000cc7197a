package com.dralenix.android.app.snap.model.request

/**
 * An answer to one of the user's security questions, with the question's id as a string.
 */
class VerifySecurityQuestionAnswerBody(val questionId: String, val answer: String)
