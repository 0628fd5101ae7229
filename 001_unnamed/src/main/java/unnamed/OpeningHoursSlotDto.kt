package unnamed

/** One day's opening hours as a business card stores them, under the name its converter uses. */
typealias OpeningHoursSlotDto = OpeningHoursSlotDTO
