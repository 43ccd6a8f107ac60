/*
 * Marker interface that extends okio's Source without adding any members.
 */
package unnamed

import okio.Source

interface MutableSource : Source
