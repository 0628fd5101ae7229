package unnamed

/**
 * The config of one SDK module (e.g. MessagingPushModuleConfig), as ConfigHolder hands it on.
 * Without it the name fell to java.lang.Module.
 */
interface Module
