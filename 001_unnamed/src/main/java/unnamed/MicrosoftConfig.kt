package unnamed

/** Microsoft sign-in settings (stand-in): the app's Azure client id, set with -Dmicrosoft.client.id. */
object MicrosoftConfig {
    val CLIENT_ID: String = System.getProperty("microsoft.client.id", "00000000-0000-0000-0000-000000000000")
}
