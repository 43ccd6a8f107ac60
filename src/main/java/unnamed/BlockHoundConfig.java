/*
 * Declares a BlockHound integration type with no members of its own.
 */
package unnamed;

import reactor.blockhound.integration.BlockHoundIntegration;

public final class BlockHoundConfig
implements BlockHoundIntegration {
}
