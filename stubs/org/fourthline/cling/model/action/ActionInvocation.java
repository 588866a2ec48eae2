/* Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation: the renderer action a callback answers. */
package org.fourthline.cling.model.action;

public class ActionInvocation<S> {
}
