/*
 * Locates a model directory, reads model weight files into named float tensors, and prepares text
 * as fixed-length byte arrays. Every entry point first checks CrashGuard and returns null when it
 * is disabled, and reports any Throwable to CrashGuard before returning null. A weight file holds
 * a 4-byte little-endian header length, a UTF-8 JSON object mapping tensor names to shape arrays,
 * then the raw little-endian float32 data of each tensor. encodeUtf8Bytes depends on
 * normalizeWhitespace, so a null from it also ends as null.
 */
package unnamed

import android.text.TextUtils
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import org.json.JSONObject

object MlModelLoader {
    @JvmStatic
    val modelDirectory: File?
        get() {
            // Returns null when CrashGuard is disabled, when the directory cannot be created, or
            // when the application context lookup throws.
            return if (CrashGuard.isDisabled(MlModelLoader::class.java)) {
                null
            } else try {
                val application = com.facebook.FacebookSdk.getApplicationContext()
                val modelPath = File(application.filesDir, "facebook_ml/")
                if (!modelPath.exists()) {
                    if (!modelPath.mkdirs()) {
                        return null
                    }
                }
                modelPath
            } catch (e: Throwable) {
                CrashGuard.handleException(e, MlModelLoader::class.java)
                null
            }
        }

    @JvmStatic
    fun loadModelWeights(file: File): Map<String, FloatTensor>? {
        if (CrashGuard.isDisabled(MlModelLoader::class.java)) {
            return null
        } else {
            try {
                try {
                    val stream: InputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
                    val fileBytes: ByteArray = stream.use {
                        val dis = DataInputStream(stream)
                        // The buffer is sized from available(), and readFully then fills exactly
                        // that many bytes.
                        val bytes = ByteArray(stream.available())
                        dis.readFully(bytes)
                        dis.close()
                        bytes
                    }
                    val length = fileBytes.size
                    // Files too short to hold the header length, or whose JSON header runs past
                    // the end, give null rather than a partial map.
                    if (length < 4) {
                        return null
                    }
                    var bb: ByteBuffer = ByteBuffer.wrap(fileBytes, 0, 4)
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonSize = bb.getInt()
                    var pos = 4 + jsonSize
                    if (length < pos) {
                        return null
                    } else {
                        val jsonStr = String(fileBytes, 4, jsonSize, Charsets.UTF_8)
                        val jsonObj = JSONObject(jsonStr)
                        val keysJson = jsonObj.names()!!
                        val keysCount = keysJson.length()
                        val keys = Array(keysCount) { keysJson.getString(it) }
                        // Keys are sorted because tensor data follows the header in sorted name
                        // order, not in JSON order; a reader in any other order would assign bytes
                        // to the wrong tensors.
                        keys.sort()
                        val modelWeights: MutableMap<String, FloatTensor> = HashMap()
                        for (index in 0..<keysCount) {
                            val key = keys[index] ?: continue
                            val tensorShapeJson = jsonObj.getJSONArray(key)!!
                            val shapeCount = tensorShapeJson.length()
                            val shape = IntArray(shapeCount)
                            var tensorSize = 1
                            for (index in 0..<shapeCount) {
                                shape[index] = tensorShapeJson.getInt(index)
                                tensorSize *= shape[index]
                            }
                            // Each element takes four bytes; for example, shape [2, 3] gives 6
                            // floats, 24 bytes, and the cursor then advances by 24.
                            val bytesCount = tensorSize * 4
                            val next = pos + bytesCount
                            if (next > length) {
                                return null
                            }
                            bb = ByteBuffer.wrap(fileBytes, pos, bytesCount)
                            bb.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = FloatTensor(shape)
                            bb.asFloatBuffer()[tensor.data, 0, tensorSize]
                            pos = next
                            modelWeights[key] = tensor
                        }
                        return modelWeights
                    }
                } catch (e: Exception) {
                    // Parse and read errors end here and return null without being reported to
                    // CrashGuard; only non-Exception throwables reach the outer handler.
                    return null
                }
            } catch (e: Throwable) {
                CrashGuard.handleException(e, MlModelLoader::class.java)
                return null
            }
        }
    }

    fun normalizeWhitespace(utterance: String): String? {
        if (CrashGuard.isDisabled(this)) {
            return null
        } else {
            try {
                var start = 0
                var end = utterance.length - 1
                var startFound = false

                // Moves start forward past leading characters at or below a space, then moves end
                // back past trailing ones; an all-whitespace input ends with start past end and
                // yields an empty string.
                while (start <= end) {
                    val startCheck =
                        utterance[if (!startFound) start else end].code.toChar() <= ' '
                    if (!startFound) {
                        if (!startCheck) {
                            startFound = true
                        } else {
                            ++start
                        }
                    } else {
                        if (!startCheck) {
                            break
                        }

                        --end
                    }
                }

                var trimmedUtterance = utterance.subSequence(start, end + 1) as String
                // Collapses each inner whitespace run to one space, so "  a \t b " becomes "a b".
                trimmedUtterance = TextUtils.join(" ", trimmedUtterance.split("\\s+".toRegex()).toTypedArray())
                return trimmedUtterance
            } catch (e: Throwable) {
                CrashGuard.handleException(e, this)
                return null
            }
        }
    }

    fun encodeUtf8Bytes(texts: String, maxLen: Int): IntArray? {
        if (CrashGuard.isDisabled(this)) {
            return null
        } else {
            try {
                // A negative maxLen throws here, which the catch turns into null.
                val encoded = IntArray(maxLen)
                val textBytes = normalizeWhitespace(texts)!!
                    .toByteArray(Charset.forName("UTF-8"))

                for (i in 0..<maxLen) {
                    if (i < textBytes.size) {
                        // Masking with 255 keeps bytes unsigned, and the result is cut or
                        // zero-padded to maxLen; for example "hi" with maxLen 4 gives [104, 105,
                        // 0, 0].
                        encoded[i] = textBytes[i].toInt() and 255
                    } else {
                        encoded[i] = 0
                    }
                }

                return encoded
            } catch (e: Throwable) {
                CrashGuard.handleException(e, this)
                return null
            }
        }
    }
}
