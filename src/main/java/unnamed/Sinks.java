/*
 * A single static consume method accepts a Mutations.Mutation and takes no action.
 */
package unnamed;

public final class Sinks {

    
    public static void consume(Mutations.Mutation mutationFilter) {
    }
}
