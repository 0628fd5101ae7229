package unnamed

/** Something that delivers; NullProvider hands out none. */
interface DeliveryProvider
