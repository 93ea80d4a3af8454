/*
 * The failure side of Res, holding the error; its success type is Nothing.
 */
package com.pellatix.temptationsdk.base

class Error<out E>(val value: E) : Res<Nothing, E>()
