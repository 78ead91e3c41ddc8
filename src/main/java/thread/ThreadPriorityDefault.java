package thread;

/**
 * The priority a PriorityThreadFactory is built with; DEFAULT is the only one.
 */
public enum ThreadPriorityDefault
{
  DEFAULT;
}
