/*
 * Implements CallbackHandler without declaring any members of its own.
 */
package handlers;

public class DefaultCallbackHandler implements CallbackHandler {
}
