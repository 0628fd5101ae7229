package unnamed

/**
 * Ties DeleteAccountFragment to AccountViewModel through viewModelClass.
 */
internal class ContactViewModelProvider :
    BaseViewModelProvider<DeleteAccountFragment, AccountViewModel, AccountViewModelContract>() {
    override val viewModelClass: Class<AccountViewModel> = AccountViewModel::class.java
}
