/*
 * Lets Room store a ProposalFilter as its constant name and read it back, passing null through
 * unchanged.
 */
package unnamed

import androidx.room.TypeConverter

class EnumTypeConverter {
    @TypeConverter
    fun deserialize(name: String?): ProposalFilter? = name?.let {
        ProposalFilter.valueOf(it)
    }

    @TypeConverter
    fun serialize(filter: ProposalFilter?): String? = filter?.name
}
