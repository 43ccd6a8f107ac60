/*
 * Joins the base media source contract and the capability contract into a single type.
 */
package unnamed

interface MediaSource : MediaSourceBase, MediaSourceCapability
