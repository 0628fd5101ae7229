/*
 * Numeric operations for running a small network on FloatTensor values stored as flat row-major
 * float arrays: embedding lookup, 1-D convolution, max pooling, matrix product, bias add, ReLU,
 * softmax, concatenation, reshaping and transposes. Each function first asks CrashGuard whether
 * TensorOps is disabled, and if so does no work, returning null where a tensor is expected. Any
 * throwable goes to CrashGuard.handleThrowable, and the function returns null. addBias, flatten,
 * relu and softmax change their input in place, while the others allocate a new tensor.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.math.exp
import kotlin.math.max

object TensorOps {
    /**
     * Adds b to the last axis of a 3-D tensor in place. Element (i, j, k) sits at i*cols*features
     * + j*features + k and gets biasData[k]. Example: with shape [2,3,4], element (1,2,3) is at
     * 1*12 + 2*4 + 3 = 23 and gets b[3].
     */
    @JvmStatic
    fun addBias(x: FloatTensor, b: FloatTensor) {
        // Returning before the try leaves x unchanged while CrashGuard has TensorOps disabled.
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return
        }
        try {
            val rows = x.getDimension(0)
            val cols = x.getDimension(1)
            val features = x.getDimension(2)
            val data = x.data
            val biasData = b.data
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    for (k in 0 until features) {
                        val index = i * cols * features + j * features + k
                        data[index] = (data[index] + biasData[k])
                    }
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
        }
    }

    /**
     * Joins 2-D tensors side by side along columns. The row count comes from the first tensor, and
     * each tensor adds its own column count. Example: inputs [2,3] and [2,5] give [2,8], and row 1
     * of the second input is copied from its index 1*5 to result index 1*8 + 3 = 11.
     */
    @JvmStatic
    fun concat(tensors: Array<FloatTensor>): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            // An empty array throws here, and the catch below turns that into null.
            val rows = tensors[0].getDimension(0)
            val size = tensors.size
            var totalCols = 0
            for (i in 0 until size) {
                totalCols += tensors[i].getDimension(1)
            }
            val result = FloatTensor(intArrayOf(rows, totalCols))
            val resultData = result.data
            for (i in 0 until rows) {
                var colOffset = 0
                // colOffset counts tensors, not columns; startIndex moves along the current result
                // row as each tensor's slice is copied in.
                var startIndex = i * totalCols
                while (colOffset < size) {
                    val data = tensors[colOffset].data
                    val cols = tensors[colOffset].getDimension(1)
                    System.arraycopy(data, i * cols, resultData, startIndex, cols)
                    startIndex += cols
                    colOffset++
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Unpadded 1-D convolution along axis 1 with stride 1. x is [batch, channels, inChannels], w
     * is read as [filterWidth][inChannel][outChannel], and the output is [batch, channels -
     * filterWidth + 1, outChannels]. Example: channels 10 and filterWidth 3 give 8 output
     * positions, and position j combines input positions j to j+2. No bias is added here.
     */
    @JvmStatic
    fun convolve(x: FloatTensor, w: FloatTensor): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val batch = x.getDimension(0)
            val channels = x.getDimension(1)
            val inChannels = x.getDimension(2)
            val filterWidth = w.getDimension(0)
            val resultChannels = channels - filterWidth + 1
            val outChannels = w.getDimension(2)
            val result = FloatTensor(intArrayOf(batch, resultChannels, outChannels))
            val inputData = x.data
            val filterData = w.data
            val outputData = result.data
            for (i in 0 until batch) {
                for (k in 0 until outChannels) {
                    for (j in 0 until resultChannels) {
                        var sum = 0.0f
                        for (kernelPos in 0 until filterWidth) {
                            for (inChannel in 0 until inChannels) {
                                // index1 reads input position j + kernelPos; index2 reads the
                                // filter as [kernelPos][inChannel][k].
                                val index1 = (i * channels * inChannels) + ((j + kernelPos) * inChannels) + inChannel
                                val index2 = (((kernelPos * inChannels) + inChannel) * outChannels) + k
                                sum += inputData[index1] * filterData[index2]
                            }
                        }
                        outputData[(i * resultChannels * outChannels) + (j * outChannels) + k] = sum
                    }
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Computes x·w through matMul and then adds b[j] to every entry in column j, in place on the
     * product. cols comes from b, so b's length has to match w's second dimension. Example: x
     * [2,4], w [4,3] and b [3] give [2,3], with each entry raised by its column's bias.
     */
    @JvmStatic
    fun linear(x: FloatTensor, w: FloatTensor, b: FloatTensor): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val rows = x.getDimension(0)
            val cols = b.getDimension(0)
            val result = matMul(x, w)
            val data = b.data
            // matMul returns null when disabled or failing; the !! then throws, and the catch
            // turns that into null.
            val resultData = result!!.data
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    val index = i * cols + j
                    resultData[index] = (resultData[index] + data[j])
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Looks up one row of w, shaped [rows, embedSize], per token. Each text becomes seqLength
     * indices through MlModelLoader.encodeUtf8Bytes, and row tokenized[j] is copied to output
     * position (i, j), which gives [texts.size, seqLength, embedSize].
     */
    @JvmStatic
    fun embed(texts: Array<String>, seqLength: Int, w: FloatTensor): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val batch = texts.size
            val embedSize = w.getDimension(1)
            val result = FloatTensor(intArrayOf(batch, seqLength, embedSize))
            val resultData = result.data
            val embeddingData = w.data
            for (i in 0 until batch) {
                val tokenized = MlModelLoader.encodeUtf8Bytes(texts[i], seqLength)!!
                for (j in 0 until seqLength) {
                    // Example: embedSize 8 and token 5 give source offset 40; for text 1 at
                    // position 2 with seqLength 16, the target is 8*16*1 + 8*2 = 144.
                    val sourcePos = tokenized[j] * embedSize
                    val targetPos = (embedSize * seqLength * i) + (embedSize * j)
                    System.arraycopy(embeddingData, sourcePos, resultData, targetPos, embedSize)
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Folds every axis from startDim onward into one, in place through reshape. Example: [2,3,4]
     * with startDim 1 becomes [2,12], and with startDim 0 becomes [24]. A startDim at or beyond
     * the rank leaves the tensor as it is.
     */
    @JvmStatic
    fun flatten(x: FloatTensor, startDim: Int) {
        if (!CrashGuard.isDisabled(TensorOps::class.java)) {
            try {
                if (startDim >= x.rank) {
                    return
                }
                val rank = x.rank
                var flattenedSize = 1
                for (i in startDim until rank) {
                    flattenedSize *= x.getDimension(i)
                }
                // The new shape keeps the startDim leading axes and adds one combined axis, so its
                // rank is startDim + 1.
                val dimensions = IntArray(startDim + 1)
                for (i in 0 until startDim) {
                    dimensions[i] = x.getDimension(i)
                }
                dimensions[startDim] = flattenedSize
                x.reshape(dimensions)
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, TensorOps::class.java)
            }
        }
    }

    /**
     * Sliding maximum along axis 1 with stride 1 and window poolSize. Output (i, k, j) is the
     * largest of x at positions k to k+poolSize-1 for feature j, which gives [batch, channels -
     * poolSize + 1, features]. Example: channels 6 and poolSize 6 leave one position holding the
     * maximum of the whole axis.
     */
    @JvmStatic
    fun maxPool(x: FloatTensor, poolSize: Int): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val batch = x.getDimension(0)
            val channels = x.getDimension(1)
            val features = x.getDimension(2)
            val pooledSize = channels - poolSize + 1
            val result = FloatTensor(intArrayOf(batch, pooledSize, features))
            val inputData = x.data
            val outputData = result.data
            for (i in 0 until batch) {
                for (j in 0 until features) {
                    for (k in 0 until pooledSize) {
                        val index1 = (i * pooledSize * features) + (k * features) + j
                        val index2 = (i * channels * features) + (k * features) + j
                        // Starting from negative infinity lets the first compared value win, so
                        // all-negative windows still yield their true maximum.
                        outputData[index1] = Float.NEGATIVE_INFINITY
                        for (offset in 0 until poolSize) {
                            outputData[index1] = max(outputData[index1], inputData[index2 + (offset * features)])
                        }
                    }
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Triple-loop product of row-major x [rowsA, colsA] and w [colsA, colsB] into a new [rowsA,
     * colsB] tensor. colsA is taken from w's first dimension, so x's width has to equal it.
     * Example: for x [2,3]·w [3,4], result (1,2) is at index 1*4 + 2 = 6 and sums x[1][k]*w[k][2]
     * for k from 0 to 2.
     */
    @JvmStatic
    fun matMul(x: FloatTensor, w: FloatTensor): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val rowsA = x.getDimension(0)
            val colsA = w.getDimension(0)
            val colsB = w.getDimension(1)
            val result = FloatTensor(intArrayOf(rowsA, colsB))
            val dataA = x.data
            val dataB = w.data
            val resultData = result.data
            for (i in 0 until rowsA) {
                for (j in 0 until colsB) {
                    val index = (i * colsB) + j
                    // The slot is zeroed before it accumulates, so the sum does not depend on the
                    // tensor's initial contents.
                    resultData[index] = 0.0f
                    for (k in 0 until colsA) {
                        resultData[index] += dataA[(i * colsA) + k] * dataB[(k * colsB) + j]
                    }
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Sets negative values to zero in place across the whole flat array, whatever the shape; NaN
     * fails the comparison and is kept.
     */
    @JvmStatic
    fun relu(x: FloatTensor) {
        if (!CrashGuard.isDisabled(TensorOps::class.java)) {
            try {
                val data = x.data
                for (i in data.indices) {
                    if (data[i] < 0.0f) {
                        data[i] = 0.0f
                    }
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, TensorOps::class.java)
            }
        }
    }

    /**
     * Row-wise softmax in place on a 2-D tensor: each value v becomes exp(v - max) / sum over its
     * row, so each row adds up to 1. Subtracting the row maximum keeps exp from overflowing and
     * leaves the result unchanged. Example row [1,2,3]: max 3, exps about [0.135, 0.368, 1], sum
     * about 1.503, output about [0.090, 0.245, 0.665].
     */
    @JvmStatic
    fun softmax(x: FloatTensor) {
        if (!CrashGuard.isDisabled(TensorOps::class.java)) {
            try {
                val rows = x.getDimension(0)
                val cols = x.getDimension(1)
                val data = x.data
                for (i in 0 until rows) {
                    val start = i * cols
                    val end = start + cols

                    // Параметри нормалізації
                    var max = Float.NEGATIVE_INFINITY

                    for (j in start until end) {
                        val value = data[j]
                        if (value > max) {
                            max = value
                        }
                    }

                    var expSum = 0f

                    for (j in start until end) {
                        // exp is computed in Double and narrowed to Float, and each exponential is
                        // stored back in place before the final division.
                        val exp = exp((data[j] - max).toDouble()).toFloat()
                        data[j] = exp
                        expSum += exp
                    }

                    for (j in start until end) {
                        data[j] /= expSum
                    }
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, TensorOps::class.java)
            }
        }
    }

    /**
     * Swaps the two axes of a 2-D tensor into a new [cols, rows] tensor, so (i, j) moves to (j,
     * i). Example: for [2,3], element (0,2) at index 2 moves to 2*2 + 0 = 4.
     */
    @JvmStatic
    fun transpose(x: FloatTensor): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val rows = x.getDimension(0)
            val cols = x.getDimension(1)
            val result = FloatTensor(intArrayOf(cols, rows))
            val tensorData = x.data
            val resultData = result.data
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    resultData[(j * rows) + i] = tensorData[(i * cols) + j]
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }

    /**
     * Reverses the axis order of a 3-D tensor, [x, y, z] to [z, y, x], moving (i, j, k) to (k, j,
     * i). Example: for [2,3,4], element (0,1,2) at source index 0 + 4 + 2 = 6 moves to 2*6 + 1*2 +
     * 0 = 14.
     */
    @JvmStatic
    fun permute3d(x: FloatTensor): FloatTensor? {
        if (CrashGuard.isDisabled(TensorOps::class.java)) {
            return null
        }
        try {
            val xDim = x.getDimension(0)
            val yDim = x.getDimension(1)
            val zDim = x.getDimension(2)
            val result = FloatTensor(intArrayOf(zDim, yDim, xDim))
            val data = x.data
            val resultData = result.data
            for (i in 0 until xDim) {
                for (j in 0 until yDim) {
                    for (k in 0 until zDim) {
                        resultData[(k * xDim * yDim) + (j * xDim) + i] = data[(i * yDim * zDim) + (j * zDim) + k]
                    }
                }
            }
            return result
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, TensorOps::class.java)
            return null
        }
    }
}
