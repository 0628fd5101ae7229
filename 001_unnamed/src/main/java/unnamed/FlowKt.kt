/*
 * Top-level Flow builders, operators and terminal calls, each a one-line forward to a helper
 * object grouped by concern: contexts, merges, collects, emitters, shares, limits, builders,
 * channels, errors, reductions, distincts and transforms. Callers get short extension-style names,
 * while the behaviour lives entirely in those objects. No function here keeps state or adds logic
 * beyond passing its receiver and arguments through unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> = FlowContexts.flowOn(this, context)
/**
 * Takes no flow and just returns the size that FlowMerges reports.
 */
fun bufferSize(): Int = FlowMerges.bufferSize()
fun <T> Flow<T>.launchIn(scope: CoroutineScope): Job = FlowCollects.launchIn(this, scope)
fun <T, R> Flow<T>.mapLatest(transform: suspend (T) -> R): Flow<R> = FlowMerges.mapLatest(this, transform)
fun <T> Iterable<Flow<T>>.merge(): Flow<T> = FlowMerges.merge(this)
/**
 * The spread operator passes the caller's vararg array on to the vararg overload in FlowMerges.
 */
fun <T> merge(vararg flows: Flow<T>): Flow<T> = FlowMerges.merge(*flows)
/**
 * Both catch and catchWith take the same block shape, but they delegate to different objects,
 * FlowEmitters here and FlowErrors below.
 */
fun <T> Flow<T>.catch(block: suspend FlowCollector<T>.(cause: Throwable) -> Unit): Flow<T> = FlowEmitters.catching(this, block)
fun <T> Flow<T>.onEach(action: suspend (value: T) -> Unit): Flow<T> = FlowTransforms.onEach(this, action)
fun <T> Flow<T>.onStart(action: suspend FlowCollector<T>.() -> Unit): Flow<T> = FlowEmitters.onStart(this, action)
/**
 * The initial value is required because a StateFlow must hold a value before the upstream emits.
 */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> = FlowShares.stateIn(this, scope, started, initialValue)
fun <T> Flow<T>.take(count: Int): Flow<T> = FlowLimits.take(this, count)
fun <T> Flow<T>.filter(predicate: suspend (T) -> Boolean): Flow<T> = FlowLimits.filter(this, predicate)
/**
 * The transform block receives a downstream collector, so it may emit zero, one or several values
 * for each input.
 */
fun <T, R> Flow<T>.transformWith(transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> = FlowMerges.transformWith(this, transform)
fun <T> Iterable<T>.asFlow(): Flow<T> = FlowBuilders.asFlow(this)
fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> = FlowShares.asSharedFlow(this)
fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = FlowShares.asStateFlow(this)
fun <T> Flow<T>.buffer(capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> = FlowContexts.buffer(this, capacity, onBufferOverflow)
// mask flags the arguments that are left to their default values
fun bufferWithDefaults(flow: Flow<*>, capacity: Int, onBufferOverflow: BufferOverflow?, mask: Int, marker: Any?): Flow<*> = FlowContexts.bufferWithDefaults(flow, capacity, onBufferOverflow, mask, marker)
/**
 * channelFlow and callbackFlow share a signature but forward to separate builders in FlowBuilders.
 */
fun <T> channelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = FlowBuilders.channelFlow(block)
fun <T> Flow<T>.catchWith(action: suspend FlowCollector<T>.(t: Throwable) -> Unit): Flow<T> = FlowErrors.catchWith(this, action)
/**
 * Reports a failure as a nullable Throwable return value instead of throwing, as decided by
 * FlowErrors.collectCatching.
 */
suspend fun <T> Flow<T>.collectCatching(downstream: FlowCollector<T>): Throwable? = FlowErrors.collectCatching(this, downstream)
fun <T> callbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = FlowBuilders.callbackFlow(block)
suspend fun Flow<*>.collectAll(): Unit = FlowCollects.collectAll(this)
suspend fun <T> Flow<T>.collectWith(collector: suspend (value: T) -> Unit): Unit = FlowCollects.collectWith(this, collector)
fun <T> Flow<T>.buffered(): Flow<T> = FlowContexts.buffered(this)
fun <T> ReceiveChannel<T>.consumeAsFlow(): Flow<T> = FlowChannels.consumeAsFlow(this)
fun <T> Flow<T>.distinct(): Flow<T> = FlowDistincts.distinct(this)
fun <T> Flow<T>.drop(count: Int): Flow<T> = FlowLimits.drop(this, count)
fun <T> Flow<T>.dropWhile(predicate: suspend (T) -> Boolean): Flow<T> = FlowLimits.dropWhile(this, predicate)
/**
 * Overload resolution by argument type picks the target: a Flow goes to FlowCollects, a
 * ReceiveChannel to FlowChannels on the next line.
 */
suspend fun <T> FlowCollector<T>.emitAll(flow: Flow<T>): Unit = FlowCollects.emitAll(this, flow)
suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>): Unit = FlowChannels.emitAll(this, channel)
fun <T> emptyFlow(): Flow<T> = FlowBuilders.emptyFlow()
/**
 * Unlike the emitAll overloads this is not a suspend function, so it can be called outside a
 * coroutine.
 */
fun FlowCollector<*>.complete(): Unit = FlowEmitters.complete(this)
fun <T> Flow<T>.conflate(): Flow<T> = FlowTransforms.conflate(this)
suspend fun <T> Flow<T>.first(): T = FlowReductions.first(this)
/**
 * The predicate overload forwards separately from the plain first, so both return whatever
 * FlowReductions yields.
 */
suspend fun <T> Flow<T>.first(predicate: suspend (T) -> Boolean): T = FlowReductions.first(this, predicate)
suspend fun <T> Flow<T>.last(): T = FlowReductions.last(this)
fun <T> flow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = FlowBuilders.flow(block)
fun <T> flowOf(value: T): Flow<T> = FlowBuilders.flowOf(value)
