package unnamed

/**
 * Ties DeleteAccountFragment to AccountViewModel2 through viewModelClass.
 */
internal class ContactViewModelProvider :
    BaseViewModelProvider<DeleteAccountFragment, AccountViewModel2, AccountViewModelContract>() {
    override val viewModelClass: Class<AccountViewModel2> = AccountViewModel2::class.java
}
