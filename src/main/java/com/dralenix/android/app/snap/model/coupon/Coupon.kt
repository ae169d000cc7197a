package com.dralenix.android.app.snap.model.coupon

/**
 * One coupon of the loyalty screen; img is the address of its picture.
 */
class Coupon(val title: String, val value: String, val desc: String, val score: String, val img: String)
