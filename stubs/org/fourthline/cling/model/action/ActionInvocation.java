/* Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation: names the renderer action a callback answers. */
package org.fourthline.cling.model.action;

public class ActionInvocation<S> {

    private final String action;

    public ActionInvocation(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "ActionInvocation(" + action + ")";
    }
}
