/*
 * Declares an abstract base type that adds nothing to BackPressHandler beyond being abstract.
 */
package unnamed

abstract class BaseCallModel : BackPressHandler()
