/*
 * Abstract unit of work whose subclasses supply the body of run().
 */
package unnamed;

public abstract class Task2 {

  public abstract void run();
}
