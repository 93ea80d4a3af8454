/*
 * The success side of Res, holding the value; its error type is Nothing.
 */
package com.pellatix.temptationsdk.base

class OK<out T>(val value: T) : Res<T, Nothing>()
