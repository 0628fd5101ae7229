package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R

/**
 * One label and value pair; the companion holds string resource ids for labels.
 */
data class OverviewItem(val name: String, val value: String){
    companion object{
        val INDUSTRY_RES = R.string.industry
        val EMPLOYEES_RES = R.string.employees
        val FOUNDED_RES = R.string.founded
    }
}
