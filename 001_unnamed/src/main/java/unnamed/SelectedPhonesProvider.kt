/*
 * DAO for SelectedPhoneDTO rows that adds a synchronous list read of selected phones.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.phonechooser.data.SelectedPhoneDTO

interface SelectedPhonesProvider : BaseDao<SelectedPhoneDTO> {
    fun getSelectedPhones(): List<SelectedPhoneDTO>
}
