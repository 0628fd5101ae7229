package unnamed

/**
 * What the user tells about their company; WorkspaceCompany is the name, industry and size given
 * when a workspace is created from it.
 */
sealed class CompanyData {
    data class WorkspaceCompany(val name: String, val industry: String, val companySize: String) : CompanyData()
}
