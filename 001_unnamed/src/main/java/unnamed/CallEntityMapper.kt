/*
 * Pulls call records out of mixed entity lists. A CallInfoDC passes through, a StreamItemDc
 * wrapping one is unwrapped, and anything else becomes null and is dropped. toCallInfos then maps
 * the records through CallRecordMapper, discarding null results.
 */
package unnamed

class CallEntityMapper(
    private val callMapper: CallRecordMapper
) {
    fun toCallPhone(entity: HasUuidAndType): CallInfoDC? {
        return when {
            entity is CallInfoDC -> entity
            entity is StreamItemDc && entity.getItem() is CallInfoDC -> entity.getItem() as CallInfoDC
            else -> null
        }
    }

    fun toCallInfos(calls: List<CallInfoDC>): List<CallInfo> {
        return calls.mapNotNull(callMapper::mapCallRecord)
    }

    fun filterCallPhones(entities: List<HasUuidAndType>): List<CallInfoDC> {
        return entities.mapNotNull(::toCallPhone)
    }
}
