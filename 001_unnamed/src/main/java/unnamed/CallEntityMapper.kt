package unnamed

class CallEntityMapper(
    private val callMapper: CallRecordMapper
) {
    /**
     * Accepts a call itself or a stream item wrapping one; any other entity gives null.
     */
    fun toCallPhone(entity: HasUuidAndType): CallInfoDC? {
        return when {
            entity is CallInfoDC -> entity
            entity is StreamItemDc && entity.item is CallInfoDC -> entity.item as CallInfoDC
            else -> null
        }
    }

    fun toCallInfos(calls: List<CallInfoDC>): List<CallInfo> {
        return calls.map(callMapper::mapCallRecord)
    }

    fun filterCallPhones(entities: List<HasUuidAndType>): List<CallInfoDC> {
        return entities.mapNotNull(::toCallPhone)
    }
}
