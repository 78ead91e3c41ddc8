package thread;

/**
 * Owner of a PriorityThreadFactory; the factory only checks it is not null.
 */
public abstract interface ThreadNamer
{}
