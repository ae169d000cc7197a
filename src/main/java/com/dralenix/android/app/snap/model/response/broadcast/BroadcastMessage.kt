/*
 * Holds the en and sp texts and an expiration date string that the getters parse again on every
 * access.
 */
package com.dralenix.android.app.snap.model.response.broadcast

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BroadcastMessage(
        val en:String,
        private val expirationDate:String,
        val sp:String
){

     /**
      * Parses yyyy-MM-dd with Locale.US, so the device locale does not affect parsing. A string
      * that does not match throws ParseException.
      */
     val expirationAsDate:Date
         get(){
             val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
             return formatter.parse(expirationDate)
         }

    /**
     * Reparses expirationDate, then renders it in the device's default long date style.
     */
    val dateFormatted:String
        get(){
            val format = DateFormat.getDateInstance(DateFormat.LONG)
            return format.format(expirationAsDate)
        }
}
