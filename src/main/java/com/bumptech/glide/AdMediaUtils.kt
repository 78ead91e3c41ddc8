/*
 * Gathers stateless helpers used around ad loading and media handling. They cover byte and number
 * conversion, starting coroutines and routing their errors, reading typed ad-info map values with
 * fixed fallbacks, probing for optional SDK methods by reflection, and sorting media tracks by
 * MIME type. Several ad helpers talk to a callback through a SparseArray query: two fixed negative
 * keys carry a request code and the expected result class, and the answer is cast to the wanted
 * type. Apart from the debug flag the object keeps no state between calls.
 */
package com.bumptech.glide

import media.TrackType
import callback.AdErrorCallback
import config.SizeSnapshot
import request.AdRequestParams
import request.FunctionWrapper
import config.MutableSize
import events.AdEventFactory
import primitives.ArrayIntList
import primitives.DigitTable
import handlers.UncaughtHandler
import dispatch.ContinuationDispatcher

import android.media.MediaFormat
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.model.AdExposureFailedReason

import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.function.Function

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

object AdMediaUtils {

    /**
     * Builds the int from the first four bytes, most significant first, and ignores any extra
     * bytes. The first byte is left signed because shifting it left by 24 pushes its
     * sign-extension bits out of the int. Bytes 1 to 3 are masked to 0..255 so their sign bits
     * cannot spill into higher bytes. Example: {0x01, 0x02, 0x03, 0x04} gives 0x01020304, which is
     * 16909060.
     */
    @JvmStatic
    fun readBigEndianInt(bytes: ByteArray): Int {
        if (bytes.size < 4) {
            throw IllegalArgumentException("array too small: %s < %s".format(bytes.size, 4))
        } else {
            val b0 = bytes[0].toInt()
            val b1 = bytes[1].toInt() and 0xFF
            val b2 = bytes[2].toInt() and 0xFF
            val b3 = bytes[3].toInt() and 0xFF
            return (b0 shl 24) or (b1 shl 16) or (b2 shl 8) or b3
        }
    }

    /**
     * An ArrayIntList has the slice start..end of its backing array copied directly, with no
     * boxing. Any other collection is snapshotted with toTypedArray, and each Number is narrowed
     * with toInt, so 2.9 becomes 2 and a Long beyond Int range wraps.
     */
    @JvmStatic
    fun toIntArray(collection: Collection<out Number>): IntArray {
        if (collection is ArrayIntList) {
            val array: IntArray = collection.array
            return array.copyOfRange(collection.start, collection.end)
        } else {
            val values: Array<out Any> = collection.toTypedArray()
            val destination = IntArray(values.size)
            val size = values.size
            var index = 0
            while (index < size) {
                destination[index] = (values[index] as Number).toInt()
                ++index
            }
            return destination
        }
    }

    /**
     * Accepts an optional leading minus followed by decimal digits. It returns null for an empty
     * string, a lone "-", a leading '+', whitespace, any character the DigitTable lookup does not
     * map to 0..9 (chars at or above 0x80 never count), or a value outside Int range. Trace for
     * "-123": accum goes -1, then -10 and -12, then -120 and -123, and the sign makes the result
     * -123.
     */
    @JvmStatic
    fun tryParseInt(string: String): Int? {
        var result: Long? = null
        if (string.isNotEmpty()) {
            val negative = string[0] == '-'
            var index = if (negative) 1 else 0
            if (index != string.length) {
                val first = string[index++]
                val firstDigit = if (first < '\u0080') DigitTable.digits[first.code].toInt() else -1
                if (firstDigit >= 0 && firstDigit < 10) {
                    // Accumulates negatively so that Long.MIN_VALUE can be represented
                    var accum = -firstDigit.toLong()
                    val radix = 10L
                    // If accum is already below cap, multiplying by 10 would pass Long.MIN_VALUE,
                    // so that case fails before the multiply.
                    val cap = Long.MIN_VALUE / radix
                    var failed = false
                    while (index < string.length) {
                        val c = string[index++]
                        val digit = if (c < '\u0080') DigitTable.digits[c.code].toInt() else -1
                        if (digit < 0 || digit >= 10 || accum < cap) {
                            failed = true
                            break
                        }
                        accum *= radix
                        // After the multiply, subtracting digit would overflow exactly when accum
                        // is below Long.MIN_VALUE + digit.
                        if (accum < digit + Long.MIN_VALUE) {
                            failed = true
                            break
                        }
                        accum -= digit
                    }
                    if (!failed) {
                        if (negative) {
                            result = accum
                        } else if (accum != Long.MIN_VALUE) {
                            result = -accum
                        }
                    }
                }
            }
        }
        // The Long is kept only if it survives a round trip through Int. "2147483648" parses to
        // 2147483648L, narrows to -2147483648, differs, and so yields null. "-2147483648"
        // round-trips and is returned.
        return if (result != null && result == result.toInt().toLong()) result.toInt() else null
    }

    /**
     * Scans [startIndex, endIndex) linearly and returns the first matching index, or -1. Bounds
     * are not checked here, so an endIndex past array.size throws only when the scan reaches it
     * without an earlier match.
     */
    @JvmStatic
    fun indexOfInRange(array: IntArray, target: Int, startIndex: Int, endIndex: Int): Int {
        var i = startIndex
        while (i < endIndex) {
            if (array[i] == target) {
                return i
            }
            ++i
        }
        return -1
    }

    /**
     * Sends the exception to the context's CoroutineExceptionHandler when one is installed. If
     * there is none, or if that handler throws, the exception goes to UncaughtHandler instead.
     */
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        try {
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (handlerException: Throwable) {
            // If the handler rethrew the same exception, it is passed on unchanged. A different
            // failure is wrapped, with the original attached as suppressed, so neither is lost.
            if (exception !== handlerException) {
                val e = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                e.addSuppressed(exception)
                UncaughtHandler.handleUncaught(context, e)
            } else {
                UncaughtHandler.handleUncaught(context, exception)
            }
            return
        }
        UncaughtHandler.handleUncaught(context, exception)
    }

    /**
     * Creates the coroutine for block with the given receiver and completion and lets the
     * context's interceptor wrap it. It then hands the coroutine to ContinuationDispatcher with
     * Unit as the resume value.
     */
    @JvmStatic
    fun <R, T> runCoroutineSafely(
        block: suspend (R) -> T,
        receiver: R,
        completion: Continuation<T>,
    ) {
        try {
            val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            ContinuationDispatcher.resumeCancellableWith(Unit, continuation)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    @JvmStatic
    fun newJob(): CompletableJob = Job()

    /**
     * Grows a slot that holds nothing, one record, or an ArrayList of records. A null slot becomes
     * the record itself, and a list gets the record appended in place. A single earlier record is
     * replaced by a new list of both. Callers must store the returned value, because the first and
     * third cases return a different object.
     */
    @JvmStatic
    fun appendValue(value: Any?, newRecord: Any?): Any? =
        when {
            value == null -> newRecord
            value is ArrayList<*> -> {
                val typedValue = value as ArrayList<Any?>
                typedValue.add(newRecord)
                value
            }
            else -> ArrayList<Any?>(4).apply {
                add(value)
                add(newRecord)
            }
        }

    /**
     * Each getter from here reads one key and falls back when the value is missing or of another
     * boxed type. adType falls back to 2, adnName to "other", and the ecpm fields and failureCode
     * to 0.
     */
    @JvmStatic
    fun getAdType(map: Map<String, Any?>): Int {
        val adType = map["adType"]
        return if (adType is Int) adType else 2
    }

    @JvmStatic
    fun getAdnName(map: Map<String, Any?>): String {
        val adn = map["adnName"]
        return if (adn is String) adn else "other"
    }

    /**
     * The ecpm values must be stored as Double: a Long or Int under these keys yields 0. The
     * conversion truncates toward zero, so 12.9 gives 12.
     */
    @JvmStatic
    fun getBidEcpm(map: Map<String, Any?>): Long {
        val bidEcpm = map["bidEcpm"]
        return if (bidEcpm is Double) bidEcpm.toLong() else 0L
    }

    @JvmStatic
    fun getBidEcpmAsInt(map: Map<String, Any?>): Int {
        val bidEcpm = map["bidEcpm"]
        return if (bidEcpm is Double) bidEcpm.toInt() else 0
    }

    @JvmStatic
    fun getLossBidEcpm(map: Map<String, Any?>): Long {
        val lossBidEcpm = map["lossBidEcpm"]
        return if (lossBidEcpm is Double) lossBidEcpm.toLong() else 0L
    }

    @JvmStatic
    fun getFailureCode(map: Map<String, Any?>): Int {
        val failureCode = map["failureCode"]
        return if (failureCode is Int) failureCode else 0
    }

    /**
     * Sub-type 1 maps to 4 and sub-type 2 maps to 3. Every other value, including 0, gives -1.
     */
    @JvmStatic
    fun mapBidType(bidSubType: Int): Int =
        when (bidSubType) {
            1 -> 4
            2 -> 3
            else -> -1
        }

    // Only keeps positive keys and non-empty strings, numbers or booleans
    @JvmStatic
    fun putValueIfValid(map: HashMap<Int, Any>, key: Int, value: Any?) {
        if (key > 0 && value != null) {
            val isString = value is String
            if (isString && TextUtils.isEmpty(value as String)) {
                return
            }
            // A value that passes these checks replaces any earlier entry under the same key.
            if (isString || value is Number || value is Boolean) {
                map[key] = value
            }
        }
    }

    /**
     * Returns true in two cases: the extras flag dynamic_adapter_type is 1 and the loader is
     * valid, or wf_dynamic_adapter_type is 1 and the callback reports a request type of 0. A null
     * loader or null params always gives false. An extras value that is not an Int never counts as
     * 1.
     */
    @JvmStatic
    fun shouldUseDynamicAdapter(
        loader: AdErrorCallback?,
        params: AdRequestParams?,
    ): Boolean {
        if (loader != null && params != null) {
            val isDynamic = params.extras() != null &&
                params.extras()?.get("dynamic_adapter_type") as? Int == 1
            val isValid = loader.isValid
            val isWaterfallDynamic = params.extras() != null &&
                params.extras()?.get("wf_dynamic_adapter_type") as? Int == 1
            val hasNoRequestType =
                try {
                    // The callback gets a SparseArray holding a request code under one key and the
                    // wanted result class under the other. A missing callback or a null answer
                    // counts as 0. Any exception, including a failed cast, counts as a non-zero
                    // type.
                    val requestType = loader.callback?.let { callback ->
                        val array = SparseArray<Any>()
                        array.put(-99999987, 8226)
                        array.put(-99999985, Int::class.javaObjectType)
                        callback.apply(array) as Int?
                    } ?: 0
                    requestType == 0
                } catch (e: Throwable) {
                    false
                }
            // && binds tighter than ||, so the validity check pairs only with the first flag and
            // the request-type check only with the second.
            if (isDynamic && isValid || isWaterfallDynamic && hasNoRequestType) {
                return true
            }
        }
        return false
    }

    // Queries the ad callback for its values; only two of them are kept in the snapshot
    @JvmStatic
    fun buildAdInfo(src: Function<SparseArray<Any>, Any?>?): SizeSnapshot? {
        // A null src gives null. Otherwise a snapshot is always returned, holding 0 for each kept
        // value the callback did not supply.
        if (src == null) {
            return null
        }
        val dataFunc = FunctionWrapper(src).value
        // Each answer is cast with as Int?, so a non-null answer of another type throws
        // ClassCastException out of this method.
        val currentPrice: Int? =
            if (dataFunc != null) {
                val query = SparseArray<Any>()
                query.put(-99999987, 271021)
                query.put(-99999985, java.lang.Integer.TYPE)
                dataFunc.apply(query) as Int?
            } else {
                null
            }
        // The first answer seeds MutableSize through its constructor. Width and height are set on
        // the same object from the answers further down.
        val adSize = MutableSize(currentPrice ?: 0)
        if (dataFunc != null) {
            val query = SparseArray<Any>()
            query.put(-99999987, 271024)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        val values: Map<Any?, Any?>? =
            if (dataFunc != null) {
                val query: SparseArray<Any> = SparseArray<Any>()
                // This query is assembled by AdEventFactory.fill with the same two keys, and it
                // asks for a Map rather than an Int.
                AdEventFactory.fill(
                    271034,
                    query,
                    -99999987,
                    -99999985,
                    Map::class.javaObjectType
                )
                dataFunc.apply(query) as Map<Any?, Any?>?
            } else {
                null
            }
        if (values != null) {
            HashMap(values)
        }
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271023)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271029)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271030)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271031)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271025)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271026)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        val width: Int? =
            if (dataFunc != null) {
                val query: SparseArray<Any> = SparseArray<Any>()
                query.put(-99999987, 271027)
                query.put(-99999985, java.lang.Integer.TYPE)
                dataFunc.apply(query) as Int?
            } else {
                null
            }
        adSize.width = width ?: 0
        val height: Int? =
            if (dataFunc != null) {
                val query = SparseArray<Any>()
                query.put(-99999987, 271032)
                query.put(-99999985, java.lang.Integer.TYPE)
                dataFunc.apply(query) as Int?
            } else {
                null
            }
        adSize.height = height ?: 0
        if (dataFunc != null) {
            val query: SparseArray<Any> = SparseArray<Any>()
            query.put(-99999987, 271033)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query = SparseArray<Any>()
            query.put(-99999987, 271022)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }
        if (dataFunc != null) {
            val query = SparseArray<Any>()
            query.put(-99999987, 271028)
            query.put(-99999985, java.lang.Integer.TYPE)
            dataFunc.apply(query) as Int?
        }

        // The snapshot wraps the mutable size built above.
        return SizeSnapshot(adSize)
    }

    /**
     * Uses Kotlin ==, so two nulls are equal; otherwise a.equals(b) decides.
     */
    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean = a == b

    /**
     * Saturates instead of wrapping. 3000000000L gives Int.MAX_VALUE, where toInt() alone would
     * give -1294967296.
     */
    @JvmStatic
    fun clampToInt(value: Long): Int =
        if (value > Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else if (value < Int.MIN_VALUE) {
            Int.MIN_VALUE
        } else {
            value.toInt()
        }

    /**
     * Narrows with toInt and passes Checks.checkArgument the value, the message and whether the
     * result round-trips. Example: 2^31 narrows to Int.MIN_VALUE and fails the round trip, while
     * any in-range value passes through unchanged.
     */
    @JvmStatic
    fun checkedToInt(value: Long): Int {
        val intValue = value.toInt()
        Checks.checkArgument(value, "Out of range: %s", intValue.toLong() == value)
        return intValue
    }

    /**
     * Clamps value into [min, 1073741823], an upper bound equal to Int.MAX_VALUE / 2. A min above
     * that bound is rejected with IllegalArgumentException. Examples: value 5 with min 10 gives
     * 10, and value Int.MAX_VALUE with min 0 gives 1073741823.
     */
    @JvmStatic
    fun clampToMaxRange(
        value: Int,
        min: Int,
    ): Int {
        if (min > 1073741823) {
            throw IllegalArgumentException("min (%s) must be less than or equal to max (%s)".format(min, 1073741823))
        } else {
            return Math.min(Math.max(value, min), 1073741823)
        }
    }

    /**
     * Empty input returns emptyList(). Otherwise the vararg array itself is handed to ArrayIntList
     * over its full range, without a copy here.
     */
    @JvmStatic
    fun intArrayToList(vararg values: Int): List<Int?> =
        if (values.isEmpty()) {
            emptyList<Int?>()
        } else {
            ArrayIntList(values, 0, values.size)
        }

    /**
     * Reads exactly two bytes from the file's current position; readFully throws EOFException if
     * fewer remain. The bytes are decoded low byte first, so 0x34, 0x12 gives 0x1234, and the file
     * pointer moves forward by two.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndianShort(file: RandomAccessFile): Short {
        val bytes = ByteArray(2)
        file.readFully(bytes)
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        return buffer.getShort(0)
    }

    /**
     * Eight-byte signature that matchesMagic compares against.
     */
    @JvmField
    val MAGIC = byteArrayOf(108, 116, 108, 111, 118, 101, 122, 104)

    /**
     * True only for an array of exactly eight bytes equal to MAGIC element by element. Any other
     * length is rejected, even a longer header that starts with the signature.
     */
    @JvmStatic
    fun matchesMagic(header: ByteArray): Boolean {
        if (header.size != 8) {
            return false
        } else {
            for (i in 0..7) {
                if (header[i] != MAGIC[i]) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Uses reflection to check whether target's class has a public setBidEcpm(long, long).
     * getMethod also finds inherited public methods. A null target or a missing method gives
     * false.
     */
    @JvmStatic
    fun hasSetBidEcpmMethod(target: Any?): Boolean {
        val parameterTypes = arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE)
        if (target != null && !TextUtils.isEmpty("setBidEcpm")) {
            val type = target.javaClass
            try {
                type.getMethod("setBidEcpm", *parameterTypes)
                return true
            } catch (e: NoSuchMethodException) {
                e.message
            }
        }
        return false
    }

    /**
     * Runs the same reflective probe for a public reportAdExposureFailed(int,
     * AdExposureFailedReason).
     */
    @JvmStatic
    fun hasReportAdExposureFailedMethod(target: Any?): Boolean {
        val parameterTypes = arrayOf<Class<*>>(java.lang.Integer.TYPE, AdExposureFailedReason::class.java)
        if (target != null && !TextUtils.isEmpty("reportAdExposureFailed")) {
            val type = target.javaClass
            try {
                type.getMethod("reportAdExposureFailed", *parameterTypes)
                return true
            } catch (e: NoSuchMethodException) {
                e.message
            }
        }
        return false
    }

    /**
     * Compares the ad SDK's version with minVersion part by part after splitting on dots. Any
     * exception from the SDK lookup falls back to "0.0", and a null or empty string on either side
     * gives false. Missing and non-numeric parts count as 0, so "3.3" against "3.3.0" is true, and
     * "3.10" against "3.9" is true because 10 > 9.
     */
    @JvmStatic
    fun isSdkVersionAtLeast(minVersion: String?): Boolean {
        val sdkVersion = try {
            KsAdSDK.getSDKVersion()
        } catch (e: Throwable) {
            "0.0"
        }

        if (!TextUtils.isEmpty(sdkVersion) && !TextUtils.isEmpty(minVersion)) {
            val currentParts: List<String> = sdkVersion.split(".")
            val minParts: List<String> = minVersion!!.split(".")
            val maxLength = Math.max(currentParts.size, minParts.size)

            for (i in 0 until maxLength) {
                val curVal =
                    if (i < currentParts.size) {
                        try {
                            Integer.parseInt(currentParts[i])
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                val minVal =
                    if (i < minParts.size) {
                        try {
                            Integer.parseInt(minParts[i])
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                // The first part that differs decides the result; versions equal in every part
                // fall through to true.
                if (curVal != minVal) {
                    return curVal > minVal
                }
            }

            return true
        } else {
            return false
        }
    }

    /**
     * Within this file, only logCurrentThreadName reads this flag.
     */
    @JvmField
    var debug = false

    /**
     * True on API level 26 and above.
     */
    @JvmStatic
    fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun logCurrentThreadName() {
        if (debug) {
            Thread.currentThread().name
        }
    }

    /**
     * Turns a null from findTrackType, meaning neither an audio/ nor a video/ MIME type, into
     * IllegalArgumentException naming the MIME type.
     */
    @JvmStatic
    fun toTrackTypeOrThrow(format: MediaFormat): TrackType {
        val trackType = findTrackType(format)
        return when {
            trackType != null -> trackType
            else -> throw IllegalArgumentException("Unexpected mime type: " + format.getString(MediaFormat.KEY_MIME))
        }
    }

    /**
     * Sorts by a case-sensitive MIME prefix. A null MIME string makes the !! assertion throw
     * NullPointerException, and any other prefix gives null.
     */
    @JvmStatic
    fun findTrackType(format: MediaFormat): TrackType? =
        when {
            format.getString(MediaFormat.KEY_MIME)!!.startsWith("audio/") -> TrackType.AUDIO
            format.getString(MediaFormat.KEY_MIME)!!.startsWith("video/") -> TrackType.VIDEO
            else -> null
        }
}
