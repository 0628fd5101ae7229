package unnamed

/**
 * A company named on the stored contacts (a row of ContactDao.getCompanies).
 */
data class CompanyDTO(val company: String)
