package unnamed

/**
 * The company a workspace is created from, as the repository names it; it is
 * CompanyData.WorkspaceCompany.
 */
typealias WorkspaceCompanyData = CompanyData.WorkspaceCompany
