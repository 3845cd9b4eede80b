package app.ranges;

/**
 * The base of RangesInternalKt. It holds nothing: the helpers are the static methods of its
 * subclasses.
 */
class RangesHelper {
}
